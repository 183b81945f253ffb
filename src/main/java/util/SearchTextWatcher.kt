package util

import android.text.Editable
import android.text.TextWatcher
import app.clicks.ChoiceListAdapter
import id.lanmerio.whitelabel.data.entities.CityItem

/** Narrows the city list to the names that contain the typed text, ignoring case. */
class SearchTextWatcher(private val adapter: ChoiceListAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString().orEmpty().trim()
        val all = adapter.items as ArrayList<CityItem>
        adapter.filteredItems.clear()
        adapter.filteredItems.addAll(all.filter { it.lokasi.contains(query, ignoreCase = true) })
        adapter.notifyDataSetChanged()
    }
}
