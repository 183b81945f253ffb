package account.actions

import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountMarkupReferralFragment
import id.lanmerio.whitelabel.view.account.AccountPasswordFragment
import retrofit2.Response

/** POST api/password: the password change, as the page's coroutine body sends it. */
@Suppress("UNCHECKED_CAST")
internal fun accountPasswordChangeCoroutine(fragment: AccountPasswordFragment, bearer: String, oldPassword: String, newPassword: String, confirmPassword: String) =
    AccountPasswordChangeCoroutine(fragment, bearer, oldPassword, newPassword, confirmPassword, null).invokeSuspend(Unit) as Response<JsonObject>

/** POST api/markup-global: the referral markups, as the page's coroutine body sends them. */
@Suppress("UNCHECKED_CAST")
internal fun accountMarkupReferralCoroutine(fragment: AccountMarkupReferralFragment, bearer: String, params: JsonObject) =
    AccountMarkupReferralCoroutine(fragment, bearer, params, null).invokeSuspend(Unit) as Response<JsonObject>
