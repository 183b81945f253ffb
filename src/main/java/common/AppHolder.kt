package common

/** The app-wide helpers object, as the components hold it. */
open class AppHolder
