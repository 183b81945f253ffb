package watchers

import android.text.Editable
import android.text.TextWatcher
import app.ui.DepositSheet
import id.lanmerio.whitelabel.modelnetwork.BankTransfer

/** The bank sheet's search (kind 6): shows the banks whose name contains the typed text. */
class DepositTextWatcher(private val kind: Int, private val sheet: DepositSheet) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString().orEmpty().trim()
        val matches = sheet.items.filter { (it as? BankTransfer)?.product_name.orEmpty().contains(query, ignoreCase = true) }
        sheet.adapter?.setItems(matches)
    }
}
