package id.lanmerio.whitelabel.view.sign

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.AccountViewModel
import app.clicks.ClickDispatcher
import app.deposit.callback.UiCallbackLambda
import app.util.watchCodeBoxes
import app.sign.DefaultProvider
import app.sign.ResultOwner
import app.sign.resendVerificationCode
import base.BaseFragment
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import kotlinx.coroutines.launch

/**
 * The six-digit code sent to the phone: for signing in, and for a PIN reset, where the next entries
 * are the new PIN (the sign-in screens' mode says which). A full code goes to UiCallbackLambda;
 * the code can be sent again once the countdown ends.
 */
class SignVerifyMethodFragment : BaseFragment() {
    lateinit var editTextNumber1: EditText
    lateinit var editTextNumber2: EditText
    lateinit var editTextNumber3: EditText
    lateinit var editTextNumber4: EditText
    lateinit var editTextNumber5: EditText
    lateinit var editTextNumber6: EditText
    lateinit var title: TextView
    lateinit var message: TextView
    lateinit var loader: View
    lateinit var signConfirm: View
    lateinit var labelResend: TextView

    @JvmField var loadingSheet: AlertDialogFragment? = null

    /** The loading and result sheet, as the verify requests name it. */
    val loadingDialog: AlertDialogFragment? get() = loadingSheet

    @JvmField val timerHelper = TimerHelper(this)

    /** The sign-in screens' shared mode, kept by the host activity. */
    val signViewModel: ResultOwner by createViewModelLazy(
        ResultOwner::class,
        { DefaultProvider(this, 0).invoke() as ViewModelStore },
        { DefaultProvider(this, 1).invoke() as CreationExtras },
        { DefaultProvider(this, 2).invoke() as ViewModelProvider.Factory }
    )

    fun verifyViewModel(): ResultOwner = signViewModel

    override fun A(savedInstanceState: Bundle?) {
        super.A(savedInstanceState)
        loadingSheet = AlertDialogFragment(R()).apply { prepare() }
    }

    override fun B(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_sign_verify_method, container, false)

    override fun M(view: View, savedInstanceState: Bundle?) {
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
        labelResend = view.findViewById(R.id.labelResend)
        if (signViewModel.mode == "reset-confirm") {
            title.text = p(R.string.activation_title2)
            message.text = p(R.string.activation_pin_message2)
        }
        val boxes = listOf(editTextNumber1, editTextNumber2, editTextNumber3, editTextNumber4, editTextNumber5, editTextNumber6)
        val onComplete = UiCallbackLambda(4, this)
        watchCodeBoxes(boxes) { onComplete.invoke(true) }
        timerHelper.countDown()
    }

    override fun onDestroyView() {
        timerHelper.timer?.cancel()
        timerHelper.timer = null
        super.onDestroyView()
    }

    /** The countdown before the code may be sent again, and the sending. */
    class TimerHelper(private val fragment: SignVerifyMethodFragment) {
        @JvmField var timer: CountDownTimer? = null

        /** Sends the code again; the countdown starts over when the reply comes. */
        fun startCountdown(accountViewModel: AccountViewModel) {
            fragment.lifecycleScope.launch {
                val error = resendVerificationCode(fragment, accountViewModel)
                fragment.loader.visibility = View.GONE
                fragment.signConfirm.visibility = View.VISIBLE
                if (error != null) fragment.loadingSheet?.let { AlertDialogFragment.showAlert(it, "Gagal", error, "error") }
                countDown()
            }
        }

        fun countDown() {
            val label = fragment.labelResend
            label.setOnClickListener(null)
            timer?.cancel()
            timer = object : CountDownTimer(60_000L, 1_000L) {
                override fun onTick(millisUntilFinished: Long) {
                    label.text = fragment.getString(R.string.verification_resend_wait, (millisUntilFinished / 1000).toInt())
                }

                override fun onFinish() {
                    label.text = fragment.p(R.string.verification_resend)
                    label.setOnClickListener(ClickDispatcher(fragment, 7, label))
                }
            }.start()
        }
    }

    companion object {
        /** Empties the six boxes and puts the cursor in the first. */
        @JvmStatic
        fun clearInput(fragment: SignVerifyMethodFragment) {
            listOf(
                fragment.editTextNumber1, fragment.editTextNumber2, fragment.editTextNumber3,
                fragment.editTextNumber4, fragment.editTextNumber5, fragment.editTextNumber6
            ).forEach { it.text = null }
            fragment.editTextNumber1.requestFocus()
        }

        /** The session is open: the code's reply carried the token, kept for the next start; the home graph follows. */
        @JvmStatic
        fun onVerified(fragment: SignVerifyMethodFragment) {
            fragment.signViewModel.mode = null
            fragment.accountViewModel().saveSession()
        }
    }
}
