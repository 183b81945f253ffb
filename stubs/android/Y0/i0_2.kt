// Stand-in: RecyclerView.ViewHolder under its shrunk name; a is the row's view (itemView).
package Y0

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class i0_2(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val a: View = view
}
