package id.lanmerio.whitelabel.data.entities

/**
 * Both text fields may be null; status is true unless set otherwise.
 */
data class Detail(
    var keys: String? = null,
    var values: String? = null,
    var status: Boolean = true
)
