package navigation

import androidx.navigation.NavController

/** Kind 2: an activity's page to open, by its destination id, in [navController]. */
class NavigationLambda(private val navController: NavController?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val page = value as? Int ?: return
        if (page != 0 && navController?.currentDestination?.id != page) navController?.navigate(page)
    }
}
