package app.lists

import Y0.i0_2
import android.view.View
import android.widget.TextView
import id.lanmerio.whitelabel.R

/** One amount row of the choice list. */
class TimeViewHolder(view: View) : i0_2(view) {
    @JvmField val timeView: TextView = view.findViewById(R.id.tvTime)
}
