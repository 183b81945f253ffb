/*
 * Opens the transfer screen for the entry that the home's transfer sheet hands back.
 */
package action

import android.content.Intent
import id.lanmerio.whitelabel.model.Transfer
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment
import id.lanmerio.whitelabel.view.transfer.TransferActivity

/** Kind 2: the home's transfer choice opens TransferActivity on the chosen entry's page. */
class SheetActionHandler(private val kind: Int, private val fragment: HomeFragment) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Other kinds do nothing and return null, as kind 2 does too.
        if (kind != 2) return null
        val transfer = value as Transfer
        val intent = Intent(fragment.requireContext(), TransferActivity::class.java)
        // The entry's page, plus the account's token and user info, go with the intent under these
        // keys.
        intent.putExtra("page", transfer.nevigation)
        intent.putExtra("token", fragment.accountViewModel.token)
        intent.putExtra("userInfoString", fragment.accountViewModel.userInfoString)
        fragment.getViewModel().launch(intent)
        return null
    }
}
