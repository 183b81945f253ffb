package watchers

import app.text.QueryWatcher
import app.ui.DepositSheet
import id.lanmerio.whitelabel.modelnetwork.BankTransfer

/** The bank sheet's search (kind 6): shows the banks whose name contains the typed text. */
class DepositTextWatcher(private val kind: Int, private val sheet: DepositSheet) : QueryWatcher() {
    override fun onQuery(query: String) {
        val matches = sheet.items.filter { (it as? BankTransfer)?.product_name.orEmpty().contains(query, ignoreCase = true) }
        sheet.adapter?.setItems(matches)
    }
}
