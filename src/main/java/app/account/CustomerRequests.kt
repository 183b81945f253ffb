package app.account

import app.api.AuthApi
import app.api.call.ApiClient
import com.google.gson.JsonObject
import retrofit2.Response

/** GET api/customer with the session's authorization. */
fun CustomerFetchCoroutine(viewModel: AccountViewModel, authorization: String): Response<JsonObject> =
    ApiClient.create(viewModel.baseUrl, authorization, true, AuthApi::class.java, "create(...)")
        .getCustomer().execute()
