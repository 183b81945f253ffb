package app.transfer

import app.account.AccountViewModel
import app.api.TransactionApi
import app.api.call.ApiClient

private fun api(vm: AccountViewModel, bearer: String): TransactionApi =
    ApiClient.create(vm.baseUrl, bearer, true, TransactionApi::class.java, "create(...)")

/** GET api/sendmoney/history?page=&keywords= */
internal fun fetchBankHistoryRequest(bearer: String, vm: AccountViewModel, transfer: TransferViewModel) =
    api(vm, bearer).getSendMoneyHistoryList(transfer.historyPage, transfer.searchText).execute()

/** GET api/transaction/transfer?page=&keywords= */
internal fun fetchSesamaHistoryRequest(bearer: String, vm: AccountViewModel, transfer: TransferViewModel) =
    api(vm, bearer).getTransfers(transfer.historyPage, transfer.searchText).execute()

/** GET api/sendmoney/product */
internal fun fetchBankTransfer(bearer: String, vm: AccountViewModel) =
    api(vm, bearer).getSendMoneyProducts().execute()
