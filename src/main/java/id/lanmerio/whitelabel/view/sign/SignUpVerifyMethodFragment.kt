/*
 * Binds the first sign-up screen to a RegisterViewModel scoped to a navigation back stack entry,
 * so the later screens of that graph share its state. The view only renders the model's LiveData:
 * methods as radio buttons, the question, the error, the step and navigation. The buttons push the
 * trimmed form or code into the model through requestOtp and submitOtp. A "register" navigation
 * value moves on to signUpFragment with its bundle.
 */
package id.lanmerio.whitelabel.view.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.alarm.RegisterViewModel
import app.alarm.requestOtp
import app.alarm.submitOtp
import app.sign.DefaultProvider
import base.BaseFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod
import kotlinx.coroutines.launch
import lambdas.BackStackEntryLambda

/**
 * Sign-up's first step: the phone or email, how the one-time code is sent, and the answer to the
 * challenge's question; then the code. A verified code goes on to the registration form.
 */
class SignUpVerifyMethodFragment : BaseFragment() {
    /**
     * The entry is resolved only on the first view-model access. BackStackEntryLambda casts its
     * value to NavBackStackEntry.
     */
    private val backStackEntry = lazy { DefaultProvider(this, 3).invoke() }

    /** Shared by the sign-in graph's screens and built by Hilt's factory with its services. */
    val registerViewModel: RegisterViewModel by createViewModelLazy(
        RegisterViewModel::class,
        { BackStackEntryLambda(6, backStackEntry).invoke() as androidx.lifecycle.ViewModelStore },
        { BackStackEntryLambda(7, backStackEntry).invoke() as androidx.lifecycle.viewmodel.CreationExtras },
        { BackStackEntryLambda(8, backStackEntry, this).invoke() as androidx.lifecycle.ViewModelProvider.Factory }
    )

    override fun B(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_sign_up_verify_method, container, false)

    override fun M(view: View, savedInstanceState: Bundle?) {
        val phone = view.requireViewById<EditText>(R.id.signUpPhone)
        val email = view.requireViewById<EditText>(R.id.signUpEmail)
        val senders = view.requireViewById<RadioGroup>(R.id.signUpSenders)
        val answer = view.requireViewById<EditText>(R.id.signUpAnswer)
        val code = view.requireViewById<EditText>(R.id.signUpCode)
        val error = view.requireViewById<TextView>(R.id.signUpError)
        // Each field is prefilled only when its key is present.
        S?.getString("phoneNumber")?.let { phone.setText(it) }
        S?.getString("gmailEmail")?.let { email.setText(it) }

        val vm = registerViewModel
        // Every emission rebuilds the group, and the first method is checked by default. An empty
        // list leaves nothing checked.
        vm.verifyMethods.observe(viewLifecycleOwner) { methods ->
            senders.removeAllViews()
            methods.forEachIndexed { index, method ->
                senders.addView(RadioButton(requireContext()).apply {
                    // Generated ids let the RadioGroup track the checked button by id.
                    id = View.generateViewId()
                    text = method.name
                    // The VerifyMethod is kept on the button and read back when the code is
                    // requested.
                    tag = method
                    isChecked = index == 0
                })
            }
        }
        vm.question.observe(viewLifecycleOwner) { view.requireViewById<TextView>(R.id.signUpQuestion).text = it }
        // A null message clears the error text.
        vm.errorMessage.observe(viewLifecycleOwner) { error.text = it ?: "" }
        vm.step.observe(viewLifecycleOwner) {
            // The code entry is visible only in step "verifyOtp"; every other step hides it.
            view.requireViewById<View>(R.id.signUpCodeGroup).visibility =
                if (it == "verifyOtp") View.VISIBLE else View.GONE
        }
        vm.navigation.observe(viewLifecycleOwner) { target ->
            if (target?.first == "register") {
                // Cleared before navigating, because LiveData redelivers its last value to a new
                // observer and would otherwise navigate again when this view is recreated.
                vm.navigation.value = null
                NavHostFragment.findNavController(this).navigate(R.id.signUpFragment, target.second)
            }
        }
        view.requireViewById<View>(R.id.signUpRequest).setOnClickListener {
            // With no checked button, checkedRadioButtonId is -1, findViewById returns null and
            // the method is null.
            val method = senders.findViewById<RadioButton>(senders.checkedRadioButtonId)?.tag as VerifyMethod?
            error.text = ""
            // The form is stored in the model before the request, and requestOtp reads it from
            // there.
            vm.updateForm(phone.text.toString().trim(), email.text.toString().trim(), answer.text.toString().trim(), method)
            lifecycleScope.launch { requestOtp(vm, viewModel()) }
        }
        view.requireViewById<View>(R.id.signUpVerify).setOnClickListener {
            error.text = ""
            lifecycleScope.launch { submitOtp(vm, viewModel(), code.text.toString().trim()) }
        }
        // Methods load once per model. A recreated view gets the cached list from its observer.
        if (vm.verifyMethods.value == null) {
            vm.loadVerifyMethods(viewModel())
        }
    }
}
