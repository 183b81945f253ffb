/*
 * Adapts the runtime's binding lookup so that a subclass supplies only b, which builds a binding
 * from an inflated view and its layout id; the other lookups answer null or 0.
 */
package binding

import android.view.View
import androidx.databinding.DataBindingComponent

/** The app's layout-to-binding mapper on the runtime's DataBinderMapper; [b] makes a layout's binding. */
abstract class DataBinderMapper : androidx.databinding.DataBinderMapper() {
    abstract fun b(view: View, layoutId: Int): ViewDataBinding?

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): androidx.databinding.ViewDataBinding? = b(view, layoutId)

    /**
     * Views inflated as several roots get no binding.
     */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>, layoutId: Int): androidx.databinding.ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
