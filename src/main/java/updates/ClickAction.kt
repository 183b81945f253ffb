/*
 * Passes each change that a list differ reports to the adapter's matching notify call, with the
 * same positions and counts, so only the changed rows are redrawn.
 */
package updates

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/** Hands a list's changes (kind 11: a product list) on to its adapter. */
class ClickAction(private val kind: Int, private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position, count)
    override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position, count)
    override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)
    /**
     * The payload goes along, so the adapter can bind a partial change.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) = adapter.notifyItemRangeChanged(position, count, payload)
}
