package androidx.databinding

import android.view.View

/** The app's merged mapper, as the data-binding build makes it: the app's own layouts first. */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    private val app = id.lanmerio.whitelabel.DataBinderMapperImpl()

    init {
        addMapper(app)
    }

    /** The binding of [view], inflated from [layoutId]. */
    fun b(view: View, layoutId: Int): binding.ViewDataBinding? = app.b(view, layoutId)
}
