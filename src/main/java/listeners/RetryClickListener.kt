package listeners

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.view.task.LoginCheckLoader
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.helper.PageErrorFragment
import kotlinx.coroutines.launch

/**
 * Variant 2: the error page's retry checks the session again. Without the config and contacts
 * that the splash stores (its loads failed), the splash loads them again first and goes on.
 */
class RetryClickListener(private val fragment: PageErrorFragment, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val stored = fragment.requireContext().getSharedPreferences("application", Context.MODE_PRIVATE)
        if (stored.getString("assets", null) == null || stored.getString("customerService", null) == null) {
            NavHostFragment.findNavController(fragment).navigate(R.id.splashScreenFragment)
            return
        }
        fragment.lifecycleScope.launch { LoginCheckLoader.check(fragment, fragment.requireContext()) }
    }
}
