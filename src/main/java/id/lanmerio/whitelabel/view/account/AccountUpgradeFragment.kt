package id.lanmerio.whitelabel.view.account

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import account.actions.upgradeSettingLoadCoroutine
import base.BaseAccountFragment
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import kotlinx.coroutines.launch

/**
 * The premium upgrade: the downline commission, the upgrade bonus and the price from api/setting;
 * the price button asks for the agreement, then POST api/upgrade, whose outcome the sheet shows.
 */
class AccountUpgradeFragment : BaseAccountFragment() {
    /** The loading and outcome sheet. */
    @JvmField var loadingSheet: AlertDialogFragment? = null

    /** The sheet, as the upgrade requests name it. */
    val alertDialog: AlertDialogFragment? get() = loadingSheet

    /** The agreement dialog that the price button opens, and that its answer closes. */
    @JvmField var agreementDialog: Dialog? = null
    @JvmField var dialog: androidx.appcompat.app.AppCompatDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_upgrade, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sheet = AlertDialogFragment(requireContext()).apply { prepare() }
        loadingSheet = sheet
        sheet.show(requireActivity().supportFragmentManager, "sheet_loading")
        lifecycleScope.launch { upgradeSettingLoadCoroutine(this@AccountUpgradeFragment, view) }
    }
}
