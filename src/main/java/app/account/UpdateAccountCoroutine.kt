/*
 * Sends the account update on the IO dispatcher. A failed update, whether from the response or
 * from an exception, is only printed to standard output. In every path the view model ends up
 * logged in.
 */
package app.account

import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UpdateAccountCoroutine(viewModel: AccountViewModel, data: JsonObject) {
    try {
        val callback = withContext(Dispatchers.IO) {
            AccountUpdateCoroutine(viewModel, data)
        }
        val body = callback.body() as JsonObject?
        if (body?.get("status")?.asBoolean != true) {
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

            println(errorMessage)
        }

        // The failure branch does not return, so this line also runs after a failed update.
        if (viewModel.loggedIn.value != true) {
            viewModel.setLoggedIn(true)
        }
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Error"
        println(errorMessage)

        // After an exception the user is still set as logged in, just as after a failed response.
        if (viewModel.loggedIn.value != true) {
            viewModel.setLoggedIn(true)
        }
    }
}
