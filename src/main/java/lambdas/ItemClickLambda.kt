package lambdas

import actions.ActionLambda
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import downline.withdraw
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment
import kotlinx.coroutines.launch

/**
 * A chosen withdrawal amount (kind 19): asks for the PIN, then sends the withdrawal for the
 * account the page was opened with.
 */
class ItemClickLambda(target: Any?, kind: Int, payload: Any?) : ActionLambda(target, kind, payload) {
    override fun invoke(value: Any?) {
        val fragment = target as DownlineWithdrawFragment
        val context = fragment.requireContext()
        val pinInput = EditText(context)
        pinInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        AlertDialog.Builder(context)
            .setTitle("Masukkan PIN")
            .setView(pinInput)
            .setPositiveButton("Tarik") { _, _ ->
                // The sheet shows the request, then its outcome.
                fragment.progressDialog?.showLoading(fragment.parentFragmentManager)
                fragment.lifecycleScope.launch { fragment.withdraw(value.toString(), pinInput.text.toString()) }
            }
            .setNegativeButton("Batal", null)
            .show()
    }
}
