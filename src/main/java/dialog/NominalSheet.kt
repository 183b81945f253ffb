package dialog

import android.content.Context
import app.ui.ItemHolder

/** A sheet to pick a deposit amount from; the pick goes to [resultHolder]. */
class NominalSheet(context: Context, @JvmField val kind: Int) : ItemHolder(context) {
    @JvmField var resultHolder: Any? = null
}
