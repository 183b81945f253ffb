package selection

import androidx.lifecycle.lifecycleScope
import app.transfer.SendBankTransfer
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import kotlinx.coroutines.launch
import request.TransferRequest

/** The bank transfer's confirmation (kind 5): the loading sheet shows while it is sent. */
class ItemSelectListener(private val kind: Int, private val fragment: TransferBankFragment) : (Any?) -> Any? {
    override fun invoke(request: Any?): Any? {
        fragment.loadingSheet?.showLoading(fragment.parentFragmentManager)
        fragment.lifecycleScope.launch { fragment.SendBankTransfer(request as TransferRequest) }
        return Unit
    }
}
