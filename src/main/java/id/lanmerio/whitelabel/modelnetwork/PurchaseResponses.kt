package id.lanmerio.whitelabel.modelnetwork

/** A prepaid product: its code, name, price, ACTIVE status, terms (syarat) and zone (zona). */
data class Product(
    val product_id: String? = null,
    val product_name: String? = null,
    val price: Long? = null,
    val status: String? = null,
    val syarat: String? = null,
    val zona: String? = null,
)

data class ResponseProduct(val data: List<Product>? = null)

/** A prepaid operator; one with url_omni is sold through its web page. */
data class Operator(
    val id: Int? = null,
    val product_name: String? = null,
    val image: String? = null,
    val icon: String? = null,
    val url_omni: String? = null,
    val url_omni_payment: String? = null,
    /** The number prefixes it serves, comma-separated. */
    val prefix: String? = null,
)

data class ResponseOperator(val data: List<Operator>? = null)

/** A postpaid product. */
data class Pascabayar(
    val product_id: String? = null,
    val product_name: String? = null,
    val price: Long? = null,
    val status: String? = null,
)

data class ResponsePascabayar(val data: List<Pascabayar>? = null)
