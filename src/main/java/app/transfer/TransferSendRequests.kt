package app.transfer

import app.api.TransactionApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import request.TransferRequest
import util.toPlainNumber

/** POST api/transfer/check: the member behind [number] for a transfer of [amount]. */
internal fun TransferSesamaFragment.checkSesamaTransferRequest(authorization: String, amount: String, number: String) =
    accountViewModel.service(TransactionApi::class.java, authorization).checkTransfer(JsonObject().apply {
        addProperty("phone_number", number)
        addProperty("nominal", amount.toPlainNumber())
    }).execute()

/** POST api/transfer: the confirmed transfer to a member, approved with the PIN. */
internal fun TransferSesamaFragment.submitSesamaTransferRequest(authorization: String, request: TransferRequest) =
    accountViewModel.service(TransactionApi::class.java, authorization).transfer(JsonObject().apply {
        addProperty("phone_number", request.destination)
        addProperty("nominal", request.amount.toPlainNumber())
        addProperty("pin", request.pin)
    }).execute()

/** POST api/sendmoney/validate: the holder of [accountNumber] at [bankCode], and the fee. */
internal fun TransferBankFragment.ValidateTransferRequest(accountNumber: String, bankCode: String, amount: String) =
    accountViewModel.service(TransactionApi::class.java).validateSendMoney(JsonObject().apply {
        addProperty("no_rekening", accountNumber)
        addProperty("bank_code", bankCode)
        addProperty("nominal", amount.toPlainNumber())
    }).execute()

/** POST api/sendmoney/send: the confirmed transfer to a bank account, approved with the PIN. */
internal fun TransferBankFragment.SendTransferRequest(authorization: String, request: TransferRequest) =
    accountViewModel.service(TransactionApi::class.java, authorization).sendMoney(JsonObject().apply {
        addProperty("no_rekening", request.destination)
        addProperty("bank_code", request.bankCode)
        addProperty("account_holder", request.name)
        addProperty("nominal", request.amount.toPlainNumber())
        addProperty("pin", request.pin)
    }).execute()
