package actions

import androidx.lifecycle.lifecycleScope
import app.splash.assetLoadCoroutine
import id.lanmerio.whitelabel.view.aboard.SplashScreenFragment
import kotlinx.coroutines.launch

/**
 * Work posted to run later, told apart by its variant.
 * Variant 14: the splash's next step, loading the application config.
 */
class DelayedAction(private val variant: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (variant) {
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
