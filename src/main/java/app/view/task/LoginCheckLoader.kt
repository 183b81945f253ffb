/*
 * Checks the stored authorization with the server and, on success, moves the returned user data
 * into the view model and restarts MainActivity logged in. On that path it also sets the view
 * model's GCM flag and, when Firebase is initialized and a session string exists, requests the
 * messaging token. On failure it takes the message from the body or error body, and reopens
 * MainActivity logged out only when that message parses to a "title" of "Unauthenticated.".
 */
package app.view.task

import android.content.Context
import android.content.Intent
import app.alarm.TaskCompleteListener
import com.google.firebase.FirebaseApp
import reporting.ErrorReporter
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.MainActivity
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.helper.PageErrorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object LoginCheckLoader {

    suspend fun check(fragment: PageErrorFragment, context: Context) {
        try {
            // Loading goes on before the token is read and off once the request returns. The catch
            // block also turns it off, so an exception does not leave it on.
            fragment.viewModel().setLoading(true)
            val authToken = fragment.viewModel().authorization()
            val response = withContext(Dispatchers.IO) { loginCheck(fragment, authToken) }
            fragment.viewModel().setLoading(false)

            val data: JsonObject? = response.body() as JsonObject?
            var message = ""

            if (data != null) {
                val status = data["status"]
                if (status != null && status.asBoolean) {
                    val dataJson = data["data"]
                    if (dataJson != null) {
                        val userInfoJson = Gson().toJson(dataJson)
                        fragment.viewModel().userInfoString = userInfoJson
                        fragment.viewModel().loadUserInfo()
                        // The flag is updated only when it is unset or false, so a true value
                        // triggers no update.
                        if (fragment.viewModel().gcmInfo.value == null ||
                            fragment.viewModel().gcmInfo.value == false) {
                            fragment.viewModel().updateGcmInfo(true)
                        }
                        val app = context.applicationContext
                        // Token registration runs only when a Firebase app exists and "account"
                        // preferences hold a "session" string. The session goes into the view
                        // model before the token request, whose listener receives the view model
                        // and 1.
                        if (FirebaseApp.getApps(context).isNotEmpty()) {
                            val preference = context.getSharedPreferences("account", Context.MODE_PRIVATE)
                            val sessSystem = preference.getString("session", null)
                            if (sessSystem != null) {
                                fragment.viewModel().sessionToken = sessSystem
                                FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskCompleteListener(fragment.viewModel(), 1))
                            }
                        }

                        val i = Intent(fragment.requireContext(), MainActivity::class.java)
                        i.putExtra("userInfoString", fragment.viewModel().userInfoString)
                        i.putExtra("login", true)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        // CLEAR_TASK together with NEW_TASK starts MainActivity as a fresh task,
                        // so the error page and the rest of the back stack are removed.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        fragment.startActivity(i)
                    }
                    // A true status returns even when "data" is missing, so that case neither
                    // navigates nor looks at the message.
                    return
                }
            }

            message = data?.get("message")?.asString ?: ""

            if (!response.raw().isSuccessful) {
                val gson = Gson()
                val errorModel = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                // An error body whose message parses to null keeps the message taken from the
                // body.
                message = errorModel?.message ?: message
            }

            // Only an exact "Unauthenticated." title leads to navigation; any other failure ends
            // here with no navigation or alert.
            if (ErrorReporter.parseJson(message, "").getString("title") == "Unauthenticated.") {
                val i = Intent(fragment.requireContext(), MainActivity::class.java)
                i.putExtra("userInfoString", fragment.viewModel().userInfoString)
                i.putExtra("login", false)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(i)
            }
        } catch (error: Exception) {
            fragment.viewModel().setLoading(false)
            // The exception is only printed, not reported through the view model.
            println(error.message ?: "Error")
        }
    }
}
