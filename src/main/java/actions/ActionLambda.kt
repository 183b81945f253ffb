package actions

import androidx.lifecycle.lifecycleScope
import account.actions.accountOutletTask
import id.lanmerio.whitelabel.view.account.AccountOutletFragment
import kotlinx.coroutines.launch

/**
 * An answer handed to a screen, told apart by [kind]: 15 the outlet rename's confirmation (true
 * sends the new name, [payload]), whose sheet shows the outcome.
 */
open class ActionLambda(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val payload: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind != 15) return
        val fragment = target as AccountOutletFragment
        fragment.dialog?.dismiss()
        if (value != true) return
        val sheet = fragment.outletHelper
        if (sheet != null && !sheet.isAdded) {
            sheet.setLoading()
            sheet.show(fragment.requireActivity().supportFragmentManager, "sheet_loading")
        }
        fragment.lifecycleScope.launch { accountOutletTask(fragment, payload as String) }
    }
}
