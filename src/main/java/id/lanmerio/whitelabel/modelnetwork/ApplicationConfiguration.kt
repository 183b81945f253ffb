package id.lanmerio.whitelabel.modelnetwork

/** One configuration entry, e.g. MOBILE_SIGNIN_GOOGLE with status ACTIVE. */
data class ApplicationConfiguration(
    val config_id: String? = null,
    val status: String? = null,
    val value: ConfigValue? = null
)

data class ConfigValue(val client_id: ClientId? = null, val input_referral: InputReferral? = null)

/** Whether sign-up asks for a referral code (status ACTIVE). */
data class InputReferral(val status: String? = null)

data class ClientId(val value: String? = null)
