package main

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.lanmerio.whitelabel.MainActivity
import id.lanmerio.whitelabel.R

/**
 * Keeps the bottom navigation in step with the app graph: shown, with its item checked, on the
 * tabs' own destinations, and hidden on the pages opened from them.
 */
class DestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottonNav) ?: return
        val item = bottomNav.menu.findItem(destination.id)
        bottomNav.visibility = if (item != null) View.VISIBLE else View.GONE
        if (item != null) item.isChecked = true
    }
}
