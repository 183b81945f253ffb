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

    /** The row's value, as the pick lists read it. */
    val value: String? get() = values
}
