package account.actions

import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import retrofit2.Response

/** GET api/setting through AccountUpgradeRequestCoroutine: the upgrade's commissions and price. */
@Suppress("UNCHECKED_CAST")
internal fun accountUpgradeRequestCoroutine(fragment: AccountUpgradeFragment): Response<JsonObject> =
    AccountUpgradeRequestCoroutine(fragment, null).invokeSuspend(Unit) as Response<JsonObject>

/** POST api/upgrade through AccountUpgradeStatusCoroutine, with [authorization]. */
@Suppress("UNCHECKED_CAST")
internal fun accountUpgradeStatusCoroutine(fragment: AccountUpgradeFragment, authorization: String): Response<JsonObject> =
    AccountUpgradeStatusCoroutine(fragment, authorization, null).invokeSuspend(Unit) as Response<JsonObject>
