/*
 * Joins six one-character boxes into a PIN and hands it, with the session's client, to
 * pinSetSubmitCoroutine, launched on the view's lifecycle scope. onViewCreated must run before
 * submit, because it creates the sheet and binds the lateinit boxes that submit reads. The loading
 * sheet is put on screen before the request is launched, and the shared IntentHolderViewModel is
 * fetched lazily through viewModel.
 */
package id.lanmerio.whitelabel.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import account.actions.AccountPinSetViewModelLookup
import account.actions.IntentHolderViewModel
import account.actions.pinSetSubmitCoroutine
import base.BaseAccountFragment
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import kotlinx.coroutines.launch

/**
 * Sets the account's PIN: six digits, saved as a reset after a verification code (status "reset")
 * or as the user's own PIN otherwise.
 */
class AccountPinSetFragment : BaseAccountFragment() {
    /**
     * One box per digit, bound in onViewCreated; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editTextNumber1: EditText
    lateinit var editTextNumber2: EditText
    lateinit var editTextNumber3: EditText
    lateinit var editTextNumber4: EditText
    lateinit var editTextNumber5: EditText
    lateinit var editTextNumber6: EditText

    /** The sheet of the save request and its outcome. */
    @JvmField var alertDialog: AlertDialogFragment? = null

    /**
     * Each lookup's index, 0, 1 or 2, picks whether it supplies the store, the creation extras or
     * the factory that createViewModelLazy asks for.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModelLazy: Lazy<IntentHolderViewModel> = createViewModelLazy(
        IntentHolderViewModel::class,
        AccountPinSetViewModelLookup(this, 0) as () -> ViewModelStore,
        AccountPinSetViewModelLookup(this, 1) as () -> CreationExtras,
        AccountPinSetViewModelLookup(this, 2) as () -> ViewModelProvider.Factory,
    )

    /** The account activity's state, which says whether this is a reset. */
    val viewModel: IntentHolderViewModel get() = viewModelLazy.value

    /** The session, which takes the client once its PIN is set. */
    val presenter get() = getSession()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_pin_set, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alertDialog = AlertDialogFragment()
        editTextNumber1 = view.findViewById(R.id.editTextNumber1)
        editTextNumber2 = view.findViewById(R.id.editTextNumber2)
        editTextNumber3 = view.findViewById(R.id.editTextNumber3)
        editTextNumber4 = view.findViewById(R.id.editTextNumber4)
        editTextNumber5 = view.findViewById(R.id.editTextNumber5)
        editTextNumber6 = view.findViewById(R.id.editTextNumber6)
        // Only the save button starts a submission; typing into the boxes does not.
        view.findViewById<View>(R.id.pin_save).setOnClickListener { submit() }
    }

    /** Six digits are sent; fewer do nothing. */
    private fun submit() {
        // Joins the boxes in order, and an empty box adds nothing; for example, boxes 1, 2, empty,
        // 4, 5, 6 give "12456", length 5, which the next line drops.
        val pin = listOf(editTextNumber1, editTextNumber2, editTextNumber3, editTextNumber4, editTextNumber5, editTextNumber6)
            .joinToString("") { it.text.toString() }
        // The check counts characters, not filled boxes, so if a box accepts more than one
        // character it can make up for an empty one.
        if (pin.length != 6) return
        // isAdded keeps a second tap from showing the same dialog fragment again while it is up,
        // which FragmentManager would reject with IllegalStateException.
        alertDialog?.let { sheet ->
            if (!sheet.isAdded) {
                sheet.prepare()
                sheet.show(parentFragmentManager, "sheet_loading")
            }
        }
        // The client is read on the main thread at tap time, before the coroutine starts.
        val client = getSession().applicationClient.value
        // The view's lifecycle scope is cancelled when the view is destroyed, so the request stops
        // with the page's views.
        viewLifecycleOwner.lifecycleScope.launch { pinSetSubmitCoroutine(this@AccountPinSetFragment, client, pin) }
    }
}
