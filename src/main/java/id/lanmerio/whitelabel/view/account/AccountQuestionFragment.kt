/*
 * Lets the user pick a security question from a bottom-sheet list built from the
 * security_questions string array. It then hands the chooser field, the answer field, the PIN
 * field and the fragment to securityQuestionSubmitCoroutine. The loading sheet is made and
 * prepared when the view is created, and it is shown on each submit unless it is already added.
 * showError in the companion puts an error body's message on that same sheet.
 */
package id.lanmerio.whitelabel.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.actions.AccountQuestionViewModelProvider
import account.actions.IntentHolderViewModel
import account.actions.securityQuestionSubmitCoroutine
import adapters.SheetAdapter
import base.BaseAccountFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import kotlinx.coroutines.launch
import selection.DetailSelectLambda

/**
 * The account's security question: one picked from the list (api/question with its answer and the
 * PIN); the sheet shows the outcome.
 */
class AccountQuestionFragment : BaseAccountFragment() {
    /** The loading and outcome sheet. */
    @JvmField var alertDialog: AlertDialogFragment? = null

    /** The list of questions to pick from. */
    lateinit var sheet: BottomSheetDialog

    /**
     * Each provider's index, 0, 1 or 2, picks whether it supplies the store, the creation extras
     * or the factory for createViewModelLazy.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val intentHolder: Lazy<IntentHolderViewModel> = createViewModelLazy(
        IntentHolderViewModel::class,
        AccountQuestionViewModelProvider(this, 0) as () -> ViewModelStore,
        AccountQuestionViewModelProvider(this, 1) as () -> CreationExtras,
        AccountQuestionViewModelProvider(this, 2) as () -> ViewModelProvider.Factory,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_question, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prepared once here; each submit only switches it to loading, so the same instance
        // carries every attempt's outcome.
        alertDialog = AlertDialogFragment(requireContext()).apply { prepare() }
        val choose = view.findViewById<AutoCompleteTextView>(R.id.drpListQuestion)
        val pin = view.findViewById<TextInputEditText>(R.id.question_pin)
        val answer = view.findViewById<TextInputEditText>(R.id.question_answer)
        // Row taps are handled by DetailSelectLambda, which is built with the root view, 20 and
        // this fragment.
        val questions = SheetAdapter(DetailSelectLambda(view, 20, this))
        // Each question becomes a Detail whose two fields hold the same text, so both fields give
        // the same string; for example, "X" becomes Detail("X", "X").
        resources.getStringArray(R.array.security_questions).forEach { questions.items.add(Detail(it, it)) }
        // The list sheet is built once per view and reused on every tap of the chooser.
        sheet = BottomSheetDialog(requireContext()).apply {
            setContentView(RecyclerView(requireContext()).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = questions
            })
        }
        choose.setOnClickListener { sheet.show() }
        view.findViewById<View>(R.id.question_submit).setOnClickListener {
            // Returns early if there is no sheet. Otherwise the sheet is shown only when it is not
            // already added, so a second tap during a request does not add it twice.
            val dialog = alertDialog ?: return@setOnClickListener
            if (!dialog.isAdded) {
                dialog.setLoading()
                dialog.show(requireActivity().supportFragmentManager, "sheet_loading")
            }
            // This uses the fragment's scope, not the view's, so the request outlives a destroyed
            // view for as long as the fragment remains.
            lifecycleScope.launch { securityQuestionSubmitCoroutine(choose, this@AccountQuestionFragment, pin, answer) }
        }
    }

    companion object {
        /** A refused question: the error body's message, or its text, on the sheet. */
        @JvmStatic
        fun showError(fragment: AccountQuestionFragment, errorBody: String) {
            // Parses the body as ErrorResponse; if parsing throws or gives no message, the raw
            // body is shown. For example, {"message":"Salah"} shows Salah, while plain text such
            // as Bad Gateway fails to parse and is shown as it stands.
            val message = runCatching { Gson().fromJson(errorBody, ErrorResponse::class.java)?.message }.getOrNull() ?: errorBody
            // Nothing is shown if the fragment has no sheet.
            fragment.alertDialog?.let { AlertDialogFragment.show(it, "Gagal", message, "error") }
        }
    }
}
