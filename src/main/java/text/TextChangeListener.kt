package text

import app.text.QueryWatcher
import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment

/** The transfer history's search (kind 2): the typed text filters the history, loaded again. */
class TextChangeListener(private val kind: Int, private val fragment: TransferHistoryFragment) : QueryWatcher() {
    override fun onQuery(query: String) {
        val model = fragment.getViewModel()
        if (query == model.searchText) return
        model.searchText = query
        fragment.loadHistory()
    }
}
