// Stand-in for the navigator factories and saved-state provider that SwitchLambda registers on a
// navigation host.
package navhost

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry
import navigation.NavControllerBuilder

class DialogNavigatorFactory(@JvmField val context: Context, @JvmField val fragmentManager: FragmentManager)

class FragmentNavigatorFactory(@JvmField val context: Context, @JvmField val fragmentManager: FragmentManager, @JvmField val containerId: Int)

/** Kind 0 saves a controller's back stack state, kind 1 a host's graph id. */
class SavedStateProvider(@JvmField val kind: Int, @JvmField val target: Any?) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        val bundle = Bundle()
        if (kind == 0) {
            val controller = target as NavControllerBuilder
            // Only destination ids, back-stack ids and the deep-link flag are saved here; the
            // navigation library's controller also saves its navigator states and back-stack
            // entries.
            bundle.putIntArray("android-support-nav:controller:backStackDestIds", controller.backStackMap.keys.toIntArray())
            bundle.putStringArrayList("android-support-nav:controller:backStackIds", ArrayList(controller.backStackMap.values))
            bundle.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
        } else {
            val graph = (target as NavHostFragment).navController.graph
            bundle.putInt("android-support-nav:fragment:graphId", graph.id)
        }
        return bundle
    }
}
