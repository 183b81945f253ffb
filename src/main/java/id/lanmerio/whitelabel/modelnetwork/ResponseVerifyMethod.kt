package id.lanmerio.whitelabel.modelnetwork

/** api/auth/sender: the ways a one-time code can be sent. */
data class ResponseVerifyMethod(val status: Boolean = false, val data: List<VerifyMethod>? = null)
