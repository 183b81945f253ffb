package insets

import account.OnboardInsetsListener
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.view.View

/** An activity's edge-to-edge padding, as OnboardInsetsListener applies it ([kind] names the activity). */
class WindowInsetsLambda(private val kind: Int, private val owner: Any?) : OnApplyWindowInsetsListener {
    private val insets = OnboardInsetsListener(kind, owner)

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat =
        insets.onApplyWindowInsets(view, windowInsets)
}
