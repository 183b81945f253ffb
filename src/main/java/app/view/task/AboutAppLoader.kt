/*
 * Fetches the app's about settings on the IO dispatcher, then fills the about, email and contact
 * text views from the response's "data" object. Success needs a JSON body whose "status" is true.
 * Any other outcome builds a message and shows it through AlertDialogFragment, hosted by the
 * fragment's loading sheet. Exceptions go to the view model's reportError, tagged "GET:/setting".
 */
package app.view.task

import android.view.View
import android.widget.TextView
import reporting.ErrorReporter
import dialog.AlertDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.helper.AboutAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AboutAppLoader {

    suspend fun load(fragment: AboutAppFragment, view: View) {
        try {
            val response = withContext(Dispatchers.IO) { fetchAboutApp(fragment) }
            var isSuccess = false
            var txtMsg = ""
            val data: JsonObject? = response.body() as JsonObject?
            if (data != null) {
                val status = data["status"]
                // A missing or false "status" leaves isSuccess false, so a body like
                // {"status":false,"message":"x"} takes the failure branch and shows "x".
                if (status != null && status.asBoolean) {
                    isSuccess = true
                }
            }
            if (isSuccess) {
                fragment.loadingSheet?.dismiss()

                val dataObj = data?.get("data")?.asJsonObject
                if (dataObj != null) {
                    // If "email", "phone" or "description" is absent, the lookup gives null and
                    // asString throws, so the catch block handles it after the sheet was already
                    // dismissed.
                    val emailInfo = "Email : " + dataObj["email"].asString
                    val callInfo = "Kontak : " + dataObj["phone"].asString
                    val infoAbout = dataObj["description"].asString
                    view.findViewById<TextView>(R.id.txt_seputar_app).text = infoAbout
                    view.findViewById<TextView>(R.id.txt_email).text = emailInfo
                    view.findViewById<TextView>(R.id.txt_call).text = callInfo
                }
            } else {
                val txt = data?.get("message")
                if (txt != null) {
                    txtMsg = txt.asString
                }
                // For a non-2xx reply, the error body's message replaces any body message, and the
                // message becomes empty when that body parses to null.
                if (!response.raw().isSuccessful) {
                    val gson = Gson()
                    val errorModel = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    txtMsg = errorModel?.message ?: ""
                }
                fragment.loadingSheet?.let { AlertDialogFragment.showAlert(it, "Gagal", txtMsg, "error") }
            }
        } catch (error: Exception) {
            fragment.viewModel().reportError(ErrorReporter.describe(error, "GET:/setting"))
        }
    }
}
