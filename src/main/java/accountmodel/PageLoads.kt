package accountmodel

import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.view.account.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The identity page of the account: the customer record is fetched again, so that the page shows
 * its latest verification state, then the page opens.
 */
suspend fun loadIdentityPage(activity: AccountActivity) {
    val session = activity.session()
    try {
        val response = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (account.actions.AccountActivityLoadCoroutine(activity, session.authorization(), null).invokeSuspend(Unit) as Response<JsonObject>)
        }
        val customer = response.body()?.getAsJsonObject("data")
        if (response.isSuccessful && customer != null) {
            session.userInfoString = customer.toString()
            session.loadUserInfo()
        }
    } catch (e: Exception) {
        session.showError(e.message ?: "")
    }
    // An identity never sent opens its request; a sent one, the state of its review.
    val status = Gson().fromJson(session.userInfoString, Account::class.java)?.account_verified_status
    activity.navController?.navigate(if (status.isNullOrEmpty()) R.id.identityPage else R.id.verifyDetailFragment)
}
