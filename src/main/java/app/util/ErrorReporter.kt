package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.common.LazyViewModel
import kotlin.reflect.KClass

/** A fragment's view model made on first use, as helpers.ErrorReporter makes it. */
object ErrorReporter {
    @JvmStatic
    fun <VM : ViewModel> viewModels(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> Any?,
        extrasProducer: () -> Any?,
        factoryProducer: () -> Any?,
    ): LazyViewModel<VM> = LazyViewModel(
        helpers.ErrorReporter.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer)
    )
}
