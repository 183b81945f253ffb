package app.clicks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.whitelabel.R

/** One city row of the choice list; a click goes back to the list's adapter ([dispatcher]). */
class CityViewHolder(@JvmField val dispatcher: ChoiceListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val headerView: TextView = view.findViewById(R.id.tvCityHeader)
    @JvmField val nameView: TextView = view.findViewById(R.id.tvCityName)
    @JvmField val checkView: ImageView = view.findViewById(R.id.ivCityCheck)
    @JvmField val badgeView: TextView = view.findViewById(R.id.tvCityBadge)
}
