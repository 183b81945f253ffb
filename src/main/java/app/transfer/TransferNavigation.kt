package app.transfer

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The navigation of the graph whose page holds a view, such as a transfer page's toolbar. */
object TransferNavigation {
    @JvmStatic
    fun find(view: View): NavController = Navigation.findNavController(view)
}
