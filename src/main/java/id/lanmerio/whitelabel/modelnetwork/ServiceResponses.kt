package id.lanmerio.whitelabel.modelnetwork

import id.lanmerio.whitelabel.data.entities.Detail

/** A customer-service channel of api/care-center, opened by its link. */
data class ContactCenter(val name: String? = null, val type: String? = null, val url_redirect: String? = null)

data class ResponseContactCenter(val data: List<ContactCenter> = emptyList())

/** A report category of api/report-categories. */
data class ReportCategory(val key: String? = null, val label: String? = null)

data class ResponseReport(val categories: List<ReportCategory>? = null)

/** A bill check: the rows to show, the price to pay and the invoice that pays it. */
data class ResponseOmniinquiry(
    val status: Boolean? = null,
    val message: String? = null,
    val price: Long? = null,
    val invoice: String? = null,
    val detail: List<Detail> = emptyList(),
)

/** A bank that money can be sent to. */
data class BankTransfer(val id: Int? = null, val product_name: String? = null, val logo: String? = null)

/** A prepaid order's record. */
data class DataPrabayar(
    val id: Int? = null,
    val product_name: String? = null,
    val customer_number: String? = null,
    val price: Long? = null,
    val status: String? = null,
    val sn: String? = null,
    val created_at: String? = null,
)

/** A postpaid payment's record. */
data class DataPascabayar(
    val id: Int? = null,
    val product_name: String? = null,
    val customer_number: String? = null,
    val price: Long? = null,
    val status: String? = null,
    val created_at: String? = null,
)

/** A row of a postpaid bill. */
data class Tagihan(val key: String? = null, val value: String? = null)

/** A postpaid bill as its check returns it. */
data class Pascabayarinquiry(
    val invoice: Long? = null,
    val no_pelanggan: String? = null,
    val nama_pelanggan: String? = null,
    val periode: String? = null,
    val jumlah_tagihan: String? = null,
    val biaya_admin: String? = null,
    val total_tagihan: String? = null,
    val fee: Long? = null,
    val cashback: Long? = null,
    val total_bayar: Long? = null,
    val detail: List<Tagihan> = emptyList(),
)

data class ResponsePascabayarinquiry(val data: Pascabayarinquiry? = null)

/** A deposit as api/v2/transaction/deposit/{id} returns it. */
data class DataHistoryDeposit(
    val id: Int? = null,
    val type: String? = null,
    val amount: Long? = null,
    val status: String? = null,
    val payment_method: String? = null,
    val checkout_url: String? = null,
    val created_at: String? = null,
)

/** The payment methods of api/v2/payment. */
data class ResponseBank(val data: List<id.lanmerio.whitelabel.data.entities.Bank>? = null)
