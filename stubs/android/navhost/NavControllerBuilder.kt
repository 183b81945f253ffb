// Stand-in for the shrunk navigation controller type (navhost.NavControllerBuilder) that the prepaid
// page navigates with; it hands each call on to the fragment's androidx NavController.
package navhost

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

class NavControllerBuilder(@JvmField val controller: NavController) {
    fun navigate(destination: Int, args: Bundle?, options: NavOptions?) = controller.navigate(destination, args, options)

    fun popBackStack(): Boolean = controller.popBackStack()
}
