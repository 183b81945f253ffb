/*
 * Loads the operator list for a purchase request: it raises the view model's loading flag, runs
 * the POST on the IO dispatcher and, on HTTP success, parses the body into ResponseOperator before
 * handing the list to setItems. On HTTP failure it takes the best available message and signs the
 * session out when the parsed title marks the user as unauthenticated. Any exception clears
 * loading and is shown through the session, tagged with the endpoint.
 */
package app.purchase

import app.account.AccountViewModel
import reporting.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseOperator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchOperators(viewModel: PurchaseViewModel, session: AccountViewModel, jsonObject: JsonObject) {
    try {
        viewModel.loading.setValue(true)
        val bearer = session.authorization()
        val todoCall = withContext(Dispatchers.IO) { postOperatorRequest(session,bearer,jsonObject) }
        if (todoCall.raw().isSuccessful) {
            val response = Gson().fromJson(todoCall.body().toString(), ResponseOperator::class.java)
            response.data?.let {
                // Only a one-element list is preselected, e.g. [A] selects A while [A, B] or []
                // clears the selection so the user must pick.
                if (it.isNotEmpty() && it.size == 1) {
                    val mObject = response.data!![0]
                    viewModel.selectedOperator.setValue(mObject)
                } else {
                    viewModel.selectedOperator.setValue(null)
                }
                viewModel.setItems(session,it)
            }
        } else {
            // Starts from the body's "message" field, or "" when absent; a message in the error
            // body then overrides it.
            var message = (todoCall.body() as JsonObject?)?.get("message")?.asString?:""
            val errorResponse = Gson().fromJson(todoCall.errorBody()?.string(), ErrorResponse::class.java)
            errorResponse?.message?.let { message = errorResponse.message!! }
            // Other failures only clear loading and show no error to the user.
            if (ErrorReporter.parse(message,"").getString("title") == "Unauthenticated.") {
                session.setLoggedIn(false)
            }
        }
        viewModel.loading.setValue(false)
    } catch (e: Exception) {
        viewModel.loading.setValue(false)
        session.showError(ErrorReporter.build(e,"POST:/prabayar/operator"))
    }
}
