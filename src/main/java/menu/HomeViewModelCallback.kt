package menu

import android.content.Intent
import id.lanmerio.whitelabel.modelnetwork.DataBanner
import id.lanmerio.whitelabel.view.account.AccountActivity
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment

/**
 * The home tab's answers: kinds 0 and 1 the unverified-account dialog's button (true for the one
 * that goes to the account, where it is verified), kind 2 a tapped banner, whose information item
 * MainActivity opens.
 */
class HomeViewModelCallback(private val fragment: HomeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> if (value == true) {
                val intent = Intent(fragment.requireContext(), AccountActivity::class.java)
                intent.putExtra("token", fragment.accountViewModel.token)
                intent.putExtra("userInfoString", fragment.accountViewModel.userInfoString)
                fragment.getViewModel().launch(intent)
            }
            else -> {
                val banner = value as DataBanner
                fragment.getViewModel().informationId.value = banner.information_id?.toIntOrNull()
            }
        }
    }
}
