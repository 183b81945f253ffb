/*
 * Holds one transfer record: sender, recipient, amount, fee, total and status; every field except
 * the sender may be null.
 */
package id.lanmerio.whitelabel.modelnetwork

data class TransferSesamaDetail(
    val id_transaction: String?,
    val time: String?,
    val transfer_method: String?,
    val from_customer: TransferSesamaMember,
    val to_customer: TransferSesamaMember?,
    val nominal: String?,
    val fee: Number?,
    val status: String?,
    val total: Number?,
)
