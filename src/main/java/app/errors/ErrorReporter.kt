package app.errors

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** A fragment's view model made on first use, as helpers.ErrorReporter makes it. */
object ErrorReporter {
    @JvmStatic
    fun <VM : ViewModel> lazyViewModel(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> Any?,
        extrasProducer: () -> Any?,
        factoryProducer: () -> Any?,
    ): Lazy<VM> = helpers.ErrorReporter.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer)
}
