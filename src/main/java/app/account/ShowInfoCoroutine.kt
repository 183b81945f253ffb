/*
 * Clears the home state, then resets the tab helper and shows it as "sheet_info" before fetching
 * info on the IO dispatcher. When status is true, the "info" object is parsed into Info and its
 * title, image and content fill the sheet. In every other case, and on any exception, a "Gagal"
 * error dialog is shown on the sheet.
 */
package app.account

import dialog.AlertDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.MainActivity
import id.lanmerio.whitelabel.modelnetwork.Info
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowInfoCoroutine(activity: MainActivity, id: Number?) {
    var errorMessage: String
    try {
        activity.getHomeViewModel().state.value = null
        activity.tabHelper?.reset()
        activity.tabHelper?.show(activity.supportFragmentManager, "sheet_info")

        val callback = withContext(Dispatchers.IO) {
            InfoFetchCoroutine(activity, id)
        }

        val body = callback.body() as JsonObject?
        if (body != null) {
            val status = body["status"]
            if (status?.asBoolean == true) {
                val content = Gson().fromJson<Info>(body["info"]?.toString(), Info::class.java)

                if (content != null) {
                    activity.tabHelper?.setInfo(content.title, content.image, content.content)
                }
                // This returns even when the info parses to null, so no dialog is shown in that
                // case.
                return
            }
        }

        errorMessage = body?.get("message")?.asString ?: ""
        // When tabHelper is null, the failure is not shown at all.
        activity.tabHelper?.let {
            AlertDialogFragment.showMessage(
                it,
                "Gagal",
                errorMessage,
                "error"
            )
        }
    } catch (e: Exception) {
        // The text "Error" is used when the exception has no message.
        errorMessage = e.message ?: "Error"
        activity.tabHelper?.let {
            AlertDialogFragment.showMessage(
                it,
                "Gagal",
                errorMessage,
                "error"
            )
        }
    }
}
