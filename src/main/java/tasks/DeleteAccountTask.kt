package tasks

import androidx.lifecycle.lifecycleScope
import account.actions.accountDeleteTask
import com.google.android.material.textfield.TextInputEditText
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment
import kotlinx.coroutines.launch

/**
 * Kind 14: the delete confirmation's buttons; 0 closes it, 1 closes it and sends the deletion with
 * the reason in [reasonInput], its outcome on the page's sheet.
 */
class DeleteAccountTask(
    private val fragment: AccountDeleteFragment,
    private val kind: Int,
    private val reasonInput: TextInputEditText,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.confirmDialog?.dismiss()
        if (kind != 14 || index != 1) return
        val sheet = fragment.deleteHelper
        if (sheet != null && !sheet.isAdded) {
            sheet.setLoading()
            sheet.show(fragment.requireActivity().supportFragmentManager, "sheet_loading")
        }
        fragment.lifecycleScope.launch { accountDeleteTask(fragment, reasonInput) }
    }
}
