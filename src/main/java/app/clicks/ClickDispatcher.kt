/*
 * Routes clicks from many screens through one View.OnClickListener whose integer kind picks a
 * branch in onClick. Target and payload are untyped, and each branch casts them to the types it
 * expects, so a mismatch between kind and the objects given at construction throws
 * ClassCastException only when the click arrives. Most branches read or change state owned by the
 * fragment, adapter or sheet they were handed, then pass the work on to a view model, a coroutine,
 * another lambda or a dialog. Several branches fill in sheets and attach further listeners or
 * observers, so the objects a dispatcher captures must still be alive when it is clicked.
 */
package app.clicks

import app.alarm.saveScheduleSuspend
import app.transfer.fetchBankList
import actions.ActionLambda
import actions.DepositObserver
import adapters.BannerAdapter
import adapters.SheetAdapter
import android.app.ProgressDialog
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import dialog.AlertDialogFragment
import bluetooth.BluetoothDeviceItem
import bluetooth.DeviceAdapter
import bottomsheet.DestinationSheet
import app.deposit.callback.UiCallbackLambda
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import downline.ReferralFragment
import helpers.SheetBinding
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.component.CpToolbar
import id.lanmerio.whitelabel.component.CpTransferSelector
import id.lanmerio.whitelabel.data.entities.Alarm
import id.lanmerio.whitelabel.data.entities.CityItem
import id.lanmerio.whitelabel.data.entities.Destination
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.model.HomeProduct
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.modelnetwork.DataBanner
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.WebViewFragment
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment
import id.lanmerio.whitelabel.view.account.AccountOutletFragment
import id.lanmerio.whitelabel.view.account.AccountQuestionFragment
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment
import id.lanmerio.whitelabel.view.downline.DownlineActivity
import id.lanmerio.whitelabel.view.helper.ReportFragment
import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment
import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment
import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment
import id.lanmerio.whitelabel.view.print.PrinterActivity
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import app.clicks.JadwalSholatLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.radio.ui.ClickHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import picker.DestinationPicker
import purchase.PrabayarConfirmLambda
import app.purchase.VoucherActionLambda
import selection.DetailSelectLambda
import ui.AppFonts
import ui.DialogFactory
import watchers.DepositTextWatcher
import java.util.Date
import java.util.UUID

