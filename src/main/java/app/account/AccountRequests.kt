package app.account

import app.api.AuthApi
import app.api.ProductApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.MainActivity
import retrofit2.Response

/** GET api/info/{id}: one information item, under "info". */
internal fun InfoFetchCoroutine(activity: MainActivity, id: Number?): Response<JsonObject> {
    return activity.session().service(ProductApi::class.java).getInfoById(id).execute()
}

/** POST api/update-firebase-token with the session's push token. */
internal fun AccountUpdateCoroutine(viewModel: AccountViewModel, data: JsonObject): Response<JsonObject> =
    viewModel.service(AuthApi::class.java).updateFirebaseToken(data).execute()
