package downline

import com.google.gson.JsonObject
import androidx.recyclerview.widget.DiffUtil

/** Downline rows are the same member when their ids are equal. */
object ReferralItemListener : DiffUtil.ItemCallback<JsonObject>() {
    override fun areItemsTheSame(oldItem: JsonObject, newItem: JsonObject) = oldItem.get("id") == newItem.get("id")

    override fun areContentsTheSame(oldItem: JsonObject, newItem: JsonObject) = oldItem == newItem
}
