package sheet

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectionAdapter
import app.purchase.PurchaseViewModel
import app.ui.ItemHolder

/** A selector's sheet (kind 2: operators) to pick from; the pick goes to [onSelectListener]. */
class DropdownSheet(context: Context, @JvmField val kind: Int) : ItemHolder(context) {
    @JvmField var onSelectListener: Any? = null

    /** Whether the sheet is added to its fragment manager. */
    fun t(): Boolean = isAdded

    /** Fills the sheet with the view model's operators. */
    @Suppress("UNCHECKED_CAST")
    fun bind(context: Context, viewModel: PurchaseViewModel?) {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(TextView(context).apply { text = "Pilih Operator" })
        val adapter = SelectionAdapter({ picked -> (onSelectListener as? (Any?) -> Any?)?.invoke(picked) }, 0)
        adapter.setItems(viewModel?.operatorList?.value.orEmpty())
        layout.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        })
        dialog.setContentView(layout)
    }
}
