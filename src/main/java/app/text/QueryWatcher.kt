package app.text

import android.text.Editable
import android.text.TextWatcher

/** A search field's watcher: hands the typed text, trimmed, to [onQuery] after each change. */
abstract class QueryWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = onQuery(s?.toString().orEmpty().trim())

    abstract fun onQuery(query: String)
}
