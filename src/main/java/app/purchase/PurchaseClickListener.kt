package app.purchase

import android.view.View
import androidx.lifecycle.lifecycleScope
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.launch

/**
 * The prepaid page's cards: kind 0 picks the number from the contacts (asking for the permission
 * first), kind 1 checks the electricity customer number that was typed.
 */
class PurchaseClickListener(private val fragment: PurchasePrabayarFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.getViewModel().permissionLauncher?.launch("android.permission.READ_CONTACTS")
        } else {
            val number = fragment.destinationNumber?.text?.toString().orEmpty()
            // The check shows loading; its outcome replaces it.
            fragment.loadingHelper?.showLoading(fragment.requireActivity().supportFragmentManager)
            fragment.lifecycleScope.launch { fragment.inquiryCoroutine(number) }
        }
    }
}
