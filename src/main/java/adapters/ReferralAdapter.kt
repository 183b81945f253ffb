/*
 * Shows JSON objects through ListAdapter, which diffs each submitted list against the previous one
 * with the given callback. Each row's title is its "name" field. The subtitle is its "phone" field
 * only when type is 1, and blank for any other type.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R

/**
 * The rows of a referral tab: for [type] 1 a member of the downline by name and phone number.
 */
class ReferralAdapter(
    private val context: Context,
    diffCallback: DiffUtil.ItemCallback<JsonObject>,
    private val type: Int,
) : ListAdapter<JsonObject, ReferralAdapter.Holder>(diffCallback) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.referral_item_title)
        val subtitle: TextView = view.findViewById(R.id.referral_item_subtitle)
    }

    /** Shows [items] in place of the rows before. */
    fun submitData(items: List<JsonObject>?) = submitList(items?.toList())

    /**
     * The row is inflated with the adapter's own context, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_referral, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.text("name")
        holder.subtitle.text = if (type == 1) item.text("phone") else ""
    }

    /**
     * A missing key or a JSON null gives an empty string. asString throws on an object or array
     * value.
     */
    private fun JsonObject.text(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""
}
