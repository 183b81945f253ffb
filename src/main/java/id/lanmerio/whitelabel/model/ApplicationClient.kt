package id.lanmerio.whitelabel.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user, or the one signing in or up: the form values that the sign screens collect
 * (name, phone number, email, referral code, PIN, OTP, Google token) and the user record.
 */
data class UserClient(
    var username: String? = null,
    var email: String? = null,
    @SerializedName(value = "phone_number", alternate = ["phone"])
    var phoneNumber: String? = null,
    var pin: String? = null,
    var otp: String? = null,
    var id: Int? = null,
    var referred_by: String? = null,
    var affiliate_id: String? = null,
    var gmailToken: String? = null,
    var saldo: Long? = null,
    var markup_prabayar: String? = null,
    var markup_pascabayar: String? = null,
    var premium: String? = null,
    var verify: String? = null,
    var role: String? = null,
    var name: String? = null,
)

/** The app's side of a session: its tokens and ids, whether a PIN reset is under way, and the user. */
data class ApplicationClient(
    var token: String? = null,
    var sessionToken: String? = null,
    var deviceId: String? = null,
    var firebaseToken: String? = null,
    var action: String? = null,
    var destinationId: Int? = null,
    var resetState: Boolean? = false,
    var userInfo: UserClient? = null,
)
