package app.account

import app.api.ApiFactory
import com.google.gson.JsonObject
import retrofit2.Response

/** GET api/customer with the session's authorization. */
fun CustomerFetchCoroutine(viewModel: AccountViewModel, authorization: String): Response<JsonObject> =
    ApiFactory.createAuthApi(viewModel.getApplication(), viewModel.baseUrl, authorization, 0)
        .getCustomer().execute()
