package account.actions

import app.api.AuthApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountQuestionFragment
import retrofit2.Response

/** POST api/question: the chosen question, its answer and the PIN. */
internal fun securityQuestionRequest(fragment: AccountQuestionFragment, authorization: String, body: JsonObject): Response<JsonObject> =
    fragment.viewModel().service(AuthApi::class.java, authorization).submitQuestion(body).execute()
