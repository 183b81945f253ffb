// Stand-in for the navigation lookup that ClosureLambda calls; it hands on to androidx.navigation.
package lookup

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavControllers {
    @JvmStatic
    fun find(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
