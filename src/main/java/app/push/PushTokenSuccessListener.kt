package app.push

import com.google.android.gms.tasks.OnSuccessListener
import id.lanmerio.whitelabel.view.sign.SignPinFragment

/** The device's push token (kind 10) is kept in the session and marked registered. */
class PushTokenSuccessListener(private val kind: Int, private val fragment: SignPinFragment) : OnSuccessListener<String> {
    override fun onSuccess(token: String) {
        val session = fragment.sessionViewModel
        session.setFirebaseToken(token)
        session.setTokenRegistered(true)
    }
}
