package app.purchase

import app.api.TransactionApi
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import retrofit2.Response

/**
 * Asks for the bill of the customer number in [destinationNumber] for the chosen postpaid product
 * (POST api/pascabayar/checkbill), sent with [authorization]; runs on the calling thread.
 */
fun PascabayarRequestCoroutine(
    fragment: PurchasePascabayarFragment,
    authorization: String,
    destinationNumber: TextInputEditText?,
    selected: Pascabayar?
): Response<JsonObject> {
    val body = JsonObject()
    body.addProperty("product_id", selected?.product_id)
    body.addProperty("customer_no", destinationNumber?.text?.toString()?.trim())
    return fragment.accountViewModel.service(TransactionApi::class.java, authorization).checkPascabayarBill(body).execute()
}
