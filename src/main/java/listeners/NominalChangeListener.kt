package listeners

/** Who an amount selector tells its entered amount (or null when it is emptied). */
interface NominalChangeListener {
    fun invoke(value: Any?): Any?
}
