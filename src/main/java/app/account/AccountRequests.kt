package app.account

import app.api.ProductApi
import app.api.call.ApiClient
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.MainActivity
import retrofit2.Response

/** GET api/info/{id}: one information item, under "info". */
internal fun InfoFetchCoroutine(activity: MainActivity, id: Number?): Response<JsonObject> {
    val session = activity.session()
    return ApiClient.create(session.baseUrl, session.authorization(), true, ProductApi::class.java, "create(...)")
        .getInfoById(id).execute()
}

/** POST api/update-firebase-token with the session's push token. */
internal fun AccountUpdateCoroutine(viewModel: AccountViewModel, data: JsonObject): Response<JsonObject> =
    ApiClient.create(viewModel.baseUrl, viewModel.authorization(), true, app.api.AuthApi::class.java, "create(...)")
        .updateFirebaseToken(data).execute()
