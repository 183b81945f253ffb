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
)
