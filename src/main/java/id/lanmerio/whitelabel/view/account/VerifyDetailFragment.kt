/*
 * Shows the account's verification status by observing the session's account, and wires back,
 * close and send-again to VerifyDetailClickListener with the indices 0, 1 and 2. The status text
 * and the send-again button's visibility are both recomputed on every account update, so they
 * always match the same value.
 */
package id.lanmerio.whitelabel.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import account.actions.IntentHolderViewModel
import account.actions.VerifyDetailClickListener
import account.actions.VerifyDetailViewModelLookup
import base.BaseAccountFragment
import id.lanmerio.whitelabel.R

/**
 * The state of the account's identity verification. A rejected one can be sent again, which opens
 * the verification request page.
 */
class VerifyDetailFragment : BaseAccountFragment() {

    /** The account activity's state, shared with its other pages. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModel: Lazy<IntentHolderViewModel> = createViewModelLazy(
        IntentHolderViewModel::class,
        VerifyDetailViewModelLookup(this, 0) as () -> ViewModelStore,
        VerifyDetailViewModelLookup(this, 1) as () -> CreationExtras,
        VerifyDetailViewModelLookup(this, 2) as () -> ViewModelProvider.Factory,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_verify_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three buttons share one listener class, told apart by index.
        view.findViewById<View>(R.id.verify_back).setOnClickListener(VerifyDetailClickListener(this, 0))
        view.findViewById<View>(R.id.verify_close).setOnClickListener(VerifyDetailClickListener(this, 1))
        view.findViewById<View>(R.id.verify_again).setOnClickListener(VerifyDetailClickListener(this, 2))
        // The account as fetched again for this page.
        getSession().account.observe(viewLifecycleOwner) { account ->
            val status = account?.account_verified_status
            // The observer uses viewLifecycleOwner, so updates stop when the view is destroyed.
            // Any status other than APPROVED or REJECTED, including a null account, shows the
            // pending text; for example, "PENDING" or null gives verify_pending.
            view.findViewById<TextView>(R.id.verify_status).text = getString(
                when (status) {
                    "APPROVED" -> R.string.verify_approved
                    "REJECTED" -> R.string.verify_rejected
                    else -> R.string.verify_pending
                }
            )
            // Shown only for REJECTED and hidden again when a later update brings another status;
            // for example, REJECTED followed by APPROVED hides it.
            view.findViewById<View>(R.id.verify_again).visibility = if (status == "REJECTED") View.VISIBLE else View.GONE
        }
    }
}
