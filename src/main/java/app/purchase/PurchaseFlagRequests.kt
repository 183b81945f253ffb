package app.purchase

import app.api.ProductApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import retrofit2.Response

/**
 * Asks the feature-flag service whether the omni purchase (FF_OMNI) is on for this account, as the
 * Flipt client does where it runs: {namespaceKey, flagKey, entityId, context}.
 */
fun PurchasePrabayarFragment.checkEnabledRequest(): Response<JsonObject> {
    val body = JsonObject()
    body.addProperty("namespaceKey", "default")
    body.addProperty("flagKey", "FF_OMNI")
    val client = accountViewModel.applicationClient.value as ApplicationClient?
    body.addProperty("entityId", client?.userInfo?.phoneNumber ?: "")
    body.add("context", JsonObject())
    return accountViewModel.service(ProductApi::class.java).evaluateBoolean(body).execute()
}
