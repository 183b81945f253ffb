package id.lanmerio.whitelabel.modelnetwork

/** The application config that api/v2/asset returns, cached under "assets". */
data class Application(
    val status: Boolean = false,
    val message: String? = null,
    val dataAddon: DataAddon = DataAddon(),
    val dataConfiguration: List<ApplicationConfiguration>? = null
)

/** The add-ons switched on for this application. */
data class DataAddon(
    val MIX_ADDON_DOWNLINE: Boolean = false,
    val MIX_ADDON_MEMBER_PREMIUM: Boolean = false,
    val MIX_ADDON_TRF_SALDO_BANK: Boolean = false,
    val MIX_ADDON_TRF_SALDO_MEMBER: Boolean = false
)
