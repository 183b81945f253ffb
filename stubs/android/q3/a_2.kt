// Stand-in: NavHostFragment.findNavController under its shrunk name.
package q3

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object a_2 {
    @JvmStatic fun f(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
