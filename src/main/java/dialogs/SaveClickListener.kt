/*
 * Handles the save tap on one of two account forms. The private constructor keeps the fragment,
 * the input fields in a fixed order and an optional view. The public constructors set that order,
 * so the tasks below can read fields by position. On each tap, every field's text is read, the
 * fragment's loading sheet is shown, and the matching task is launched.
 */
package dialogs

import account.actions.accountMarkupTask
import account.actions.accountPasswordTask
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.view.account.AccountMarkupReferralFragment
import id.lanmerio.whitelabel.view.account.AccountPasswordFragment
import kotlinx.coroutines.launch

/** An account form's save button: the password change, or the referral markups, with the loading sheet. */
class SaveClickListener private constructor(private val fragment: Fragment, private val fields: List<TextInputEditText>, private val view: View?) :
    View.OnClickListener {

    /**
     * The fields are kept in the order old, new, confirm, and no view is stored.
     */
    constructor(oldPassword: TextInputEditText, newPassword: TextInputEditText, confirmPassword: TextInputEditText, fragment: AccountPasswordFragment) :
        this(fragment, listOf(oldPassword, newPassword, confirmPassword), null)

    constructor(fragment: AccountMarkupReferralFragment, prepaid: TextInputEditText, postpaid: TextInputEditText, view: View) :
        this(fragment, listOf(prepaid, postpaid), view)

    override fun onClick(v: View?) {
        val texts = fields.map { it.text.toString() }
        // A fragment of any other type makes the tap do nothing.
        when (fragment) {
            is AccountPasswordFragment -> {
                show(fragment.passwordHelper)
                // The task runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch { accountPasswordTask(fragment, texts[0], texts[1], texts[2]) }
            }
            is AccountMarkupReferralFragment -> {
                show(fragment.markupHelper)
                // This task gets the input widgets themselves rather than their texts. The markup
                // constructor always supplies a view.
                fragment.lifecycleScope.launch { accountMarkupTask(fragment, fields[0], fields[1], view!!) }
            }
        }
    }

    private fun show(sheet: AlertDialogFragment?) {
        // A null sheet only skips the loading display; the task still launches.
        sheet?.showLoading(fragment.parentFragmentManager)
    }
}
