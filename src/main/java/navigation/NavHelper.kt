package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import navhost.NavControllerBuilder

/** A fragment's navigation, as the prepaid page drives it. */
object NavHelper {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavControllerBuilder = NavControllerBuilder(NavHostFragment.findNavController(fragment))
}
