/*
 * Posts a report: the chosen detail's keys as its category, and the typed text.
 */
package app.view.task

import app.api.ProductApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.helper.ReportFragment

/** POST api/reports: the chosen category and the text. */
internal fun submitReport(fragment: ReportFragment, content: String) = JsonObject().let { body ->
    body.addProperty("category", fragment.detail?.keys)
    body.addProperty("content", content)
    // execute() waits for the answer on the calling thread.
    fragment.viewModel().service(ProductApi::class.java).reports(body).execute()
}
