// Stand-in: RecyclerView's AsyncListDiffer under its shrunk name; b hands a new list to it.
package Y0

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class f_2(adapter: RecyclerView.Adapter<*>, callback: DiffUtil.ItemCallback<Any>) {
    private val differ = AsyncListDiffer(adapter, callback)

    fun b(list: List<Any>?) = differ.submitList(list)
}
