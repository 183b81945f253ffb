package app.lists

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.whitelabel.R

/** One amount row of the choice list. */
class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val timeView: TextView = view.findViewById(R.id.tvTime)
}
