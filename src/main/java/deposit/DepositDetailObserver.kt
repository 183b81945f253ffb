/*
 * Called with a deposit, it maps the record to rows for the list's DepositAdapter and shows or
 * hides the web view by the checkout URL. It also sets the two copy buttons to put the id or the
 * amount on the clipboard, with a toast.
 */
package deposit

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import adapter.DepositAdapter
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment
import mapper.DepositResponseMapper

/**
 * Shows a deposit on its detail page: its rows, its payment page in [webView] when it has one, and
 * the copy buttons for its id ([btnCopyCic]) and its amount ([btnCopyMembers]).
 */
class DepositDetailObserver(
    private val view: View,
    private val fragment: DepositDetailFragment,
    private val webView: WebView,
    private val btnCopyCic: ImageButton?,
    private val btnCopyMembers: ImageButton?,
    private val clipboard: ClipboardManager,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any value that is not a DataHistoryDeposit, null included, is ignored and leaves the
        // page as it was.
        val deposit = value as? DataHistoryDeposit ?: return
        val rows = DepositResponseMapper.map(deposit).data
        val list = view.findViewById<RecyclerView>(R.id.recycler_item_pembelian)
        // The adapter is made once, for the first deposit, and reused after that. If the list view
        // is missing, the rows go to an adapter that is attached nowhere.
        val adapter = list?.adapter as DepositAdapter? ?: DepositAdapter(ArrayList()).also { list?.adapter = it }
        adapter.replace(rows)
        val url = deposit.checkout_url
        if (url.isNullOrEmpty()) {
            webView.visibility = View.GONE
        } else {
            webView.visibility = View.VISIBLE
            webView.loadUrl(url)
        }
        // A null id or amount copies an empty string.
        btnCopyCic?.setOnClickListener { copy("id", deposit.id?.toString().orEmpty()) }
        btnCopyMembers?.setOnClickListener { copy("amount", deposit.amount?.toString().orEmpty()) }
    }

    private fun copy(label: String, text: String) {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        Toast.makeText(fragment.requireContext(), "Disalin", Toast.LENGTH_SHORT).show()
    }
}
