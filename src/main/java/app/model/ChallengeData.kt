package app.model

/** The sign-up challenge of api/v3/auth/otp-chalenge: a proof of work to solve and a question. */
data class ChallengeData(
    val challenge_key_pow: String? = null,
    val challenge: String? = null,
    val difficulty: Int = 0,
    val challenge_key: String? = null,
    val question: String? = null,
)
