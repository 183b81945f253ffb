package app.transactionhistory

/** A prepaid order in the history list. */
data class Pulsa(
    val id: Int = 0,
    val product_name: String? = null,
    val customer_no: String? = null,
    val price: Long = 0,
    val status: String? = null,
    val sn: String? = null,
    val created_at: String? = null
)

/** A postpaid bill payment in the history list. */
data class PascaBayar(
    val id: Int = 0,
    val product_name: String? = null,
    val customer_no: String? = null,
    val total_bayar: Long = 0,
    val status: String? = null,
    val created_at: String? = null
)

/** A deposit top-up in the history list. */
data class Deposit(
    val id: Int = 0,
    val amount: Long = 0,
    val payment_name: String? = null,
    val status: String? = null,
    val created_at: String? = null,
    /** The record's type and method, which its detail page shows and asks for again by. */
    val type: String? = null,
    val payment_method: String? = null
)
