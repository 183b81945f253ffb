/*
 * Fetches the customer record on the IO dispatcher and either publishes it to the view model or
 * treats the response as a failure. The loading flag is set before the call and cleared after it,
 * or in the catch block when an exception is thrown. On success, the "data" JSON is stored as
 * userInfoString before loadUserInfo runs, the login status is raised to true, and the messaging
 * token request starts when Firebase is initialised and a session is stored. On failure, the user
 * is logged out only when the parsed error's title is "Unauthenticated.".
 */
package app.account

import android.content.Context
import app.alarm.TaskCompleteListener
import reporting.ErrorReporter
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.firebase.FirebaseApp

suspend fun FetchCustomerCoroutine(viewModel: AccountViewModel, context: Context) {
    val endpoint = "get:/customer"
    try {
        viewModel.setLoading(true)
        val authorization = viewModel.authorization()
        val callback = withContext(Dispatchers.IO) {
            CustomerFetchCoroutine(viewModel, authorization)
        }
        viewModel.setLoading(false)
        val body = callback.body() as JsonObject?
        if (body == null || body["status"]?.asBoolean != true) {
            var errorMessage = body?.get("message")?.asString ?: ""

            // The error body's message replaces the body message only for a non-success HTTP
            // response, and only when it parses to a non-null message.
            if (!callback.raw().isSuccessful) {
                val error = Gson().fromJson(callback.errorBody()?.string(), ErrorResponse::class.java)
                val message = error?.message
                if (message != null) {
                    errorMessage = message
                }
            }

            val errorResponse = ErrorReporter.parseError(errorMessage, "")
            val title = errorResponse.getString("title")
            if ("Unauthenticated." == title) {
                viewModel.setLoggedIn(false)
            }
            return
        }

        // A true status with no "data" ends the call without any change.
        body.get("data")?.let {
            viewModel.userInfoString = Gson().toJson(it)
            viewModel.loadUserInfo()

            // Login is set only when it is null or false, so a true status is not set again.
            if (viewModel.loginStatus.value == null || viewModel.loginStatus.value == false) {
                viewModel.setLoggedIn(true)
            }

            context.applicationContext
            if (FirebaseApp.getApps(context).isNotEmpty()) {
                val prefs = context.getSharedPreferences("account", 0)
                val session = prefs.getString("session", null)

                // The token request starts only when the "account" preferences hold a "session"
                // string.
                if (session != null) {
                    viewModel.sessionToken = session
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskCompleteListener(viewModel, 1));
                }
            }
        }
    } catch (e: Exception) {
        viewModel.setLoading(false)
        viewModel.showError(ErrorReporter.reportError(e, endpoint))
    }
}
