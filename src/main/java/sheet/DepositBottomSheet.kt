package sheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import id.lanmerio.whitelabel.model.Transfer
import g5.TransferListener
import menu.MainViewModel

/**
 * The transfer choices of the home (kind 0): a button for each active entry of the view model's
 * transfer menu; the chosen one goes to [onAction] and the sheet closes.
 */
class DepositBottomSheet() : BottomSheetDialogFragment() {
    @JvmField var kind: Int = 0
    @JvmField var onAction: ((Any?) -> Any?)? = null
    /** The web home, which takes the chosen entry itself. */
    @JvmField var listener: TransferListener? = null
    private var viewModel: MainViewModel? = null

    constructor(context: Context, kind: Int) : this() {
        this.kind = kind
    }

    fun setViewModel(viewModel: MainViewModel) {
        this.viewModel = viewModel
    }

    fun setHomeViewModel(viewModel: MainViewModel) = setViewModel(viewModel)

    /** A voucher product of the web home asks for a destination first: [onSelect] gets its title. */
    fun setOnSelectListener(onSelect: (String?) -> Unit) {
        onAction = { transfer -> onSelect((transfer as Transfer).title) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        for (transfer in viewModel?.transfers?.value.orEmpty().filter(Transfer::active)) {
            list.addView(MaterialButton(context).apply {
                text = transfer.title
                setOnClickListener {
                    dismiss()
                    onAction?.invoke(transfer)
                    listener?.onTransferSelected(transfer)
                }
            })
        }
        return list
    }
}
