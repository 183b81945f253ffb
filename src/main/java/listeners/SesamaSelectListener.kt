package listeners

import androidx.lifecycle.lifecycleScope
import app.transfer.submitSesamaTransfer
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlinx.coroutines.launch
import request.TransferRequest

/** The member transfer's confirmation (kind 4): the loading sheet shows while it is sent. */
class SesamaSelectListener(private val kind: Int, private val fragment: TransferSesamaFragment) : (Any?) -> Any? {
    override fun invoke(request: Any?): Any? {
        fragment.loadingSheet?.showLoading(fragment.parentFragmentManager)
        fragment.lifecycleScope.launch { fragment.submitSesamaTransfer(request as TransferRequest) }
        return Unit
    }
}
