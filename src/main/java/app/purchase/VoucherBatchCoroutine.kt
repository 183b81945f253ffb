/*
 * Sends vouchers one by one through voucherRequest and reads each reply before sending the next. A
 * single voucher's success shows its alert directly. With several vouchers, each success moves
 * progress to the count done and records the server message in process under that voucher's index.
 * An unverified account or any failed reply ends the batch early. After the loop, a one-second
 * pause comes before the check that every voucher has an entry in process.
 */
package app.purchase

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.showAlert
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PurchasePrabayarFragment.voucherBatchCoroutine(
    vouchers: ArrayList<Voucher>,
    progress: MutableLiveData<Int>,
    process: HashMap<Int, String>,
    destinationNumber: String,
    pinValue: String,
    product: Product?
) {
    try {
        // The token is read once, so every voucher in the batch is sent with the same
        // authorization.
        val token = session().authorization()

        // Vouchers are sent one after another; a rejected one stops the batch
        for ((index, voucher) in vouchers.withIndex()) {
            val apiResponse = withContext(Dispatchers.IO) {
                with(this@voucherBatchCoroutine) {
                    voucherRequest(
                        token,
                        voucher,
                        destinationNumber,
                        pinValue,
                        product
                    )
                }
            }

            val json = apiResponse.body() as JsonObject?
            val errCode = json?.get("data")?.asJsonObject?.get("err_code")?.asString
            if (errCode == "ERR_NOT_VERIFIED") {
                loadingHelper?.dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                infoDialog?.show()
                // An unverified account can send no voucher, so the batch ends here, never
                // reported as complete.
                return
            }

            if (json != null && json.get("status")?.asBoolean == true) {
                val message = json.get("message")?.asString ?: ""
                // A single voucher reports through its own alert and adds nothing to process.
                if (vouchers.size == 1) {
                    loadingHelper?.showAlert(
                        title = "Berhasil",
                        message = message,
                        status = "wait"
                    )
                } else {
                    // progress counts finished vouchers, so after the second of three it reads 2.
                    progress.value = index + 1
                    process[index] = message
                }
            } else {
                // A successful HTTP reply with a false status shows an empty message and records
                // nothing in process; only an HTTP error fills in the error body's message.
                var message = ""
                if (!apiResponse.raw().isSuccessful) {
                    val data = apiResponse.errorBody()?.string()
                    message = Gson().fromJson(data, DefaultResponse::class.java)?.message ?: ""
                    process[index] = message
                }

                loadingHelper?.showAlert(
                    title = "Gagal",
                    message = message,
                    status = "error"
                )

                // The failure is the batch's outcome; the rest are not sent.
                return
            }
        }

        // delay suspends rather than blocks, and a cancellation during it is rethrown by the
        // catch.
        delay(1000)
        // It succeeds only when every voucher has an entry, for example 3 of 3.
        if (process.size == vouchers.size) {
            viewModel.setStep(0)
            loadingHelper?.showAlert(
                title = "Berhasil",
                message = "Semua voucher berhasil diproses",
                status = "wait"
            )
        }
    } catch (e: Exception) {
        // A closed screen cancels the batch; that is no failure to show.
        if (e is CancellationException) throw e
        val message = e.message ?: "Error"
        loadingHelper?.showAlert(title = "Gagal", message = message, status = "error")
    }
}
