package menu

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountViewModel
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.HomeProduct
import id.lanmerio.whitelabel.model.HomeProductGroup
import id.lanmerio.whitelabel.model.Transfer
import id.lanmerio.whitelabel.modelnetwork.DataBanner
import id.lanmerio.whitelabel.modelnetwork.PascabayarCategory
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory

/**
 * The home tab's state as its screens read it: banners, product categories, the transfer menu, and
 * an activity to start. MainActivity's HomeViewModel is the one made, so the tabs and the activity
 * share it.
 */
open class MainViewModel : ViewModel() {
    /** The transfer menu entries, each enabled by its add-on. */
    @JvmField val transfers = MutableLiveData<ArrayList<Transfer>>()

    /** Home's banners and product categories. */
    @JvmField val banners = MutableLiveData<List<DataBanner>>()
    @JvmField val prabayarCategories = MutableLiveData<List<PrabayarCategory>>()
    @JvmField val pascabayarCategories = MutableLiveData<List<PascabayarCategory>>()

    /** The id of an information item whose sheet MainActivity opens; null once it is open. */
    @JvmField val state = MutableLiveData<Number?>()

    /** The homes ask for an information item under this name. */
    @JvmField val informationId = state

    /** An activity that a tab asks MainActivity to start. */
    @JvmField val activityLaunch = MutableLiveData<Intent?>()

    fun launch(intent: Intent) {
        activityLaunch.value = intent
    }

    fun navigate(intent: Intent) = launch(intent)

    /**
     * The categories as purchase groups, prepaid, prepaid paid by an amount after a check, then
     * postpaid, each only when it has some.
     */
    fun productGroups(): List<HomeProductGroup> {
        val (byAmount, prepaid) = prabayarCategories.value.orEmpty().partition { it.type == "postpaid" }
        return listOf(
            HomeProductGroup("Prabayar", R.id.nav_home, prabayarProducts(prepaid)),
            HomeProductGroup("Prabayar Pascabayar", R.id.prabayarPostpaidFragment, prabayarProducts(byAmount)),
            HomeProductGroup("Pascabayar", R.id.masterbillFragment, pascabayarCategories.value.orEmpty().map {
                HomeProduct(it.id, it.id?.toString(), it.name, it.image)
            }),
        ).filter { it.list.isNotEmpty() }
    }

    private fun prabayarProducts(categories: List<PrabayarCategory>) = categories.map {
        HomeProduct(it.id, it.product_id ?: it.id?.toString(), it.name, it.image, it.withPrefix)
    }

    /** Loads the banners and product categories. */
    open fun loadHomeData(session: AccountViewModel) {}

    /** The information page to load next, and its load. */
    @JvmField var informationPage: Int = 1

    open fun loadInformation(session: AccountViewModel, page: Int) {}
}
