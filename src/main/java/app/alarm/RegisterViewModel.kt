/*
 * Holds the sign-up form state as LiveData and drives the first registration steps.
 * loadVerifyMethods fetches the verify methods and, on a status-true response, calls
 * fetchChallenge in the same coroutine. fetchChallenge stores the challenge keys, any
 * proof-of-work solution and the question, then sets step to "default". The plain vars
 * powSolution, challengeKey and challengeKeyPow are shared state for the request objects that
 * receive this view model, so a challenge fetch must come first. Each failure path shown clears
 * loading and sets errorMessage.
 */
package app.alarm

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.api.AuthApi
import reporting.ErrorReporter
import com.google.gson.JsonObject
import retrofit2.Response
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseVerifyMethod
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * loading, step, errorMessage and navigation are exposed as mutable so the top-level requestOtp
 * and submitOtp functions can write them.
 */
class RegisterViewModel(context: Context, val fetchInterfaceAccount: AuthApi) : ViewModel() {

    private val _phone = MutableLiveData<String>()
    val phone: LiveData<String> = _phone

    private val _email = MutableLiveData<String>()
    val email: LiveData<String> = _email

    private val _question = MutableLiveData<String>()
    val question: LiveData<String> = _question

    private val _referralCode = MutableLiveData<String>()
    val referralCode: LiveData<String> = _referralCode

    private val _loading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = _loading

    /**
     * Holds a destination name and its arguments; submitOtp sets ("register", bundle) after a
     * successful code check.
     */
    private val _fetchAccountNavigation = MutableLiveData<Pair<String, Bundle>?>()
    val navigation = _fetchAccountNavigation

    private val _step = MutableLiveData<String?>()
    val step: MutableLiveData<String?> = _step

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: MutableLiveData<String?> = _errorMessage

    private val _cooldownSeconds = MutableLiveData<Any?>()
    val cooldownSeconds: LiveData<Any?> = _cooldownSeconds

    private val _verifyMethods = MutableLiveData<ArrayList<VerifyMethod>>()
    val verifyMethods = _verifyMethods

    /**
     * These stay empty until fetchChallenge fills them.
     */
    var powSolution = ""
    var challengeKey = ""
    var challengeKeyPow = ""
    /**
     * While this is false, updateCanSubmit accepts an empty referral code; true or null makes a
     * code required.
     */
    var referralValid: Boolean? = false

    val canSubmit = MediatorLiveData<Boolean>()

    // Re-evaluate whether the form can be submitted whenever an input changes
    init {
        canSubmit.addSource(_phone) { updateCanSubmit() }
        canSubmit.addSource(_email) { updateCanSubmit() }
        canSubmit.addSource(_referralCode) { updateCanSubmit() }
        canSubmit.value = false
    }

    /** The sign-up form's fields: the phone, the email, the answer and the chosen sender. */
    fun updateForm(phone: String, email: String, answer: String, method: VerifyMethod?) {
        _phone.value = phone
        _email.value = email
        _referralCode.value = answer
        _cooldownSeconds.value = method
    }

    /**
     * Needs a referral code (unless referralValid is false) and a phone or an email. Example:
     * phone "0812", email and referral empty, referralValid false gives true; with referralValid
     * true it gives false.
     */
    fun updateCanSubmit() {
        val p = _phone.value.orEmpty()
        val e = _email.value.orEmpty()
        val r = _referralCode.value.orEmpty()
        canSubmit.value = (r.isNotEmpty() || referralValid == false) && (p.isNotEmpty() || e.isNotEmpty())
    }

    /**
     * Loads a new challenge and solves its proof of work when one is given, before publishing the
     * step. Every outcome clears loading.
     */
    suspend fun fetchChallenge(sharedViewModel: AccountViewModel) {
        try {
            // A response of another type throws ClassCastException, which the catch below handles.
            val getData = withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                (LoadConfigRequest(this@RegisterViewModel, null).invokeSuspend(Unit) as Response<JsonObject>)
            }
            // A failed status returns here, leaving step, question and keys as they were; a null
            // error body parses to null and shows "Unknown error".
            if (!getData.isSuccessful) {
                _loading.value = false
                val errorBody =
                    Gson().fromJson(getData.errorBody()?.string(), ErrorResponse::class.java)
                _errorMessage.value = errorBody?.message ?: "Unknown error"
                return
            }
            val dataResponse = getData.body()
            // Missing fields become empty strings and a missing difficulty becomes 0, which skips
            // the solver.
            challengeKeyPow = dataResponse?.getAsJsonObject("data")?.get("challenge_key_pow")?.asString.orEmpty()
            val challengePow = dataResponse?.getAsJsonObject("data")?.get("challenge")?.asString.orEmpty()
            val challengeDifficulty =
                dataResponse?.getAsJsonObject("data")?.get("difficulty")?.asInt ?: 0
            // Solve the proof-of-work challenge off the main thread when one is given
            if (challengePow.isNotEmpty() && challengeDifficulty > 0) {
                // Without a challenge, powSolution keeps the value from the previous fetch.
                powSolution = withContext(Dispatchers.Default) {
                    ProofOfWorkSolver(
                        this@RegisterViewModel,
                        challengePow,
                        challengeDifficulty,
                        null
                    ).invokeSuspend(Unit) as String
                }
            }
            _step.value = "default"
            challengeKey = dataResponse?.getAsJsonObject("data")?.get("challenge_key")?.asString.orEmpty()
            val questionData = dataResponse?.getAsJsonObject("data")?.get("question")?.asString.orEmpty()
            _question.value = questionData
            _loading.value = false
        } catch (e: Exception) {
            _loading.value = false
            _errorMessage.value = e.message
            val problemDetails = ErrorReporter.toJson(e, "GET:/auth/chalenge")
            sharedViewModel.reportError(problemDetails)
        }
    }

    /**
     * Fetches the verify methods and then the challenge in the same coroutine. The challenge is
     * fetched only after a response with status true; any other outcome clears loading.
     */
    fun loadVerifyMethods(sharedViewModel: AccountViewModel) {
        // Set before launching, so observers see loading before any request starts.
        _loading.value = true
        viewModelScope.launch {
            try {
                val getData = withContext(Dispatchers.IO) {
                    @Suppress("UNCHECKED_CAST")
                    (LoadSettingsRequest(this@RegisterViewModel, null).invokeSuspend(Unit) as Response<JsonObject>)
                }
                if (getData.isSuccessful) {
                    val dataResponse = getData.body()
                    // A success without status true clears loading but leaves errorMessage
                    // unchanged.
                    if (dataResponse?.get("status")?.asBoolean == true) {
                        val methodResponse = Gson().fromJson(
                            dataResponse.toString(),
                            ResponseVerifyMethod::class.java
                        )
                        if(methodResponse.data != null) {
                            _verifyMethods.value = methodResponse.data as ArrayList<VerifyMethod>
                        }
                        // Awaited rather than launched, so loading stays true until the challenge
                        // is done and its errors go to fetchChallenge's own catch.
                        fetchChallenge(sharedViewModel)
                    } else {
                        _loading.value = false
                    }
                } else {
                    _loading.value = false
                    val errorBody = Gson().fromJson(
                        getData.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                    if(errorBody.errors != null){
                        _errorMessage.value = errorBody.errors.toString()
                    } else {
                        _errorMessage.value = errorBody.message ?: "Unknown error"
                    }
                }
            } catch (e: Exception) {
                _loading.value = false
                _errorMessage.value = e.message
                val problemDetails = ErrorReporter.toJson(e, "POST:/auth/register/verify-otp")
                sharedViewModel.reportError(problemDetails)
            }
        }
    }
}
