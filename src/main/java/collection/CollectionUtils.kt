package collection

/** A mutable list of [items], in order. */
object CollectionUtils {
    @JvmStatic
    fun arrayListOf(items: Array<Any?>): ArrayList<Any?> = arrayListOf(*items)
}
