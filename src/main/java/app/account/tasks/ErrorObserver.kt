/*
 * Observes error messages. Only for kind 1, it shows a non-empty message as a "Gagal" error alert
 * over the sign-up form's loading sheet.
 */
package app.account.tasks

import androidx.lifecycle.Observer
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.view.sign.SignUpFragment

/** Kind 1: a failed registration of the sign-up form, shown on its sheet. */
class ErrorObserver(private val kind: Int, private val fragment: Any?) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (kind != 1 || value.isNullOrEmpty()) return
        val form = fragment as SignUpFragment
        val sheet = form.loadingDialog ?: return
        // The sheet is shown first when it is not attached, so the alert has a host.
        if (!sheet.isAdded) {
            sheet.show(form.requireActivity().supportFragmentManager, "sheet_loading")
        }
        AlertDialogFragment.showAlert(sheet, "Gagal", value, "error")
    }
}
