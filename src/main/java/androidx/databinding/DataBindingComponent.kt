package androidx.databinding

/** The app's binding-adapter component, as the data-binding build makes it; the app declares no adapters. */
interface DataBindingComponent
