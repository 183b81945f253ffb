package app.account.tasks

import androidx.lifecycle.lifecycleScope
import account.actions.accountPinTask
import id.lanmerio.whitelabel.view.account.AccountPinFragment
import kotlinx.coroutines.launch

/** The confirmed save of the transaction PIN setting (kind 16): the request sheet and the request. */
class PinChangeListener(
    private val fragment: AccountPinFragment,
    private val kind: Int,
    private val value: String,
) : () -> Unit {

    override fun invoke() {
        val sheet = fragment.pinDialog
        if (sheet != null && !sheet.isAdded) {
            sheet.prepare()
            sheet.show(fragment.parentFragmentManager, "sheet_loading")
        }
        fragment.lifecycleScope.launch { accountPinTask(fragment, value) }
    }
}
