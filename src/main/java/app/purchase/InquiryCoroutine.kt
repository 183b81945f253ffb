/*
 * Looks up a customer number through inquiryRequest on the IO dispatcher, then either shows the
 * customer's name and power tariff in a bottom sheet or reports the server's message in an error
 * alert. The loading dialog is dismissed only on the success path; on failure, loadingHelper turns
 * it into an alert. Cancellation is rethrown rather than shown.
 */
package app.purchase

import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dialog.showAlert

suspend fun PurchasePrabayarFragment.inquiryCoroutine(number: String) {
    try {
        val apiResponse = withContext(Dispatchers.IO) {
            with(this@inquiryCoroutine) {
                inquiryRequest(number)
            }
        }

        val json = apiResponse.body() as JsonObject?
        if (json != null && json.get("status")?.asBoolean == true) {
            val data = json.get("data")?.asJsonObject
            val name = data?.get("nama_pelanggan")?.asString
            val daya = data?.get("tarif_daya")?.asString
            // The sheet shows the text in the input field, not the number argument sent to the
            // server.
            val customerNumber = destinationNumber.text.toString()

            val details = arrayListOf(
                Detail("No. Pengisian", customerNumber, isBold = true),
                Detail("Nama Pelanggan", name, isBold = true),
                Detail("Tarif Daya", daya, isBold = true)
            )

            loadingHelper?.dismiss()
            sessionHelper?.setDetails(details)
            sessionHelper?.show(
                requireActivity().supportFragmentManager,
                "sheet_prchase_prabayar"
            )
        } else {
            // A successful HTTP reply whose status is false or absent shows its own message, or an
            // empty one.
            var message = json?.get("message")?.asString ?: ""
            // An HTTP error carries its message in the error body instead
            if (!apiResponse.raw().isSuccessful) {
                val data = apiResponse.errorBody()?.string()
                // Gson returns null for a null or empty error body, which leaves an empty message;
                // malformed JSON throws and is reported by the catch below.
                message = Gson().fromJson(data, DefaultResponse::class.java)?.message ?: ""
            }

            loadingHelper?.showAlert(title = "Gagal", message = message, status = "error")
        }
    } catch (e: Exception) {
        // A closed screen cancels the inquiry; that is no failure to show.
        if (e is CancellationException) throw e
        val message = e.message ?: "Error"
        loadingHelper?.showAlert(title = "Gagal", message = message, status = "error")
    }
}
