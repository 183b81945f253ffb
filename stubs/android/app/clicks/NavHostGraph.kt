// Stand-in for the navigation host's graph id, which SwitchLambda reads and restores; it is kept in
// the host's arguments under the key that the host saves it with.
package app.clicks

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment

var NavHostFragment.graphId: Int
    get() = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
    set(value) {
        val args = arguments ?: Bundle().also { arguments = it }
        args.putInt("android-support-nav:fragment:graphId", value)
    }
