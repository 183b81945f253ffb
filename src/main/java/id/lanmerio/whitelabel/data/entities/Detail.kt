package id.lanmerio.whitelabel.data.entities

/**
 * Both text fields may be null; status is true unless set otherwise.
 */
data class Detail @JvmOverloads constructor(
    var keys: String? = null,
    var values: String? = null,
    var copied: Boolean? = true,
    var isBold: Boolean? = null
) {
    /**
     * A prayer's detail keeps its alarm switch in the third field, which a transaction's row uses
     * for its copy button.
     */
    var status: Boolean?
        get() = copied
        set(value) {
            copied = value
        }

    /**
     * A row made with its defaults chosen by [defaults] (bit 2: the copy flag takes its default), as
     * the postpaid page builds its bill rows.
     */
    constructor(keys: String?, values: String?, copied: Any?, isBold: Boolean?, defaults: Int, unused: Any?) :
        this(keys, values, if (defaults and 4 != 0) true else copied as Boolean?, isBold)

    /** The row's value, as the pick lists read it. */
    val value: String? get() = values
}

/** A row as the transfer confirmation names it: its label ([type]) and [value], copyable. */
fun Detail(type: String?, value: String?): Detail = Detail(type, value, true)
