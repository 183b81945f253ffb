package app.account.tasks

import app.account.ServiceResponse
import app.api.AuthApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment

/** The body of a Google account link: the ID token, under `gmail_token`. */
typealias SyncRequestBody = JsonObject

/** POST api/auth/logout: ends the session of [authorization]. */
fun postLogout(fragment: AccountFragment, authorization: String) =
    fragment.accountViewModel.service(AuthApi::class.java, authorization).logout().execute().let {
        ServiceResponse(it.body(), it.raw(), it.errorBody())
    }

/** POST api/customer/gmail_sync: links the Google account of [body] to the signed-in account. */
fun postGmailSync(fragment: AccountFragment, authorization: String, body: SyncRequestBody) =
    fragment.accountViewModel.service(AuthApi::class.java, authorization).syncGmail(body).execute().let {
        ServiceResponse(it.body(), it.raw(), it.errorBody())
    }
