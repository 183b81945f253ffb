package account.actions

import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment
import retrofit2.Response

/** POST api/auth/delete through AccountDeleteRequestCoroutine, with the [reason]. */
@Suppress("UNCHECKED_CAST")
internal fun accountDeleteRequestCoroutine(fragment: AccountDeleteFragment, authorization: String, reason: String): Response<JsonObject> =
    AccountDeleteRequestCoroutine(fragment, authorization, reason, null).invokeSuspend(Unit) as Response<JsonObject>
