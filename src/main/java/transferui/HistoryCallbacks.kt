package transferui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.sign.DefaultProvider
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaDetail
import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment

/** The transfer history's view-model parts, kept by the host activity, as DefaultProvider gives them. */
class HistoryStoreProducer(fragment: Fragment, variant: Int) : DefaultProvider(fragment, variant)

/** The navigation argument of the transfer history: which transfers it lists. */
class TransferHistoryArgs(@JvmField val typeTransfer: String?)

/**
 * A tap on a transfer of the history opens its detail: kind 0 a transfer to a member ("app"),
 * kind 1 a bank transfer ("sendmoney").
 */
class AdapterCallback(private val fragment: TransferHistoryFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val id = when (item) {
            is TransferSesamaDetail -> item.id_transaction
            is TransferBankDetail -> item.id_transaction
            else -> return Unit
        }
        val args = Bundle()
        args.putString("idTransfer", id)
        args.putString("typeTransfer", if (kind == 0) "app" else "sendmoney")
        NavHostFragment.findNavController(fragment).navigate(R.id.confirmationTransferFragment, args)
        return Unit
    }
}

/** The history's buttons: kind 0 loads the next page of its transfers, kind 1 goes back. */
class BackClickListener(private val fragment: TransferHistoryFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 1) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }
        val model = fragment.getViewModel()
        model.hasNextPage.value = false
        val next = model.historyPage + 1
        if (fragment.typeTransfer == "app") model.loadAppHistory(fragment.getSession(), next)
        else model.loadSendMoneyHistory(fragment.getSession(), next)
    }
}

/** Shows another type of transfers (kind 0): the history is loaded again from its first page. */
class TypeChangeListener(private val fragment: TransferHistoryFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(type: Any?): Any? {
        fragment.typeTransfer = type as String?
        fragment.loadHistory()
        return Unit
    }
}
