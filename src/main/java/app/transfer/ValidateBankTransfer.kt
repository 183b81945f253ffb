/*
 * Validates the destination account on the IO dispatcher before a bank transfer. On a true status
 * it reads the account holder and admin fee from "data" and builds four confirmation rows. It then
 * hands these to the adapter and shows it under the tag "sheet_transfer_confirmation". Failures
 * show an error status, and exceptions are reported under the validate endpoint.
 */
package app.transfer

import android.util.Log
import com.google.gson.Gson
import dialog.showStatus
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import report.toErrorReport
import util.formatRupiah
import util.toPlainNumber

suspend fun TransferBankFragment.ValidateBankTransfer(amount: String, bankCode: String, accountNumber: String) {
    try {
        // Unlike SendBankTransfer, this request is sent without an authorization header.
        val response = withContext(Dispatchers.IO){ValidateTransferRequest(accountNumber, bankCode, amount)}

        val body = response.body()
        if (body != null && body["status"]?.asBoolean == true) {
            loadingSheet?.Y(false, false)
            // Missing fields become empty strings rather than failing.
            val noRekening = body["data"]?.asJsonObject?.get("no_rekening")?.asString.orEmpty()
            val accountHolder = body["data"]?.asJsonObject?.get("account_holder")?.asString.orEmpty()
            val feeAdmin = body["data"]?.asJsonObject?.get("fee_admin")?.asString.orEmpty()
            // A null adapter makes this comparison false, so no confirmation is shown.
            if (adapter?.t() == false) {
                val listTxDetail = arrayListOf(Detail("No. Rekening", noRekening, copied = true),
                    Detail("Nama", accountHolder, copied = true),
                    Detail("Nominal Transfer", amount.toPlainNumber().toLong().formatRupiah(true), copied = true),
                    Detail("Biaya Admin", feeAdmin.toPlainNumber().toLong().formatRupiah(true), copied = true)
                )
                // The raw amount string is passed here, not the formatted Rupiah text shown in the
                // rows.
                adapter?.setTransferData(listTxDetail, bankCode, accountHolder, amount)
                adapter?.b0(requireActivity().supportFragmentManager, "sheet_transfer_confirmation")
            }
        } else {
            var responses = body?.get("message")?.asString ?: ""
            // For a non-2xx response the error body's message replaces the body message, and the
            // error status is shown instead of the confirmation.
            if (!response.raw().isSuccessful) {
                val errorBody = response.errorBody()?.string()
                val gson = Gson()
                val errorResponse = gson.fromJson(errorBody, DefaultResponse::class.java)
                responses = errorResponse?.message ?: ""
            }
            loadingSheet?.showStatus("Gagal", responses, "error")
        }
    } catch (e: Exception) {
        Log.e("message", e.message?:"Error")
        loadingSheet?.Y(false, false)
        accountViewModel.reportError(e.toErrorReport("POST:/sendmoney/validate"))
    }
}
