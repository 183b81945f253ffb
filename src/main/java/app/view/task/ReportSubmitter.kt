/*
 * Sends the report text on the IO dispatcher and, when the body's "status" is true, shows a
 * success alert with the server's message or a default text. Any other reply dismisses the loading
 * sheet and passes the raw error body to ReportFragment.showErrors. Exceptions are reported with
 * the tag "POST:/report-categories".
 */
package app.view.task

import android.view.View
import reporting.ErrorReporter
import dialog.AlertDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.helper.ReportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ReportSubmitter {

    suspend fun submit(textReport: TextInputEditText, fragment: ReportFragment, view: View) {
        try {
            val multiLines = textReport.text.toString()
            val response = withContext(Dispatchers.IO) { submitReport(fragment, multiLines) }

            val data = response.body() as JsonObject?
            if (data != null) {
                val status = data["status"]
                if (status != null && status.asBoolean) {
                    // This default is used only when the success body has no "message".
                    var message = "Kendala dan masukan kamu berhasil dikirim!"
                    val txt = data["message"]
                    if (txt != null) {
                        message = txt.asString
                    }
                    fragment.loadingSheet?.let { AlertDialogFragment.showAlert(it, "Berhasil", message, "success") }
                    return
                }
            }

            // Only the error body reaches showErrors, so a 2xx body with a false status just
            // dismisses the sheet.
            fragment.loadingSheet?.dismiss()
            val errorBody = response.errorBody()
            if (errorBody != null) {
                val str = errorBody.string()
                ReportFragment.showErrors(fragment, view, str)
            }
        } catch (error: Exception) {
            fragment.loadingSheet?.dismiss()
            fragment.viewModel().reportError(ErrorReporter.describe(error, "POST:/report-categories"))
        }
    }
}
