package id.lanmerio.whitelabel.data.entities

/**
 * Every field is non-null with no default, so each one must be supplied.
 */
data class Bank(
    var fee_admin: Int,
    var id: Int,
    var logo: String,
    var product_id: String,
    var product_name: String,
    var status: String,
    // A deposit's payment method also names its vendor and payment; a bank to send to has neither.
    var vendor_payment: String? = null,
    var payment_name: String? = null,
)
