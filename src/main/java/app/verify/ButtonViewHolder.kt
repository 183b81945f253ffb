package app.verify

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One verification-method button row of the choice list. */
class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view)
