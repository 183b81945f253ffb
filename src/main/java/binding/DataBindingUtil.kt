package binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBinderMapperImpl

/** The app's data-binding entry: its mapper, and inflating a layout with its binding. */
object DataBindingUtil {
    @JvmField val mapper = DataBinderMapperImpl()

    @JvmStatic
    fun inflate(layoutId: Int, inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding? =
        mapper.b(inflater.inflate(layoutId, parent, false), layoutId)
}
