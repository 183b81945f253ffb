// Stand-in for the navigation controller internals that the merged lambdas in app/clicks restore and
// drive (back stack, saved state, transitions). The app's own screens navigate with androidx.navigation.
package navigation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import flow.StateValue
import support.NavStoreViewModel

/** One destination on the back stack, with its own lifecycle, store and saved state. */
class NavBackStackEntry(@JvmField val context: Context?, @JvmField val destinationId: Int, @JvmField val arguments: Bundle?) :
    LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    private val registry = LifecycleRegistry(this)
    private val savedState = SavedStateRegistryController.create(this)
    private val store = ViewModelStore()

    init {
        savedState.performAttach()
        savedState.performRestore(null)
    }

    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore: ViewModelStore get() = store
    override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry
}

/** A back-stack entry as saved in a bundle. */
interface NavBackStackEntryState : Parcelable

/** Entries whose fragment transition is still running. */
class TransitionState {
    @JvmField val flow = StateValue(ArrayList<NavBackStackEntry>())

    @Suppress("UNCHECKED_CAST")
    fun entries(): MutableList<NavBackStackEntry> = flow.current() as MutableList<NavBackStackEntry>
}

class FragmentNavigator {
    @JvmField val transitionState = TransitionState()
    @JvmField val completed = ArrayList<NavBackStackEntry>()

    /** The entry's fragment is shown: its transition starts. */
    fun handleEntry(entry: NavBackStackEntry) {
        transitionState.entries().add(entry)
    }

    fun markComplete(entry: NavBackStackEntry) {
        transitionState.entries().remove(entry)
        completed.add(entry)
    }
}

/** The navigators a controller knows. */
class NavigatorProvider {
    @JvmField val navigators = ArrayList<Any>()

    fun addNavigator(navigator: Any) {
        navigators.add(navigator)
    }
}

/** A graph read from a navigation resource. */
class NavGraph(@JvmField val id: Int)

/** Reads graphs by resource id. */
class NavGraphHolder(@JvmField val context: Context, @JvmField val navigatorProvider: NavigatorProvider) {
    fun inflate(graphId: Int): NavGraph = NavGraph(graphId)
}

class NavControllerBuilder(@JvmField val context: Context) {
    @JvmField val navigatorProvider = NavigatorProvider()
    @JvmField var lifecycleOwner: LifecycleOwner? = null
    @JvmField val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {}
    @JvmField var viewModel: NavStoreViewModel? = null
    @JvmField val backQueue = ArrayDeque<NavBackStackEntry>()
    @JvmField var navigatorStateToRestore: Bundle? = null
    @JvmField var backStackToRestore: Array<Parcelable>? = null
    @JvmField val backStackStates = LinkedHashMap<String, ArrayDeque<NavBackStackEntryState>>()
    @JvmField val backStackMap = LinkedHashMap<Int, String?>()
    @JvmField var deepLinkHandled = false
    @JvmField val navInflaterLazy: Lazy<NavGraphHolder> = lazy { NavGraphHolder(context, navigatorProvider) }
    @JvmField var graph: NavGraph? = null

    fun setGraph(graph: NavGraph, startArgs: Bundle?) {
        this.graph = graph
        backQueue.clear()
        backQueue.addLast(NavBackStackEntry(context, graph.id, startArgs))
    }
}
