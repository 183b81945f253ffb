/*
 * Runs a postpaid bill inquiry on the IO dispatcher and branches on the JSON body. An
 * ERR_NOT_VERIFIED code under data closes the loading dialog and shows the picker dialog; a true
 * status stores the parsed ResponseOmniinquiry and its detail items on the fragment and fills the
 * bottom sheet; anything else shows a failure alert with the best available message. Exceptions
 * show their own message, or "Error", in the same alert.
 */
package app.purchase

import dialog.AlertDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.modelnetwork.ResponseOmniinquiry
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine untuk inquiry tagihan postpaid.
suspend fun postpaidInquiry(fragment: PurchasePrabayarPostpaidFragment, number: String, et_phone_number: TextInputEditText, code: String, product: Product) {
    try {
        val th = withContext(Dispatchers.IO) { requestPostpaidInquiry(fragment,number, et_phone_number, code, product) }
        // The verification check comes first, so it wins even when status is true.
        val errCode = (th.body() as JsonObject?)?.get("data")?.asJsonObject?.get("err_code")?.asString
        if(errCode == "ERR_NOT_VERIFIED") {
            fragment.loadingDialog?.let { if(it.dialog!!.isShowing) it.dialog!!.dismiss() }
            fragment.pickerDialog?.show()
        } else if((th.body() as JsonObject?)?.get("status")!=null && (th.body() as JsonObject?)?.get("status")?.asBoolean!!) {
            fragment.loadingDialog?.Y(false,false)
            val responseOmniinquiry = Gson().fromJson(th.body() as JsonElement?, ResponseOmniinquiry::class.java)
            fragment.dataInquiry = responseOmniinquiry
            // A fresh list on each success keeps detail rows from an earlier inquiry out of the
            // sheet.
            fragment.itemInquiry = ArrayList()
            responseOmniinquiry.detail.let {
                for(item in it) {
                    fragment.itemInquiry.add(item)
                }
            }
            if(fragment.bottomSheet!=null) {
                // The sheet is filled, made non-cancelable and shown only when bottomSheet exists
                // and t() returns false; otherwise the stored result is not shown.
                if(!fragment.bottomSheet!!.t()){
                    fragment.bottomSheet!!.setSheetData(fragment.userInfo, fragment.itemInquiry, fragment.dataInquiry.price,fragment.dataInquiry.invoice,fragment.dataInquiry.message)
                    fragment.bottomSheet!!.dialog?.setCancelable(false)
                    fragment.bottomSheet!!.dialog?.setCanceledOnTouchOutside(false)
                    fragment.bottomSheet!!.b0(fragment.requireActivity().supportFragmentManager,"sheet_prchase_prabayar")
                }
            }
        } else {
            var message = (th.body() as JsonObject?)?.get("message")?.asString?:""
            // For HTTP errors the error body's data.description wins over its message, e.g.
            // message "A" with description "B" shows "B"; with neither, the message becomes empty.
            if (!th.raw().isSuccessful) {
                val errorResponse = Gson().fromJson(th.errorBody()?.string(), DefaultResponse::class.java)
                val desc = errorResponse?.data?.get("description")?.asString
                message = desc?:errorResponse?.message?:""
            }
            // Alerts go through loadingDialog, so when it is null a failure shows nothing.
            fragment.loadingDialog?.let { AlertDialogFragment.showAlert(it,"Gagal",message,"error") }
        }
    } catch (e:Exception) {
        val message = e.message?:"Error"
        fragment.loadingDialog?.let { AlertDialogFragment.showAlert(it,"Gagal",message,"error") }
    }
}
