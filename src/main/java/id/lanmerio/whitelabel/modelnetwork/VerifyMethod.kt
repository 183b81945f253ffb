/*
 * Pairs a numeric id with a name; neither field may be null.
 */
package id.lanmerio.whitelabel.modelnetwork

data class VerifyMethod(
    val id: Number,
    val name: String,
)
