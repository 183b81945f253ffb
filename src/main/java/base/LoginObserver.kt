package base

import android.content.Intent
import androidx.lifecycle.Observer
import id.lanmerio.whitelabel.MainActivity

/**
 * Restarts MainActivity on the other graph when the session's login state changes from the one it
 * was started with: sign-out returns to sign-in, sign-in opens home.
 */
class LoginObserver(private val startedLoggedIn: Boolean, private val activity: BaseActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value == startedLoggedIn) return
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("login", value)
        intent.putExtra("userInfoString", activity.session().userInfoString)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
