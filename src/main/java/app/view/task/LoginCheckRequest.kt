package app.view.task

import app.account.CustomerFetchCoroutine
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.helper.PageErrorFragment
import retrofit2.Response

/** GET api/customer: whether the stored session still signs in. */
internal fun loginCheck(fragment: PageErrorFragment, authorization: String): Response<JsonObject> =
    CustomerFetchCoroutine(fragment.viewModel(), authorization)
