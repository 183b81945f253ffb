package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/** A fragment's navigation controller. */
object NavHelper {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Opens an activity's first page in place of its graph's start, so that back leaves the activity. */
    @JvmStatic
    fun firstPage(controller: NavController): NavOptions =
        NavOptions.Builder().setPopUpTo(controller.graph.startDestinationId, true).build()
}
