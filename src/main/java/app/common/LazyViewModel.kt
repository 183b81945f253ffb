package app.common

import androidx.lifecycle.ViewModel

/** A screen's view model, made on first use. */
class LazyViewModel<VM : ViewModel>(private val lazy: Lazy<VM>) : Lazy<VM> by lazy
