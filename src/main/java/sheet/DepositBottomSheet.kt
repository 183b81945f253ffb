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
import listener.TransferListener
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

    /** The titles listed instead of the transfer menu, while a voucher product asks for its mode. */
    private var voucherModes: List<String>? = null

    /**
     * A voucher product of the web home asks how its codes are entered first: one by one or as a
     * range, the two modes that the purchase page knows; [onSelect] gets the chosen title.
     */
    fun setOnSelectListener(onSelect: (String?) -> Unit) {
        voucherModes = listOf("Inject Voucher Satuan", "Inject Voucher Berurutan")
        onAction = { title -> onSelect(title as String) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        voucherModes?.let { modes ->
            // The choice is for this showing alone; the transfer menu comes back the next time.
            val onMode = onAction
            voucherModes = null
            onAction = null
            for (mode in modes) {
                list.addView(MaterialButton(context).apply {
                    text = mode
                    setOnClickListener {
                        dismiss()
                        onMode?.invoke(mode)
                    }
                })
            }
            return list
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
