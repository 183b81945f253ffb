package app.account

import app.api.AuthApi
import app.api.TransactionApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.data.entities.Bank

/** A reply: its body, or null when the status is not 2xx, and the HTTP response. */
class ServiceResponse(val body: JsonObject?, val raw: okhttp3.Response, val errorBody: okhttp3.ResponseBody?)

/** The session's requests about deposits and withdrawals. */
class AccountService @JvmOverloads constructor(private val session: AccountViewModel, private val method: Bank? = null) {
    /** GET api/v2/payment: the payment methods of a deposit. */
    fun requestAvailableBank(authorization: String) = session.service(TransactionApi::class.java, authorization).getPayments().execute().let {
        ServiceResponse(it.body(), it.raw(), it.errorBody())
    }

    /** POST api/v2/deposit: a deposit of [amount], paid with the chosen method. */
    fun requestDeposit(authorization: String, amount: String) =
        session.service(TransactionApi::class.java, authorization).createDeposit(JsonObject().apply {
            addProperty("nominal", amount)
            addProperty("product_id", method?.product_id)
        }).execute().let {
            ServiceResponse(it.body(), it.raw(), it.errorBody())
        }

    /** GET api/v2/transaction/deposit/{id}?type=: one deposit. */
    fun requestDepositDetail(authorization: String, id: Number, type: String) =
        session.service(TransactionApi::class.java, authorization).getDepositById(id, type).execute().let {
            ServiceResponse(it.body(), it.raw(), it.errorBody())
        }

    /** POST api/withdrawal: a commission withdrawal of {nominal, pin}. */
    fun requestWithdraw(authorization: String, params: JsonObject) =
        session.service(AuthApi::class.java, authorization).requestWithdrawal(params).execute().let {
            ServiceResponse(it.body(), it.raw(), it.errorBody())
        }

    /** POST api/referral/create: a new downline of {name, phone, email, markup_prabayar, markup_pascabayar}. */
    fun requestUpdateMember(params: JsonObject) =
        session.service(AuthApi::class.java).createReferral(params).execute().let {
            ServiceResponse(it.body(), it.raw(), it.errorBody())
        }
}
