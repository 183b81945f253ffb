package actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.splash.assetLoadCoroutine
import id.lanmerio.whitelabel.view.aboard.SplashScreenFragment
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment
import kotlinx.coroutines.launch

/**
 * Work posted to run later, told apart by its variant.
 * Variant 6: the account tab's logout button, shown once its menu is built.
 * Variant 14: the splash's next step, loading the application config.
 */
class DelayedAction(private val variant: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (variant) {
            6 -> (owner as AccountFragment).logoutButton?.visibility = View.VISIBLE
            14 -> {
                val fragment = owner as SplashScreenFragment
                // The splash may be gone when the delay ends.
                if (fragment.isAdded) {
                    fragment.lifecycleScope.launch { assetLoadCoroutine(fragment) }
                }
            }
            else -> throw IllegalStateException("No action for variant $variant")
        }
    }
}
