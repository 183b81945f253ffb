package app.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import adapters.ItemAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import transfer.TransferBankListener

/**
 * A bottom sheet to pick a bank from: its dialog exists from the start so that the selector can
 * fill it before showing; [items] is the whole list, [adapter] shows it and [searchView] filters it.
 */
open class DepositSheet(context: Context) : DialogFragment() {
    @JvmField val sheetDialog = BottomSheetDialog(context)
    @JvmField val rootView: View = sheetDialog.window!!.decorView
    @JvmField var items: ArrayList<Any?> = ArrayList()
    @JvmField var adapter: ItemAdapter? = null
    @JvmField var searchView: View? = null
    @JvmField var onItemClickListener: TransferBankListener? = null

    /** The selector's name for the search field. */
    var searchLayout: View?
        get() = searchView
        set(value) { searchView = value }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = sheetDialog
}
