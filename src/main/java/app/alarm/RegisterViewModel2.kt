package app.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AuthApi

class RegisterViewModel2(
    private val fetchInterfaceAccount: AuthApi
) : ViewModel() {

    private val otpLoadingMutable = MutableLiveData<Boolean>()
    val otpLoading: LiveData<Boolean> = otpLoadingMutable

    private val formNameMutable = MutableLiveData<String>()
    val formName: LiveData<String> = formNameMutable

    private val formEmailMutable = MutableLiveData<String>()
    val formEmail: LiveData<String> = formEmailMutable

    private val formPhoneMutable = MutableLiveData<String>()
    val formPhone: LiveData<String> = formPhoneMutable

    private val formCityMutable = MutableLiveData<Boolean>()
    val formCity: LiveData<Boolean> = formCityMutable

    private val formAgreedMutable = MutableLiveData<Boolean>()
    val formAgreed: LiveData<Boolean> = formAgreedMutable

    internal val otpSentMutable = MutableLiveData<Boolean>()
    @JvmField val otpSent: LiveData<Boolean> = otpSentMutable

    internal val eventMutable = MutableLiveData<Pair<String, Any?>>()
    @JvmField val event: LiveData<Pair<String, Any?>> = eventMutable

    internal val errorMessageMutable = MutableLiveData<String>()
    @JvmField val errorMessage: LiveData<String> = errorMessageMutable

    /**
     * Recomputed whenever any of the five form fields changes, but only while formValid itself is
     * observed. It reads false until a source emits.
     */
    @JvmField val formValid = object : MediatorLiveData<Boolean>() {
        init {
            // Observe perubahan dari data input
            addSource(formName) { updateFormValidity(this@RegisterViewModel2) }
            addSource(formEmail) { updateFormValidity(this@RegisterViewModel2) }
            addSource(formPhone) { updateFormValidity(this@RegisterViewModel2) }
            addSource(formCity) { updateFormValidity(this@RegisterViewModel2) }
            addSource(formAgreed) { updateFormValidity(this@RegisterViewModel2) }
            value = false // Nilai awal
        }
    }

    // Jika false, email / nomor telepon boleh kosong
    @JvmField var emailChecked: Boolean? = false
    /**
     * Only an exact false exempts the field. A null flag counts as checked, so an empty value then
     * fails validation.
     */
    @JvmField var phoneChecked: Boolean? = false

    /** The backend that the registration goes to. */
    val repository: AuthApi get() = fetchInterfaceAccount

    /** The form's fields under the names that the sign-up button reads them by. */
    @JvmField val username = formNameMutable
    @JvmField val phoneNumber = formPhoneMutable
    @JvmField val email = formEmailMutable

    /** The referral code, which a registration with a referrer sends. */
    @JvmField val referredBy = MutableLiveData<String>()

    /** The two agreements of the form: terms and conditions, and the privacy policy. */
    @JvmField val agreedTerms = formAgreedMutable
    @JvmField val agreedPrivacy = formCityMutable

    /** Whether the registration request runs. */
    @JvmField val loading = MutableLiveData<Boolean>()

    companion object {
        // Method untuk memvalidasi form
        @JvmStatic
        fun updateFormValidity(viewModel: RegisterViewModel2) {
            val name = viewModel.formName.value.orEmpty()
            val email = viewModel.formEmail.value.orEmpty()
            val phone = viewModel.formPhone.value.orEmpty()
            val city = viewModel.formCity.value == true
            val agreed = viewModel.formAgreed.value == true

            viewModel.formValid.value = (email.isNotEmpty() || viewModel.emailChecked == false) &&
                    (phone.isNotEmpty() || viewModel.phoneChecked == false) &&
                    name.isNotEmpty() && city && agreed
        }
    }
}
