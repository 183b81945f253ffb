package downline

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.downline.DownlineNewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownlineNewFragment.saveDownlineProfile(
    view: View,
    name: String,
    phone: String,
    email: String,
    markupPrepaid: String,
    markupPostpaid: String
) {
    try {
        val jsonObject = JsonObject().apply {
            addProperty("name", name)
            addProperty("phone", phone)
            addProperty("email", email)
            addProperty("markup_prabayar", markupPrepaid)
            addProperty("markup_pascabayar", markupPostpaid)
        }

        val response = withContext(Dispatchers.IO) {
            service.requestUpdateMember(jsonObject)
        }
        val responseBody = response.body
        val status = responseBody?.get("status")
        // A missing body, a missing status or a false status is treated as failure, and the
        // progress sheet is dismissed before the error is read.
        if (responseBody == null || status == null || status.asBoolean == false) {
            progressDialog?.dismiss()
            // Details are read from the error body, or from the body itself when a 2xx reply says
            // status false. With neither, the access below throws and the catch shows the
            // exception message.
            val errorResponse = Gson().fromJson(
                response.errorBody?.string() ?: responseBody?.toString(),
                ErrorResponse::class.java
            )
            // Field errors go back into the form; otherwise the message is shown, falling back to
            // "Unknown error".
            if (errorResponse.errors != null) {
                DownlineNewFragment.showFieldErrors(this, Gson().toJsonTree(errorResponse.errors).asJsonObject)
            } else {
                progressDialog?.let { fragment ->
                    AlertDialogFragment.showStatus(
                        fragment,
                        "Gagal",
                        errorResponse.message ?: "Unknown error",
                        "error"
                    )
                }
            }
            return
        }

        val message = responseBody.get("message")?.asString ?: ""
        progressDialog?.let {
            AlertDialogFragment.showStatus(
                it,
                "Berhasil",
                message,
                "success"
            )
        }
    } catch (e: Exception) {
        // Exceptions are shown to the user through their message rather than reported.
        val messageError = e.message ?: "Error"
        progressDialog?.let {
            AlertDialogFragment.showStatus(
                it,
                "Gagal",
                messageError,
                "error"
            )
        }
    }
}
