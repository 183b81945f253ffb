// Stand-in: RecyclerView.Adapter under the shrunk name the city/choice list extends; it hands on to
// the real adapter (a = item count, i = bind, j = create, f/g = range inserted/removed).
package Y0

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class J_2 : RecyclerView.Adapter<i0_2>() {
    abstract fun a(): Int
    abstract fun i(holder: i0_2, position: Int)
    abstract fun j(parent: ViewGroup): i0_2

    final override fun getItemCount(): Int = a()
    final override fun onBindViewHolder(holder: i0_2, position: Int) = i(holder, position)
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): i0_2 = j(parent)

    fun f(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
    fun g(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
}
