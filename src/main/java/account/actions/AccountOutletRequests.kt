package account.actions

import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountOutletFragment
import retrofit2.Response

/** POST api/update-data-outlet through AccountOutletUpdateCoroutine, with the outlet's new [name]. */
@Suppress("UNCHECKED_CAST")
internal fun accountOutletUpdateCoroutine(fragment: AccountOutletFragment, authorization: String, name: String): Response<JsonObject> =
    AccountOutletUpdateCoroutine(fragment, authorization, name, null).invokeSuspend(Unit) as Response<JsonObject>
