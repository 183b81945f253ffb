package app.purchase

import app.api.TransactionApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment
import retrofit2.Response

/** GET api/transaction/{transaction}/{id}: a prepaid or postpaid transaction's record. */
fun DetailInquiryRequest(fragment: DetailPurchaseFragment, authorization: String, transaction: String, id: Number): Response<JsonObject> =
    fragment.accountViewModel.service(TransactionApi::class.java, authorization).getTransactionById(transaction, id).execute()
