package dialog

import android.content.Context
import app.ui.ItemHolder

/** A sheet to pick from (kind 0: payment methods or withdrawal banks); [adapter] lists the rows. */
class SelectorDialog(context: Context, @JvmField val kind: Int) : ItemHolder(context) {
    @JvmField var adapter: Any? = null
}
