package app.sheet

import android.content.Context
import dialog.AlertDialogFragment

/** A sheet to pick an operator from; [items] are all of them, [adapter] shows the matching ones. */
class OperatorSheetFragment(context: Context) : AlertDialogFragment(context) {
    @JvmField var adapter: Any? = null
    @JvmField var items: List<Any?> = emptyList()
    @JvmField var onItemClickListener: Any? = null

    init {
        sheetDialog
    }
}
