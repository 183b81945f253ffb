package id.lanmerio.whitelabel.modelnetwork


/** A transfer to a bank account, as its history and its detail give it. */
data class TransferBankDetail(
    val id_transaction: String? = null,
    val time: String? = null,
    val product_name: String? = null,
    val no_rekening: String? = null,
    val account_holder: String? = null,
    val nominal: String? = null,
    val fee_admin: Number? = null,
    val status: String? = null,
    val total: Number? = null,
)

/** GET api/sendmoney/product: the banks. */
data class ResponseBankTransfer(val status: Boolean = false, val data: List<BankTransfer>? = null)

/** GET api/sendmoney/history: a page of bank transfers. */
data class ResponseTransferBank(val status: Boolean = false, val data: Page<TransferBankDetail>? = null)

/** GET api/transaction/transfer: a page of transfers to members. */
data class ResponseTransferSesama(val status: Boolean = false, val data: Page<TransferSesamaDetail>? = null)
