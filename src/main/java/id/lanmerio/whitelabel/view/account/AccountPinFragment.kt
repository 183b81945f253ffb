package id.lanmerio.whitelabel.view.account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import account.actions.AccountPinClickListener
import account.actions.AccountPinViewModelLookup
import account.actions.IntentHolderViewModel
import base.BaseAccountFragment
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R

/**
 * The transaction PIN setting of the account: a switch that says whether purchases ask for the PIN,
 * saved after a confirmation. Saved, the page closes with the account menu as its result.
 */
class AccountPinFragment : BaseAccountFragment() {
    @JvmField var pinCheckBox: CompoundButton? = null
    @JvmField var confirmDialog: AlertDialog? = null

    /** The sheet of the save request and its outcome. */
    @JvmField var pinDialog: AlertDialogFragment? = null

    /** The account activity's state, shared with its other pages. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModel: Lazy<IntentHolderViewModel> = createViewModelLazy(
        IntentHolderViewModel::class,
        AccountPinViewModelLookup(this, 0) as () -> ViewModelStore,
        AccountPinViewModelLookup(this, 1) as () -> CreationExtras,
        AccountPinViewModelLookup(this, 2) as () -> ViewModelProvider.Factory,
    )

    val intentHolder get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_pin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinDialog = AlertDialogFragment()
        pinCheckBox = view.findViewById(R.id.pin_switch)
        pinCheckBox?.isChecked = viewModel().account.value?.pin_trx != "DISABLED"
        view.findViewById<View>(R.id.pin_save).setOnClickListener(AccountPinClickListener(this, 0))
        view.findViewById<View>(R.id.pin_back).setOnClickListener(AccountPinClickListener(this, 1))
    }

    /** Closes the page with the account menu as its result. */
    fun setUpIntent() {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, viewModel.value.menuIntent)
        activity.finish()
    }
}
