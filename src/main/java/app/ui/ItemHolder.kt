package app.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import sheet.SheetDialog

/** A pick sheet whose dialog exists from the start; a picked row goes to [onItemClickListener]. */
open class ItemHolder(context: Context) : DialogFragment() {
    @JvmField val dialog = SheetDialog(context)
    @JvmField var onItemClickListener: Any? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = dialog
}
