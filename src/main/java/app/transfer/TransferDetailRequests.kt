package app.transfer

import app.api.TransactionApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment
import retrofit2.Response

/** GET api/transaction/transfer/{id}: a transfer to a member. */
fun TransferDetailFragment.FetchTransferSesama(authorization: String, id: String): Response<JsonObject> =
    viewModel().service(TransactionApi::class.java, authorization).getTransferById(id.toLong()).execute()

/** GET api/sendmoney/history/{id}: a transfer to a bank account. */
fun TransferDetailFragment.FetchSendmoneyHistory(authorization: String, id: String): Response<JsonObject> =
    viewModel().service(TransactionApi::class.java, authorization).getSendMoneyHistory(id.toLong()).execute()
