package binding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup

/**
 * The app's generated bindings' base, on the data-binding runtime: the bound root view, its dirty
 * flags, and the mapping of a layout's views to their places in a binding.
 */
abstract class ViewDataBinding(view: View) : androidx.databinding.ViewDataBinding(null as Any?, view, 0) {
    @JvmField val root: View = view
    @JvmField var dirtyFlags: Long = 0

    init {
        // Found again from its root, as the runtime does when the root is attached.
        setRootTag(view)
    }

    public override fun requestRebind() = super.requestRebind()

    /** Tells the binding's observers that every property changed. */
    fun notifyPropertiesChanged() = notifyChange()

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 1L }
        requestRebind()
    }

    override fun executeBindings() {
        synchronized(this) { dirtyFlags = 0L }
    }

    companion object {
        /** Puts the root view at 0 ([withRoot]) and each view whose id [ids] maps to a place there. */
        @JvmStatic
        fun u(view: View, bindings: Array<Any?>, ids: SparseIntArray?, withRoot: Boolean) {
            if (withRoot) bindings[0] = view
            fun visit(child: View) {
                val index = ids?.get(child.id, -1) ?: -1
                if (index >= 0 && index < bindings.size && bindings[index] == null) bindings[index] = child
                if (child is ViewGroup) for (i in 0 until child.childCount) visit(child.getChildAt(i))
            }
            visit(view)
        }
    }
}
