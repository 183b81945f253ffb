package app.purchase

import android.content.Intent
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.account.AccountActivity
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

/**
 * The prepaid page's answer to its account dialog: kind 0 (premium) opens the account's purchase
 * tab on yes, kind 1 only closes the dialog.
 */
class ResultOwner(private val fragment: PurchasePrabayarFragment, private val kind: Int) : (Boolean) -> Any? {
    override fun invoke(confirmed: Boolean): Any? {
        fragment.infoDialog?.dismiss()
        if (kind == 0 && confirmed) {
            val intent = Intent(fragment.context, AccountActivity::class.java)
            intent.putExtra("page", R.id.accountTabPembelian)
            intent.putExtra("token", fragment.accountViewModel.token)
            intent.putExtra("userInfoString", fragment.accountViewModel.userInfoString)
            fragment.startActivity(intent)
        }
        return Unit
    }
}
