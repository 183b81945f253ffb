/*
 * Runs a two-step PIN reset. The methods from getSender are listed; picking one sends a code and
 * reveals the six boxes. The first full entry is checked as the code, and once it is accepted, the
 * next full entry is submitted as the new PIN. MethodViewModel carries the chosen method and the
 * codeAccepted flag, and getViewModel relinks it to the current fragment on every read. Each
 * request goes through run, which returns a thrown error as a value, and then through failure,
 * which reduces any reply to an error message or null.
 */
package id.lanmerio.whitelabel.view.account

import account.actions.AccountVerifyViewModelProvider
import account.actions.SendVerifyMethodCoroutine
import account.actions.VerifyCodeSubmitCoroutine
import account.actions.VerifyPinSubmitCoroutine
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountViewModel
import app.api.AuthApi
import app.clicks.ChoiceListAdapter
import app.radio.ui.ClickHandler
import app.util.watchCodeBoxes
import base.BaseAccountFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseVerifyMethod
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * A new PIN by a code sent to the phone: a way to send it is picked, the six-digit code is checked
 * (api/v2/customer/pin/validate-code), and the next six digits become the PIN.
 */
class AccountVerifyMethodFragment : BaseAccountFragment() {
    /**
     * Six one-character boxes; the callback given to watchCodeBoxes passes their joined text to
     * submit.
     */
    lateinit var editTextNumber1: EditText
    lateinit var editTextNumber2: EditText
    lateinit var editTextNumber3: EditText
    lateinit var editTextNumber4: EditText
    lateinit var editTextNumber5: EditText
    lateinit var editTextNumber6: EditText
    lateinit var title: TextView
    lateinit var message: TextView
    lateinit var loader: View
    /**
     * Hidden until a send gets a good reply, then shown so the code can be typed.
     */
    lateinit var signConfirm: Group

    @JvmField var loadingSheet: AlertDialogFragment? = null

    /** The way the code was sent last, and whether the code has been accepted. */
    class MethodViewModel : ViewModel() {
        /**
         * Set by send before each request, so sendVerification repeats the last chosen way even if
         * that send failed.
         */
        @JvmField var method: VerifyMethod? = null
        /**
         * False until the first code is accepted; it decides whether submit sends a code check or
         * the new PIN.
         */
        @JvmField var codeAccepted = false
        /**
         * Lets the view model reach the page; getViewModel overwrites it on each read, so it
         * points at the fragment that asked last.
         */
        @JvmField var fragment: AccountVerifyMethodFragment? = null

        /** Sends the code again the way it was sent last. */
        fun sendVerification(session: AccountViewModel) {
            // Does nothing if no page is linked or no method has been picked yet.
            val page = fragment ?: return
            page.send(method ?: return)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val methodViewModel: Lazy<MethodViewModel> = createViewModelLazy(
        MethodViewModel::class,
        AccountVerifyViewModelProvider(this, 0) as () -> ViewModelStore,
        AccountVerifyViewModelProvider(this, 1) as () -> CreationExtras,
        AccountVerifyViewModelProvider(this, 2) as () -> ViewModelProvider.Factory,
    )

    /**
     * Reading through this rather than the lazy value keeps the view model's fragment link current
     * before any use.
     */
    fun getViewModel(): MethodViewModel = methodViewModel.value.also { it.fragment = this }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_verify_method, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingSheet = AlertDialogFragment(requireContext()).apply { prepare() }
        editTextNumber1 = view.findViewById(R.id.editTextNumber1)
        editTextNumber2 = view.findViewById(R.id.editTextNumber2)
        editTextNumber3 = view.findViewById(R.id.editTextNumber3)
        editTextNumber4 = view.findViewById(R.id.editTextNumber4)
        editTextNumber5 = view.findViewById(R.id.editTextNumber5)
        editTextNumber6 = view.findViewById(R.id.editTextNumber6)
        title = view.findViewById(R.id.txtTitle)
        message = view.findViewById(R.id.txtSubtitle)
        loader = view.findViewById(R.id.verifyLoader)
        signConfirm = view.findViewById(R.id.signConfirm)
        view.findViewById<View>(R.id.labelResend).setOnClickListener(ClickHandler(26, this))
        val boxes = listOf(editTextNumber1, editTextNumber2, editTextNumber3, editTextNumber4, editTextNumber5, editTextNumber6)
        // The same callback serves both the code step and the PIN step; submit tells them apart by
        // codeAccepted.
        watchCodeBoxes(boxes) { submit(it) }
        // Hidden at start, so no entry is asked for before a code is sent.
        signConfirm.visibility = View.GONE
        loadMethods(view.findViewById(R.id.rvVerifyMethod))
    }

