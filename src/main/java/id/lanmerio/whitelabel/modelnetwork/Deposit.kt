package id.lanmerio.whitelabel.modelnetwork

/** One deposit as its detail page shows it: the amount, how it is paid and where to pay it. */
data class Deposit(
    val id: Int? = null,
    val type: String? = null,
    val amount: Long? = null,
    val status: String? = null,
    val payment_method: String? = null,
    val checkout_url: String? = null,
    val created_at: String? = null,
)
