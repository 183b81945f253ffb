// Stand-in: RecyclerView's adapter data observable under its shrunk name (f: rows removed,
// d: rows changed), handing on to the adapter's notifications.
package Y0

import androidx.recyclerview.widget.RecyclerView

class K_2(private val adapter: RecyclerView.Adapter<*>) {
    fun f(positionStart: Int, itemCount: Int) = adapter.notifyItemRangeRemoved(positionStart, itemCount)
    fun d(positionStart: Int, itemCount: Int, payload: Any?) = adapter.notifyItemRangeChanged(positionStart, itemCount, payload)
}
