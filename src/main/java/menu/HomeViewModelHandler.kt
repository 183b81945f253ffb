package menu

import id.lanmerio.whitelabel.model.HomeProduct
import id.lanmerio.whitelabel.model.HomeProductGroup
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment

/** Kind 1: a product tapped in the home menu opens its purchase page. */
class HomeViewModelHandler(private val kind: Int, private val fragment: HomeFragment) : (HomeProductGroup, HomeProduct) -> Unit {
    override fun invoke(group: HomeProductGroup, product: HomeProduct) {
        if (kind == 1) fragment.launchPurchase(group, product, null)
    }
}
