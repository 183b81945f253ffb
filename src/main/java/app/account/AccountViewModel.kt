package app.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.call.ApiClient
import com.google.gson.Gson
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.model.UserClient
import id.lanmerio.whitelabel.modelnetwork.Account
import kotlinx.coroutines.launch

/**
 * The signed-in account, shared by an activity and its fragments: the session token, the customer
 * record as JSON and the state that the screens observe.
 */
class AccountViewModel(application: Application) : AndroidViewModel(application) {

    /** The backend's base URL, a setting (R.string.base_url) that ends in "/". */
    @JvmField
    var baseUrl: String = application.getString(R.string.base_url)

    /** The server that issued the session's token, which the web home sends it to. */
    @JvmField var tokenServer: String? = null

    @JvmField
    var deviceId: String? = null

    /** The access token of the session, stored in the "account" preferences. */
    @JvmField
    var token: String? = null

    /** The session id that goes with the push token. */
    @JvmField
    var sessionToken: String? = null

    /** The push notification's action that started the app, as JSON. */
    @JvmField
    var action: String? = null

    /** The customer record (api/customer's data) as JSON. */
    @JvmField
    var userInfoString: String? = null

    @JvmField
    var firebaseToken: String? = null

    /** The page that the activity (LinksActivity, DownlineActivity) opened, so that it opens once. */
    @JvmField
    var destinationId: Int? = null

    @JvmField
    val stateLiveData = MutableLiveData<Any?>()

    @JvmField
    val loadingLiveData = MutableLiveData<Boolean>()

    @JvmField
    val errorMessage = MutableLiveData<String>()

    @JvmField
    val loginStatus = MutableLiveData<Boolean>()
    val loggedIn get() = loginStatus

    @JvmField
    val gcmInfo = MutableLiveData<Boolean>()

    @JvmField
    val account = MutableLiveData<Account?>()

    @JvmField
    val tokenFailed = MutableLiveData<Boolean>()

    /** A page that the shown activity is asked to open, by its destination id. */
    @JvmField
    val navigation = MutableLiveData<Int?>()

    /** The Authorization header of the session. */
    fun authorization(): String = "Bearer " + (token ?: "")

    fun setLoading(loading: Boolean) = loadingLiveData.postValue(loading)

    fun showError(error: String) = errorMessage.postValue(error)

    fun reportError(error: String) = showError(error)

    fun reportError(error: org.json.JSONObject) = showError(error.toString())

    fun postError(error: String) = showError(error)

    fun handleError(error: org.json.JSONObject) = showError(error.toString())

    fun setLoggedIn(loggedIn: Boolean) {
        loginStatus.value = loggedIn
    }

    fun updateGcmInfo(enabled: Boolean) = gcmInfo.postValue(enabled)

    fun setTokenFailed(failed: Boolean) = tokenFailed.postValue(failed)

    fun setFirebaseToken(pushToken: String) {
        firebaseToken = pushToken
    }

    /** Stores the session's token, so that the next start finds it. */
    fun setToken(accessToken: String?) {
        token = accessToken
        getApplication<Application>().getSharedPreferences("account", Context.MODE_PRIVATE)
            .edit().putString("token", accessToken).apply()
    }

    /**
     * Stores the session that a sign-in returned ([token], [sessionToken], [userInfoString]), so
     * that the next start finds it, and marks the account signed in.
     */
    fun saveSession() {
        getApplication<Application>().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
            .putString("token", token)
            .putString("session", sessionToken)
            .apply()
        loadUserInfo()
        setLoggedIn(true)
    }

    /** The account under the name the native home observes. */
    @JvmField val accountData = account

    /** Restores the stored token for the home's requests, unless a session already set one. */
    fun init(context: Context) {
        if (token == null) token = context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("token", null)
    }

    /** Parses [userInfoString] into [account], and into the user of [applicationClient]. */
    fun loadUserInfo() {
        accountJson = userInfoString
        userInfo = userInfoString
        app.AppUtils.userInfo = userInfoString
        account.postValue(userInfoString?.let { Gson().fromJson(it, Account::class.java) })
        val client = applicationClient.value ?: ApplicationClient()
        client.userInfo = userInfoString?.let { Gson().fromJson(it, UserClient::class.java) } ?: client.userInfo
        applicationClient.postValue(client)
    }

    /** The session's client, which the sign and account screens read and fill. */
    val applicationClient = MutableLiveData(ApplicationClient(userInfo = UserClient()))

    fun applicationClient() = applicationClient

    fun getClient() = applicationClient

    fun userLiveData() = applicationClient

    fun setApplicationClient(client: ApplicationClient?) {
        applicationClient.value = client
    }

    /** A PIN was set: the client with it becomes the session's. */
    fun onPinSet(client: ApplicationClient?) = saveClient(client)

    /** Keeps [client] as the session's, with its user as the stored user info. */
    fun saveClient(client: ApplicationClient?) {
        setApplicationClient(client)
        userInfoString = client?.userInfo?.let { Gson().toJson(it) } ?: userInfoString
    }

    /** The splash posts its route once the application config is stored. */
    fun openCareCenter(route: Int) {
        stateLiveData.value = route
    }

    /**
     * Opens MainActivity: signed in when the stored token still gets the customer record, on the
     * sign-in screen otherwise.
     */
    fun openMain(activity: Activity, intent: Intent, extras: Bundle?) {
        viewModelScope.launch {
            if (token != null) {
                FetchCustomerCoroutine(this@AccountViewModel, activity)
            }
            intent.putExtra("login", loginStatus.value == true)
            intent.putExtra("userInfoString", userInfoString)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /** The session's token, session id and customer record under the names the screens use. */
    var accessToken: String?
        get() = token
        set(value) {
            token = value
        }

    var sessionId: String?
        get() = sessionToken
        set(value) {
            sessionToken = value
        }

    var customer: String?
        get() = userInfoString
        set(value) {
            userInfoString = value
        }

    /** The stored user info under the names that the screens read as fields; [loadUserInfo] keeps them. */
    @JvmField
    var accountJson: String? = null

    @JvmField
    var userInfo: String? = null

    /** Whether the push token is registered with the backend. */
    fun setTokenRegistered(registered: Boolean) = updateGcmInfo(registered)

    /** Set each time the customer record has been fetched again ([fetchAccount], [refresh]). */
    @JvmField val refreshEvent = MutableLiveData<Boolean>()

    /**
     * Fetches the customer record again, showing the loader when [showLoading] says so; the pages
     * that show it (the account menu) are told through [refreshEvent].
     */
    fun fetchAccount(showLoading: Boolean) {
        viewModelScope.launch {
            if (showLoading) setLoading(true)
            FetchCustomerCoroutine(this@AccountViewModel, getApplication())
            // Posted, so that it comes after the account that the fetch posts.
            refreshEvent.postValue(true)
        }
    }

    fun refresh() = fetchAccount(false)

    /** A client of the backend at [baseUrl] that sends [authorization]. */
    fun <T> service(type: Class<T>, authorization: String? = authorization()): T =
        ApiClient.create(baseUrl, authorization, true, type, "create(...)")

    /** The payment methods and deposit requests of api/v2. */
    val accountService = AccountService(this)
}

