/*
 * Shows one deposit's details. onCreate reads the "id" and "type" arguments and picks the data
 * source from the activity-scoped view model: a preset Deposit, a history record mapped into
 * adapter rows when no id is given, or an empty adapter. onCreateView hides the loading and ad
 * views, wires the toolbar's close button to back navigation and attaches the adapter.
 * onViewCreated sets up the WebView and passes depositLive updates to DepositDetailObserver. A
 * fetch starts only if the view model holds no value yet. fetchDepositDetail shows the loading
 * sheet and runs DepositDetailFetcher with this fragment, whose internal members N0,
 * depositService, viewModel and historyDeposit are visible to it.
 */
package id.lanmerio.whitelabel.view.deposit

import adapter.DepositAdapter
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountService
import base.BaseFragment
import com.google.gson.Gson
import deposit.DepositDetailFetcher
import deposit.DepositDetailObserver
import deposit.DepositDetailViewModel
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.component.CpToolbar
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.Deposit
import kotlinx.coroutines.launch
import mapper.DepositResponseMapper

class DepositDetailFragment : BaseFragment() {

    /**
     * Comes from the "id" argument and is parsed with toInt in fetchDepositDetail, so a
     * non-numeric id throws NumberFormatException there.
     */
    private var depositId: String? = null
    private var depositType: String? = null
    private var loadingSheet: AlertDialogFragment? = null
    /**
     * Set only when there is no preset and no "id" argument; it is then the last fallback for the
     * fetch's id and type.
     */
    internal var historyDeposit: DataHistoryDeposit? = null
    private var deposit: Deposit? = null
    private var depositAdapter: DepositAdapter? = null

    /**
     * Scoped to the activity, so depositLive keeps its value when this fragment is recreated.
     */
    internal val viewModel: DepositDetailViewModel by activityViewModels()

    /** The loading and outcome sheet, as the fetch names it. */
    internal val N0: AlertDialogFragment? get() = loadingSheet

    /**
     * Builds a new AccountService on every read, from the current accountViewModel.
     */
    internal val depositService get() = AccountService(accountViewModel)

    /** Asks for the deposit again, for its latest status. */
    fun submitDeposit() = fetchDepositDetail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        depositId = arguments?.getString("id")
        depositType = arguments?.getString("type")
        // Prepared once here, and prepared again in fetchDepositDetail before each show.
        val loader = AlertDialogFragment(requireContext())
        loader.prepare()
        loadingSheet = loader
        // Checked before the id, so a preset wins even when an "id" argument is present.
        if (viewModel.isPreset) {
            deposit = Gson().fromJson(viewModel.presetJson, Deposit::class.java)
            depositAdapter = DepositAdapter(ArrayList())
        } else if (depositId == null) {
            // If the JSON yields null, depositAdapter stays null and onCreateView attaches no
            // adapter.
            historyDeposit = Gson().fromJson(viewModel.presetJson, DataHistoryDeposit::class.java)
            historyDeposit?.let {
                val depositResponse = DepositResponseMapper.map(it)
                depositAdapter = DepositAdapter(depositResponse.data)
            }
        } else {
            depositAdapter = DepositAdapter(ArrayList())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_deposit_detail, container, false)
        view.findViewById<LinearLayout>(R.id.layout_loading)?.visibility = View.GONE
        view.findViewById<CardView>(R.id.lyt_content_ad)?.visibility = View.GONE
        val cpToolbar = view.findViewById<CpToolbar>(R.id.cp_toolbar)
        cpToolbar?.let {
            cpToolbar.setActivity(requireActivity())
            val btn_close = cpToolbar.findViewById<ImageButton>(R.id.btn_close)
            btn_close?.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        val recyclerViewItemPembelian =
            view.findViewById<RecyclerView>(R.id.recycler_item_pembelian)
        // Null only when the history branch produced no record.
        if (depositAdapter != null) {
            recyclerViewItemPembelian?.adapter = depositAdapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btnCopyCic = view.findViewById<ImageButton>(R.id.btn_copy_cic)
        val btnCopyMembers = view.findViewById<ImageButton>(R.id.btn_copy_members)
        val clipboard = (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        val webView = view.findViewById<WebView>(R.id.wv_deposit)
        webView.webChromeClient = WebChromeClient()
        webView.settings.apply {
            useWideViewPort = true
            setAllowContentAccess(true)
            setAllowFileAccess(true)
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }
        viewModel.depositLive.observe(
            viewLifecycleOwner,
            Observer(
                DepositDetailObserver(
                    view = view,
                    fragment = this,
                    webView = webView,
                    btnCopyCic = btnCopyCic,
                    btnCopyMembers = btnCopyMembers,
                    clipboard = clipboard
                )
            )
        )
        // observe redelivers a value already held by the shared view model, so a recreated view
        // shows it without fetching again.
        if (viewModel.depositLive.value == null) {
            fetchDepositDetail()
        }
    }

    private fun fetchDepositDetail() {
        // Order is argument id, then preset deposit id, then history id; for example, the argument
        // "42" gives 42 even when a preset exists.
        val paramId = depositId?.toInt() ?: deposit?.id ?: historyDeposit?.id
        val paramType = depositType ?: deposit?.type ?: historyDeposit?.type

        val loader = this.loadingSheet

        // When the sheet's state is already saved, or when no id or type is found, nothing is
        // shown and no fetch starts.
        if (loader != null && !loader.isStateSaved && paramId != null && paramType != null) {
            loader.prepare()
            // Applies only if the dialog already exists at this point; the call is skipped on
            // null.
            loader.dialog?.setCancelable(false)
            loader.show(requireActivity().supportFragmentManager, "sheet_loading")
            // Runs in the fragment's lifecycleScope, so the fetch is cancelled when the fragment
            // is destroyed.
            lifecycleScope.launch {
                DepositDetailFetcher(
                    fragment = this@DepositDetailFragment,
                    paramId = paramId,
                    paramType = paramType
                ).fetch()
            }
        }
    }
}
