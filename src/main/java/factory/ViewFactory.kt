package factory

/** Makes the view for a position. */
fun interface ViewFactory {
    fun create(position: Int): Any?
}
