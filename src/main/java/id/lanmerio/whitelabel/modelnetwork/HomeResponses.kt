package id.lanmerio.whitelabel.modelnetwork

/** An information item of api/info. */
data class Info(val id: Int? = null, val title: String? = null, val image: String? = null, val content: String? = null)

/** A page of api/info. */
data class ListInfo(val data: ArrayList<Info> = ArrayList(), val next_page_url: String? = null)

/** A home banner; a tap opens the information item it names. */
data class DataBanner(val id: Int? = null, val image: String? = null, val information_id: String? = null)

data class ResponseBanner(val data: List<DataBanner>? = null)

/** A prepaid product group, with the rule its destination number follows. */
data class PrabayarCategory(
    val id: Int? = null,
    val name: String? = null,
    val image: String? = null,
    val withPrefix: String? = null,
    val regex: String? = null,
    val regex_type: String? = null,
    /** The category's code; the web home's voucher products carry "INJ" in it. */
    val product_id: String? = null,
    /** "postpaid" for a prepaid category paid by an amount after a check (api/prabayar-postpaid). */
    val type: String? = null,
)

data class ResponsePrabayarCategory(val data: List<PrabayarCategory>? = null)

/** A postpaid product group. */
data class PascabayarCategory(val id: Int? = null, val name: String? = null, val image: String? = null)

data class ResponsePascabayarCategory(val data: List<PascabayarCategory>? = null)