    /** The ways the backend can send the code (api/auth/sender), each as a button. */
    private fun loadMethods(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(requireContext())
        // A thrown call or a null body gives an empty list, as does a reply with no data, so the
        // page then shows no methods.
        lifecycleScope.launch {
            val methods = runCatching {
                withContext(Dispatchers.IO) { getSession().service(AuthApi::class.java).getSender().execute().body() }
            }.getOrNull()?.let { Gson().fromJson(it, ResponseVerifyMethod::class.java).data }.orEmpty()
            // The adapter gets the account's phone, or an empty string when there is none, and
            // calls send with the tapped method.
            val adapter = ChoiceListAdapter(getSession().account.value?.phone.orEmpty()) { method: VerifyMethod -> send(method) }
            adapter.replaceItems(ArrayList(methods))
            list.adapter = adapter
        }
    }

    /** Sends the code by [method]; the six boxes then take it. */
    fun send(method: VerifyMethod) {
        getViewModel().method = method
        loader.visibility = View.VISIBLE
        lifecycleScope.launch {
            // run gives either the coroutine's reply or the exception it threw, and failure reads
            // either one.
            val reply = run { SendVerifyMethodCoroutine(this@AccountVerifyMethodFragment, method, null).invokeSuspend(Unit) }
            loader.visibility = View.GONE
            // The boxes appear only on a good reply. On failure the loader hides and nothing else
            // changes, so another method can be picked.
            if (failure(reply) == null) {
                signConfirm.visibility = View.VISIBLE
                editTextNumber1.requestFocus()
            }
        }
    }

    /** A full entry: the code first, then the new PIN. */
    fun submit(digits: String) {
        // Returns without a request if the sheet has not been made.
        val sheet = loadingSheet ?: return
        if (!sheet.isAdded) {
            sheet.prepare()
            // showNow adds the sheet at once, not in a later transaction, so it is attached before
            // any outcome is written to it.
            sheet.showNow(requireActivity().supportFragmentManager, "sheet_loading")
        }
        // Read once before launching, so the reply is handled for the step that was actually sent.
        val accepted = getViewModel().codeAccepted
        lifecycleScope.launch {
            val reply = if (accepted) run { VerifyPinSubmitCoroutine(this@AccountVerifyMethodFragment, digits, null).invokeSuspend(Unit) }
            else run { VerifyCodeSubmitCoroutine(this@AccountVerifyMethodFragment, digits, null).invokeSuspend(Unit) }
            // Cleared after every reply, good or bad, so the next entry starts from the first box.
            listOf(editTextNumber1, editTextNumber2, editTextNumber3, editTextNumber4, editTextNumber5, editTextNumber6).forEach { it.text = null }
            editTextNumber1.requestFocus()
            val error = failure(reply)
            if (error != null) {
                AlertDialogFragment.showAlert(sheet, "Gagal", error, "error")
            } else if (!accepted) {
                getViewModel().codeAccepted = true
                sheet.dismiss()
                title.text = p(R.string.activation_title2)
                message.text = p(R.string.activation_pin_message2)
            } else {
                // The reply body's message, or an empty string, is shown as the success text.
                AlertDialogFragment.showAlert(sheet, "Berhasil", (reply as Response<*>).body().let { (it as JsonObject?)?.get("message")?.asString }.orEmpty(), "success")
                // Closing the outcome goes back to the account menu.
                sheet.dialog?.setOnDismissListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
        }
    }

    /**
     * Runs the request on the IO dispatcher and returns its result, or the thrown exception as a
     * value, so callers branch on the type instead of catching.
     */
    private suspend fun run(request: () -> Any?): Any? =
        runCatching { withContext(Dispatchers.IO) { request() } }.getOrElse { it }

    /** The message of a refused or failed reply, or null for a good one. */
    private fun failure(reply: Any?): String? {
        // A thrown error gives its message, or "Error" when it has none.
        if (reply is Throwable) return reply.message ?: "Error"
        // Any reply that is not a Throwable is cast to Response, so any other type throws
        // ClassCastException here.
        val response = reply as Response<*>
        // Good means HTTP success and a status field that is true. For example, HTTP 200 with
        // {"status":false,"message":"Kode salah"} yields "Kode salah".
        val body = response.body() as JsonObject?
        if (response.isSuccessful && body?.get("status")?.asBoolean == true) return null
        // On failure the body's message comes first, then the error body's message parsed as
        // DefaultResponse, then an empty string. A 200 with status false and no message has no
        // error body, so it gives "", which still counts as a failure.
        return body?.get("message")?.asString
            ?: runCatching { Gson().fromJson(response.errorBody()?.string(), DefaultResponse::class.java)?.message }.getOrNull() ?: ""
    }
}
