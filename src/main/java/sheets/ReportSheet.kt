/*
 * A bottom-sheet dialog whose whole content is a vertical list of report categories, backed by one
 * ItemAdapter.
 */
package sheets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ItemAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The sheet that lists the report categories to choose from. */
class ReportSheet(context: Context) : BottomSheetDialog(context) {
    @JvmField val adapter = ItemAdapter(null, 1)

    val rvAdapter get() = adapter

    /**
     * Content is set at construction, so rows can be given to the adapter before the sheet is
     * shown.
     */
    init {
        setContentView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ReportSheet.adapter
        })
    }
}
