package util

import app.clicks.ChoiceListAdapter
import app.text.QueryWatcher
import id.lanmerio.whitelabel.data.entities.CityItem

/** Narrows the city list to the names that contain the typed text, ignoring case. */
class SearchTextWatcher(private val adapter: ChoiceListAdapter) : QueryWatcher() {
    @Suppress("UNCHECKED_CAST")
    override fun onQuery(query: String) {
        val all = adapter.items as ArrayList<CityItem>
        adapter.filteredItems.clear()
        adapter.filteredItems.addAll(all.filter { it.lokasi.contains(query, ignoreCase = true) })
        adapter.notifyDataSetChanged()
    }
}
