package app.transactionhistory

import app.account.AccountViewModel
import app.api.TransactionApi
import retrofit2.Response

/** A history page's reply: its body, and the HTTP response it came in. */
class HistoryResponse(val data: Any?, val rawResponse: okhttp3.Response)

/** TransactionApi with the session's base URL and authorization. */
internal fun transactionApi(vm: AccountViewModel, bearer: String) = vm.service(TransactionApi::class.java, bearer)

private fun Response<*>.toHistory() = HistoryResponse(body() ?: errorBody()?.string(), raw())

/** GET api/v2/transaction/deposit?page=&keywords= */
internal fun depositRequest(vm: AccountViewModel, bearer: String, history: TransactionHistoryViewModel) =
    transactionApi(vm, bearer).getDeposits(history.depositCache ?: 1, history.depositKeyword).execute().toHistory()

/** GET api/transaction/pascabayar?page=&keywords= */
internal fun pascabayarRequest(vm: AccountViewModel, bearer: String, history: TransactionHistoryViewModel) =
    transactionApi(vm, bearer).getTransactions("pascabayar", history.pascabayarCache ?: 1, history.pascabayarKeyword)
        .execute().toHistory()

/** GET api/transaction/prabayar?page=&keywords= */
internal fun prabayarRequest(vm: AccountViewModel, bearer: String, history: TransactionHistoryViewModel) =
    transactionApi(vm, bearer).getTransactions("prabayar", history.prabayarCache ?: 1, history.prabayarKeyword)
        .execute().toHistory()
