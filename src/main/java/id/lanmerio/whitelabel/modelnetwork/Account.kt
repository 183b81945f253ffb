package id.lanmerio.whitelabel.modelnetwork

/** The customer record of api/customer. */
data class Account(
    val id: Int = 0,
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val role: String? = null,
    val saldo: Long = 0,
    val pin_trx: String? = null,
    val account_verified_status: String? = null,
    val markup_prabayar: String? = null,
    val markup_pascabayar: String? = null,
    @JvmField val komisi: String? = null,
    @JvmField val balance: String? = null,
) {
    /** The commission and the balance (the saldo when no balance is given), as Java and the web home read them. */
    fun getKomisi(): String? = komisi
    fun getBalance(): String? = balance ?: saldo.toString()
}
