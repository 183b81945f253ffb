package listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.view.task.LoginCheckLoader
import id.lanmerio.whitelabel.view.helper.PageErrorFragment
import kotlinx.coroutines.launch

/** Variant 2: the error page's retry checks the session again. */
class RetryClickListener(private val fragment: PageErrorFragment, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lifecycleScope.launch { LoginCheckLoader.check(fragment, fragment.requireContext()) }
    }
}
