package app.transfer

import app.account.AccountViewModel
import app.transactionhistory.transactionApi

/** GET api/sendmoney/history?page=&keywords= */
internal fun fetchBankHistoryRequest(bearer: String, vm: AccountViewModel, transfer: TransferViewModel) =
    transactionApi(vm, bearer).getSendMoneyHistoryList(transfer.historyPage, transfer.searchText).execute()

/** GET api/transaction/transfer?page=&keywords= */
internal fun fetchSesamaHistoryRequest(bearer: String, vm: AccountViewModel, transfer: TransferViewModel) =
    transactionApi(vm, bearer).getTransfers(transfer.historyPage, transfer.searchText).execute()

/** GET api/sendmoney/product */
internal fun fetchBankTransfer(bearer: String, vm: AccountViewModel) =
    transactionApi(vm, bearer).getSendMoneyProducts().execute()
