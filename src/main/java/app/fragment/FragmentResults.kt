package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a result to the page that opened [fragment], under [key]. */
object FragmentResults {
    @JvmStatic
    fun setFragmentResult(fragment: Fragment, key: String, result: Bundle) = fragment.parentFragmentManager.setFragmentResult(key, result)
}
