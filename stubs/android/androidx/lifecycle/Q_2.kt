// Stand-in for the shrunk lifecycle helper that SwitchLambda calls as Q_2: h, the saved-state
// handles holder of a store owner.
package androidx.lifecycle

object Q_2 {
    @JvmStatic
    fun h(owner: ViewModelStoreOwner): SavedStateHandles =
        ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())[SavedStateHandles::class.java]
}

/** The view model that keeps a store owner's saved-state handles. */
class SavedStateHandles : ViewModel() {
    @JvmField val handles = HashMap<String, SavedStateHandle>()
}
