package id.lanmerio.whitelabel.modelnetwork

/** The application config that api/v2/asset returns, cached under "assets". */
data class Application(
    val status: Boolean = false,
    val message: String? = null,
    val dataAddon: ApplicationAddOn = ApplicationAddOn(),
    val dataConfiguration: List<ApplicationConfiguration>? = null,
    val data: ApplicationData? = null,
)

/** The application's settings; a custom template (1) makes the home a web page. */
data class ApplicationData(val has_custom_template: Int? = null)

/** The add-ons switched on for this application. */
data class ApplicationAddOn(
    val MIX_ADDON_DOWNLINE: Boolean = false,
    val MIX_ADDON_MEMBER_PREMIUM: Boolean = false,
    val MIX_ADDON_TRF_SALDO_BANK: Boolean = false,
    val MIX_ADDON_TRF_SALDO_MEMBER: Boolean = false
)
