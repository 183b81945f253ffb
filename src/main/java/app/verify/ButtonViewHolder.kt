package app.verify

import Y0.i0_2
import android.view.View

/** One verification-method button row of the choice list. */
class ButtonViewHolder(view: View) : i0_2(view)
