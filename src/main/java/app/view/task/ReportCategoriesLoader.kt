/*
 * Fetches report categories with the stored authorization on the IO dispatcher and, when the
 * body's "status" is true, rebuilds the report sheet's ItemAdapter with one Detail(key, label) per
 * category. A failed reply shows a "Gagal" alert with the server message, hosted by the loading
 * sheet. Exceptions dismiss the sheet and are reported with the tag "GET:/report-categories".
 */
package app.view.task

import reporting.ErrorReporter
import adapters.ItemAdapter
import dialog.AlertDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.view.helper.ReportFragment
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ReportCategoriesLoader {

    suspend fun load(fragment: ReportFragment) {
        try {
            val authToken = fragment.viewModel().authorization()
            val response = withContext(Dispatchers.IO) { fetchReportCategories(fragment, authToken) }

            val data = response.body() as JsonObject?

            var message = ""
            var isSuccess = false
            if (data != null) {
                val status = data["status"]
                if (status != null && status.asBoolean) {
                    isSuccess = true
                }
            }
            if (isSuccess) {
                fragment.loadingSheet?.dismiss()

                val gson = Gson()
                val json = data.toString()
                val res = gson.fromJson(json, ResponseReport::class.java)
                val categories = res.categories
                // Null categories leave the current rows untouched.
                if (categories != null) {
                    // The casts require the adapter's items to be an ArrayList<Detail>; any other
                    // list type throws, and the catch block handles it.
                    val adapter = fragment.sheet.rvAdapter as ItemAdapter
                    (adapter.items as ArrayList<Detail>).clear()
                    // Clearing and notifying first drops the old rows, so a reload does not
                    // duplicate categories; rows are then appended in response order.
                    adapter.notifyDataSetChanged()
                    for (report in categories) {
                        val det = Detail(report.key, report.label)
                        val items = adapter.items as ArrayList<Detail>
                        val size = items.size
                        items.add(det)
                        val newSize = items.size
                        // Each add notifies the rows inserted from the old size. With 2 items
                        // present, the call is (2, 1).
                        adapter.notifyItemRangeInserted(size, newSize - size)
                    }
                }
                return
            }

            val txt = data?.get("message")
            if (txt != null) {
                message = txt.asString
            }
            if (!response.raw().isSuccessful) {
                val gson = Gson()
                val errorModel = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                // An error body that parses to null leaves the message empty, even when the body
                // held one.
                message = errorModel?.message ?: ""
            }
            fragment.loadingSheet?.let { AlertDialogFragment.showAlert(it, "Gagal", message, "error") }
        } catch (error: Exception) {
            fragment.loadingSheet?.dismiss()
            fragment.viewModel().reportError(ErrorReporter.describe(error, "GET:/report-categories"))
        }
    }
}
