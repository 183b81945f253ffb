/*
 * Describes one party to a transfer by numeric id, phone and name, all non-null.
 */
package id.lanmerio.whitelabel.modelnetwork

data class TransferSesamaMember(
    val id: Number,
    val phone: String,
    val name: String,
)