// One click listener shared by many screens; [kind] selects the action, [target] and [payload] carry its inputs.
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : View.OnClickListener {

    /**
     * Builds an alarm-row listener that always takes branch 1 with the alarm as payload; flags is
     * accepted but not stored, and the adapter becomes target although branch 1 never reads it.
     */
    constructor(adapter: AlarmAdapter, alarm: Alarm, flags: Int) : this(adapter, 1, alarm)

    /**
     * Kinds 0 through 23 each have their own branch, and any other value falls to the destination
     * branch at the end; every branch starts with unchecked casts of target and payload.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // City pick from the prayer-time list: the adapter's listener is cast as nullable,
                // so an adapter without a listener makes the click do nothing.
                val adapter = target as ChoiceListAdapter
                val cityItem = payload as CityItem
                val listener = adapter.listener as JadwalSholatLambda?
                if (listener != null) {
                    // Shows the chosen city, closes the sheet and the loading indicator, then asks
                    // the view model to save alarms for that city, so the label changes before the
                    // save starts.
                    val fragment = listener.fragment as JadwalSholatFragment
                    val tvBody = fragment.textview_jadwal_sholat_me
                    tvBody.text = cityItem.lokasi
                    fragment.bottomSheetDialog.close()
                    fragment.dialogUtils.hideLoading()
                    fragment.viewModel.saveAlarmForCity(cityItem)
                }
            }
            1 -> {
                // The clicked view must be non-null and sit under a JadwalSholatFragment,
                // otherwise the !! or the fragment lookup throws.
                val alarm = payload as Alarm
                // The row opens its sound sheet on the screen that holds the list.
                FragmentManager.findFragment<JadwalSholatFragment>(v!!).showSoundSheet(alarm)
            }
            2 -> {
                // Saving the schedule from the destination sheet; a null target fragment skips the
                // whole branch.
                val source = payload as DestinationSheet
                val fragment = target as JadwalSholatFragment?
                if (fragment != null) {
                    // A sheet with no destination, or a destination with no name, gives an empty
                    // city id, which is still passed to the save.
                    val cityId = source.destination?.name.orEmpty()
                    Date()

                    val viewModel = fragment.viewModel
                    // The save runs on the IO dispatcher in the view model's scope, so it is not
                    // tied to this fragment's view and is not awaited before the sheet closes.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.saveScheduleSuspend(cityId)
                    }

                    // The observer is bound to the fragment's view lifecycle and is removed when
                    // that view is destroyed; each click registers one more.
                    fragment.viewModel.state.observe(fragment.viewLifecycleOwner, LambdaObserver(FragmentCallback(fragment, 5), 0))
                    fragment.bottomSheetDialog.close()
                }
            }
            3 -> {
                // Opens the downline screen from the toolbar, passing a page id plus the account's
                // token and user-info string as extras.
                val fragment = payload as DownlineFragment
                val toolbar = target as CpToolbar
                val intent = Intent(toolbar.context, DownlineActivity::class.java)
                intent.putExtra("page", 2131361885)
                intent.putExtra("token", fragment.accountViewModel.token)
                intent.putExtra("userInfoString", fragment.accountViewModel.userInfoString)
                // NEW_TASK lets the start succeed even when the toolbar's context is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                toolbar.context?.startActivity(intent)
            }
            4 -> {
                // History tab refresh: the selected tab's index is used only if the attached
                // fragment count equals the tab count, so with three tabs but two attached
                // fragments index 0 is used.
                val fragmentManager = target as FragmentManager
                val fragment = payload as HistoryFragment
                // Use the selected tab's fragment only when every tab has a fragment attached.
                val activeFragment = if (fragmentManager.fragments.size == fragment.viewModel.tabs.size) {
                    fragmentManager.fragments[fragment.viewModel.selectedTab]
                } else {
                    fragmentManager.fragments[0]
                }
                // Resets only when the chosen fragment is attached and the loaded flag is exactly
                // false; a null loaded value does not trigger a reset.
                if (activeFragment != null && activeFragment.isAdded && fragment.tabViewModel.loaded.value == false) {
                    Log.e("history", "onViewCreated: " + fragment.tabViewModel.loaded.value)
                    // The reset runs in GlobalScope, so it is not cancelled together with the
                    // fragment.
                    GlobalScope.launch {
                        fragment.resetHistoryTabs()
                    }
                }
            }
            5 -> {
                // Postpaid purchase: the typed customer number is compared with the number from
                // the last inquiry.
                val fragment = target as PurchasePascabayarFragment
                val customerNumber = fragment.viewModel.inquiry?.no_pelanggan
                val input = payload as TextInputEditText
                // A match reuses the inquiry and shows the deposit sheet; a null inquiry number
                // never equals the text, so it always leads to a new request.
                if (customerNumber == java.lang.String.valueOf(input.text)) {
                    val sheet = fragment.depositSheet
                    if (sheet != null) {
                        sheet.show(fragment.requireActivity().supportFragmentManager, "sheet_deposit")
                    }
                } else if (fragment.loadingDialog != null && !fragment.loadingDialog!!.isAdded) {
                    fragment.loadingDialog?.setLoading()
                    fragment.loadingDialog?.show(fragment.requireActivity().supportFragmentManager, "sheet_loading")

                    // The auth header and selected item are read before launching, so the request
                    // uses the values present at click time.
                    val authHeader = fragment.accountViewModel.authorization()
                    val selected = fragment.viewModel.pascabayar.value
                    fragment.lifecycleScope.launch {
                        fragment.purchasePascabayar(authHeader, input, selected)
                    }
                }
            }
            6 -> {
                // Fills the destination field with the account's phone and marks a request as
                // pending; nothing is sent here.
                val fragment = target as PurchasePrabayarFragment
                val account = payload as Account
                fragment.destinationNumber.setText(account.phone)
                fragment.isRequestPending = true
            }
            7 -> {
                // Verification resend: shows the loader, hides the confirm body, starts the
                // countdown, then removes the click listener from the payload text view, so later
                // taps do nothing until another listener is set.
                val fragment = target as SignVerifyMethodFragment
                val viewProgress = fragment.loader
                viewProgress.visibility = View.VISIBLE
                val body = fragment.signConfirm
                body.visibility = View.GONE
                fragment.timerHelper.startCountdown(fragment.accountViewModel)
                (payload as TextView).setOnClickListener(null)
                if (fragment.timerHelper.timer != null) {
                    fragment.timerHelper.timer?.cancel()
                    fragment.timerHelper.timer = null
                }
            }
            8 -> {
                // Bank picker: the branch acts only when the deposit sheet exists and is not
                // already added, so repeated taps open it once.
                val fragment = payload as TransferBankFragment
                val selector = target as CpTransferSelector
                val sheet = selector.cpDfDepositSheet
                if (sheet != null && !sheet.isAdded) {
                    val dialogFragment = selector.cpDfDepositSheet
                    if (dialogFragment != null) {
                        val context = selector.context
                        // The sheet's dialog is rebuilt on each opening with a new layout, title
                        // and adapter, whose item clicks go through UiCallbackLambda kind 17, and
                        // a hidden search field wired to a text watcher.
                        val dialog = dialogFragment.sheetDialog
                        dialog.setContentView(R.layout.dialog_account_bank_sheet)
                        dialog.findViewById<TextView>(R.id.tvTitle)?.apply {
                            text = context.getString(R.string.df_route_transfer)
                        }
                        val listener = UiCallbackLambda(17, dialogFragment)
                        dialogFragment.adapter = SheetAdapter(listener)
                        dialog.findViewById<RecyclerView>(R.id.recycler)?.adapter = dialogFragment.adapter
                        dialogFragment.searchLayout = dialog.findViewById<TextInputLayout>(R.id.textInput6)
                        val searchInput = dialog.findViewById<TextInputEditText>(R.id.inputSearch)
                        searchInput?.typeface = AppFonts.typeface(context)
                        dialogFragment.searchLayout?.setVisibility(View.GONE)
                        searchInput?.addTextChangedListener(DepositTextWatcher(6, dialogFragment))
                    }
                    val s = selector.cpDfDepositSheet
                    if (s != null) {
                        // Shown with the transfer fragment's parent fragment manager under the tag
                        // sheet_bank.
                        s.show(fragment.parentFragmentManager, "sheet_bank")
                    }
                    val vm = selector.secureTransferViewModel
                    if (vm != null) {
                        val observer = UiCallbackLambda(5, selector)
                        // Observed while the sheet is open, so each opening has one observer.
                        vm.bankList.observe(sheet, DepositObserver(observer, 3))
                        val accountViewModel = fragment.accountViewModel
                        // The bank list is fetched in the view model's scope, and the result
                        // reaches the sheet through the bankList observer registered above.
                        vm.viewModelScope.launch {
                            vm.fetchBankList(accountViewModel)
                        }
                    }
                }
            }
            9 -> {
                // Dismisses the alert sheet before running the closure, so the action runs after
                // the dialog is gone.
                val fragment = target as AlertDialogFragment
                val action = payload as ClosureLambda
                fragment.sheetDialog.dismiss()
                action.invoke()
            }
            10 -> {
                // Hands the alert's sheet dialog to the voucher lambda.
                val listener = target as VoucherActionLambda
                val fragment = payload as AlertDialogFragment
                listener.invoke(fragment.sheetDialog)
            }
            11 -> {
                val sheetAdapter = target as SheetAdapter
                val item = payload as id.lanmerio.whitelabel.model.Account
                // The adapter's item listener must be a VoucherActionLambda for this kind; any
                // other listener type throws.
                val listener = sheetAdapter.onItemClickListener as VoucherActionLambda
                listener.invoke(item)
            }
            12 -> {
                val sheetAdapter = target as SheetAdapter
                val option = payload as HomeProduct
                // Here the same adapter type is expected to hold an ActionLambda, which receives
                // the tapped home product.
                val listener = sheetAdapter.onItemClickListener as ActionLambda
                listener.invoke(option)
            }
            13 -> {
                val adapter = target as SheetAdapter
                // One adapter serves two screens: listener kind 20 means the account question
                // screen, and every other kind means the report screen.
                val detail = payload as Detail
                val listener = adapter.onItemClickListener as DetailSelectLambda
                if (listener.kind != 20) {
                    // For the report, the chosen detail is stored on the fragment, then the
                    // category field shows its value and the sheet closes.
                    val holder = listener.target as ReportFragment
                    holder.detail = detail
                    val input = (listener.payload as View).findViewById<AutoCompleteTextView>(R.id.drpListCategory)
                    input.setText(detail.value)
                    holder.sheet.dismiss()
                } else {
                    // Here target is the view holding the question field and payload is the
                    // fragment, the reverse of the report branch.
                    val view = (listener.target as View).findViewById<AutoCompleteTextView>(R.id.drpListQuestion)
                    view.setText(detail.value)
                    val fragment = listener.payload as AccountQuestionFragment
                    fragment.sheet.dismiss()
                }
            }
            14 -> {
                // Forwards the payload string to the callback.
                val callback = target as ActionLambda
                val url = payload as String
                callback.invoke(url)
            }
            15 -> {
                // Prepaid product pick: only a product whose status is ACTIVE responds, and any
                // other status ignores the click.
                val product = target as Product
                val sheetAdapter = payload as SheetAdapter
                if (product.status == "ACTIVE") {
                    val listener = sheetAdapter.onItemClickListener as PrabayarSelectListener
                    val fragment = listener.target as PurchasePrabayarFragment
                    val sheet = fragment.purchaseSheet
                    if (sheet != null) {
                        // The purchase sheet is shown under the tag sheet_prchase_prabayar before
                        // its content is chosen below.
                        sheet.show(fragment.requireActivity().supportFragmentManager, "sheet_prchase_prabayar")
                    }
                    val dialogSheet = fragment.purchaseSheet
                    if (dialogSheet != null && !dialogSheet.isAdded) {
                        val voucherState = fragment.viewModel.voucherCode
                        // A null or blank voucher code counts as no voucher; hasVoucher is passed
                        // on to both the confirm view and the terms sheet.
                        val isVoucherEmpty = voucherState == null || voucherState.isBlank()
                        val hasVoucher = !isVoucherEmpty
                        // Goes ahead when there is no voucher or the count is at most 10; for
                        // example a count of 11 with a code entered shows the error alert instead.
                        if (isVoucherEmpty || fragment.voucherCount <= 10) {
                            val zone = product.zona
                            // A product with neither zone nor terms goes straight to the confirm
                            // view with the typed destination number; if either is present, the
                            // terms layout is shown first.
                            if ((zone == null || zone.length <= 0) && (product.syarat == null || product.syarat!!.length <= 0)) {
                                val confirmSheet = fragment.purchaseSheet
                                if (confirmSheet != null) {
                                    val account = fragment.userInfo
                                    val number = fragment.destinationNumber
                                    confirmSheet.showConfirm(account, product, java.lang.String.valueOf(number.text), false, hasVoucher, fragment.voucherResults)
                                }
                            } else {
                                val termsSheet = fragment.purchaseSheet
                                if (termsSheet != null) {
                                    val onConfirm = PrabayarConfirmLambda(fragment, product, hasVoucher)
                                    val dialog = termsSheet.sheetDialog
                                    // The terms layout replaces the sheet content, and
                                    // setCancelable(false) stops back and outside taps from
                                    // closing it, leaving the two buttons.
                                    dialog.setContentView(R.layout.dialog_purchase_bottom_sheet)
                                    dialog.setCancelable(false)
                                    dialog.findViewById<TextView>(R.id.tv_product_name)?.apply {
                                        text = product.product_name
                                    }
                                    dialog.findViewById<TextView>(R.id.tv_terms)?.apply {
                                        text = product.syarat
                                        val hasSyarat = product.syarat
                                        // In the terms layout, a missing terms or zone text hides
                                        // both its title and its value.
                                        if (hasSyarat == null || hasSyarat.length == 0) {
                                            dialog.findViewById<TextView>(R.id.tv_title_terms)?.visibility = View.GONE
                                            dialog.findViewById<TextView>(R.id.tv_terms)?.visibility = View.GONE
                                        }
                                    }
                                    dialog.findViewById<TextView>(R.id.tv_zone)?.apply {
                                        text = product.zona
                                        val hasZone = product.zona
                                        if (hasZone == null || hasZone.length == 0) {
                                            dialog.findViewById<TextView>(R.id.tv_title_zone)?.visibility = View.GONE
                                            dialog.findViewById<TextView>(R.id.tv_zone)?.visibility = View.GONE
                                        }
                                    }
                                    dialog.findViewById<MaterialButton>(R.id.btn_cancel)?.apply {
                                        // Cancel uses ClickHandler kind 17 with the sheet, and Buy
                                        // uses kind 18 with the confirm lambda that carries the
                                        // product and the voucher flag.
                                        setOnClickListener(ClickHandler(17, termsSheet))
                                    }
                                    dialog.findViewById<MaterialButton>(R.id.btn_buy)?.apply {
                                        setOnClickListener(ClickHandler(18, onConfirm))
                                    }
                                }
                            }
                        } else {
                            val warning = fragment.purchaseSheet
                            if (warning != null) {
                                AlertDialogFragment.showAlert(warning, "Permintaan Gagal", "Kode voucher yang kamu masukkan melebihi 10. Silahkan atur kembali", "error")
                            }
                        }
                    }
                }
            }
            16 -> {
                // Forwards the tapped banner to the adapter's listener.
                val adapter = target as BannerAdapter
                val banner = payload as DataBanner
                adapter.listener.invoke(banner)
            }
            17 -> {
                // Bluetooth device pick in the printer sheet; an adapter with no host sheet
                // ignores the click.
                val adapter = target as DeviceAdapter
                val item = payload as BluetoothDeviceItem
                val sheet = adapter.host
                if (sheet != null) {
                    adapter.recyclerView?.adapter = adapter
                    val device = item.device
                    // The picked device is recorded before the bond check, so both the connect
                    // path and the pairing path see it.
                    sheet.connectedDevice = device
                    // Only the bonded and unbonded states act; a device in any other bond state
                    // ignores the click.
                    val state = device.bondState
                    val mgr = sheet.bluetoothAdapter
                    // 12 = BOND_BONDED, 10 = BOND_NONE
                    if (state == 12) {
                        val socket = sheet.socket
                        // An open socket that already belongs to this device is reported as
                        // connected without reconnecting.
                        if (socket != null && socket.isConnected && sheet.connectingDevice == sheet.connectedDevice) {
                            val observer = sheet.connectionListener
                            observer?.onDeviceConnected(device)
                        } else {
                            // Otherwise the device is looked up again by address, a progress
                            // dialog that cannot be cancelled shows its name and address, and the
                            // connecting flag is set before connectSocket runs.
                            var conn: BluetoothDevice? = null
                            if (mgr != null) {
                                conn = mgr.getRemoteDevice(device.address)
                            }
                            val conn_name = conn?.name
                            val conn_address = conn?.address
                            sheet.progressDialog = ProgressDialog.show(sheet.context, "Connecting...", conn_name + " : " + conn_address, true, false)
                            sheet.connecting = true
                            sheet.connectSocket()
                        }
                    } else if (device.bondState == 10) {
                        sheet.connectedDevice = device
                        // For an unbonded device, the bond receiver is registered for bond-state
                        // changes before pairing starts, so the change that follows createBond is
                        // caught.
                        sheet.context.registerReceiver(sheet.bondReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
                        if (mgr != null && mgr.isDiscovering) {
                            mgr.cancelDiscovery()
                        }
                        try {
                            var bondDevice: BluetoothDevice? = null
                            if (mgr != null) {
                                bondDevice = mgr.getRemoteDevice(device.address)
                            }
                            bondDevice?.createBond()
                        } catch (exception: Exception) {
                            if (sheet.debugLog != null) {
                                exception.message
                            }
                        }
                    }
                }
            }
            // Delegates to the printer activity with the layout to render and the clicked view.
            18 -> (target as PrinterActivity).onGenerateImageClick(payload as LinearLayout, v)
            19 -> {
                val fragment = target as WebViewFragment
                val webView = payload as WebView
                // Prints the web page through the system print service with default attributes;
                // the job name is the print_title string followed by " Print Text".
                val printManager = fragment.requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager
                val adapter = webView.createPrintDocumentAdapter()
                printManager.print(fragment.getString(R.string.print_title) + " Print Text", adapter, PrintAttributes.Builder().build())
            }
            20 -> {
                val fragment = payload as AccountDeleteFragment
                // An empty reason shows a toast; any non-empty text, even spaces, opens the
                // confirm dialog if one exists.
                val reasonInput = target as TextInputEditText
                if (java.lang.String.valueOf(reasonInput.text).length == 0) {
                    Toast.makeText(fragment.requireContext(), "Silakan tulis alasan kamu terlebih dahulu", Toast.LENGTH_SHORT).show()
                } else {
                    val confirm = fragment.confirmDialog
                    confirm?.show()
                }
            }
            21 -> {
                val fragment = payload as AccountOutletFragment
                val outletInput = target as TextInputEditText
                // The outlet name is captured at click time and given to ActionLambda kind 15 as
                // the dialog's action.
                val outletName = java.lang.String.valueOf(outletInput.text)
                val info = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_info)
                val modal = DialogFactory.create(
                    fragment.requireContext(),
                    "Konfirmasi",
                    "Anda yakin akan merubah nama toko/outlet?",
                    info,
                    "Ya",
                    "Batal",
                    ActionLambda(fragment, 15, outletName)
                )
                // The dialog is stored on the fragment before it is shown, replacing any earlier
                // one.
                fragment.outletDialog = modal
                modal.show()
            }
            22 -> {
                val view = target as View
                val fragment = payload as VerifyRequestFragment
                // The e-KTP number is read from the field with id et_pekerjaan, and the mother's
                // name from et_namaIbu.
                val nomorEktpInputText = (view.findViewById<TextInputEditText>(R.id.et_pekerjaan)).getText()
                val nomorEktp = java.lang.String.valueOf(nomorEktpInputText)
                val ibuInputText = (view.findViewById<TextInputEditText>(R.id.et_namaIbu)).getText()
                val ibu = java.lang.String.valueOf(ibuInputText)
                // All work happens only when the loading sheet exists and is not already showing;
                // that same sheet then also shows any validation error.
                if (fragment.loadingDialog != null && !fragment.loadingDialog!!.isAdded) {
                    fragment.loadingDialog?.setLoading()
                    fragment.loadingDialog?.show(fragment.requireActivity().supportFragmentManager, "sheet_loading")

                    // Checks run in order and stop at the first failure, so with an empty number
                    // and no photos only the number message appears.
                    val errorMessage = if (nomorEktp.length == 0) {
                        "Nomor e-KTP tidak boleh kosong!"
                    } else if (ibu.length == 0) {
                        "Nama Ibu tidak boleh kosong!"
                    } else if (fragment.photos.ktp == null) {
                        "Foto KTP tidak boleh kosong!"
                    } else if (fragment.photos.selfie == null) {
                        "Foto Selfie tidak boleh kosong!"
                    } else if (fragment.photos.document == null) {
                        "Foto Dokumen tidak boleh kosong!"
                    } else {
                        null
                    }
                    if (errorMessage != null && errorMessage.length != 0) {
                        val invalid = fragment.loadingDialog
                        if (invalid != null) {
                            AlertDialogFragment.showAlert(invalid, "Gagal", errorMessage, "error")
                        }
                    } else {
                        val boundary = UUID.randomUUID().toString()
                        val builder = MultipartBody.Builder(boundary)
                        builder.setType(MultipartBody.FORM)

                        // If the media type fails to parse, it stays null and the files are sent
                        // without one.
                        val fileMediaType = try {
                            "image/*".toMediaType()
                        } catch (e: IllegalArgumentException) {
                            null
                        }

                        // The !! holds because the checks above produce an error for any missing
                        // photo before this point.
                        builder.addPart(
                            MultipartBody.Part.createFormData(
                                "foto_ektp", fragment.photos.ktp!!.name,
                                fragment.photos.ktp!!.asRequestBody(fileMediaType)
                            )
                        )
                        builder.addPart(
                            MultipartBody.Part.createFormData(
                                "foto_wajah", fragment.photos.selfie!!.name,
                                fragment.photos.selfie!!.asRequestBody(fileMediaType)
                            )
                        )
                        builder.addPart(
                            MultipartBody.Part.createFormData(
                                "foto_ektp_wajah", fragment.photos.document!!.name,
                                fragment.photos.document!!.asRequestBody(fileMediaType)
                            )
                        )
                        // The text fields are added as parts with no filename and no media type.
                        builder.addPart(
                            MultipartBody.Part.createFormData(
                                "nomor_ektp", null,
                                nomorEktp.toRequestBody(null)
                            )
                        )
                        builder.addPart(
                            MultipartBody.Part.createFormData(
                                "nama_ibu_kandung", null,
                                ibu.toRequestBody(null)
                            )
                        )

                        val multipartRequest = builder.build()

                        // The upload runs in the fragment's lifecycle scope, so it is cancelled if
                        // the fragment is destroyed.
                        fragment.lifecycleScope.launch {
                            fragment.uploadKyc(multipartRequest)
                        }
                    }
                }
            }
            23 -> {
                val fragment = target as ReferralFragment
                val share = payload as Intent
                // Wraps the share intent in a chooser titled Share Using.
                fragment.startActivity(Intent.createChooser(share, "Share Using"))
            }
            else -> {
                // Any kind not listed above ends up here: the picked destination is stored on the
                // sheet and the button is enabled, while a picker without a binding ignores the
                // click.
                val destination = target as Destination
                val sheetPickerBinding = payload as DestinationPicker
                val binding: SheetBinding? = sheetPickerBinding.sheetBinding
                if (binding != null) {
                    (binding.sheet as DestinationSheet).destination = destination
                    (binding.button as Button).setEnabled(true)
                }
            }
        }
    }
}
