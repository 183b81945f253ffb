package menu

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.account.tasks.GoogleCredentialFetcher
import app.account.tasks.LogoutRequest
import id.lanmerio.whitelabel.model.Account
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * A tap on an account menu entry (kind 0): an entry with an activity opens it on its page, with
 * the session, and the account is fetched again when it returns; one without, the Google account prompt, asks Google's sign-in for a credential to
 * link.
 */
class AdapterCallback(private val kind: Int, private val fragment: AccountFragment) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val entry = item as? Account ?: return Unit
        val activity = entry.activity
        if (activity != null) {
            val intent = Intent(fragment.requireContext(), activity)
            entry.page?.let { intent.putExtra("page", it) }
            intent.putExtra("token", fragment.accountViewModel.token)
            intent.putExtra("userInfoString", fragment.accountViewModel.userInfoString)
            // Through the home's launcher, which fetches the account again when the page returns.
            (fragment.homeViewModelLazy.value as app.account.tasks.HomeViewModel).launch(intent)
        } else {
            fragment.lifecycleScope.launch { GoogleCredentialFetcher(fragment).fetch() }
        }
        return Unit
    }
}

/** The logout confirmation's answer (kind 0): "Ya" shows the loading sheet and logs out. */
class LogoutCallback(private val dialog: Ref.ObjectRef<*>, private val kind: Int, private val fragment: AccountFragment) : (Any?) -> Any? {
    override fun invoke(confirmed: Any?): Any? {
        if (confirmed == true) {
            fragment.loadingDialog?.showLoading(fragment.parentFragmentManager)
            fragment.lifecycleScope.launch { LogoutRequest(fragment).logout() }
        }
        return Unit
    }
}

/** Builds the account menu again (kind 0) each time the customer record is fetched anew. */
class ProfileObserver(private val kind: Int, private val fragment: AccountFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (fragment.isAdded) fragment.loadMenu()
    }
}
