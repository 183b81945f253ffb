// Stand-in: kotlin.collections' CollectionsKt under the shrunk name the decompiled files call.
package N5

object k_2 {
    /** first() */
    @JvmStatic fun D(list: Iterable<*>): Any? = list.first()
    /** plus() */
    @JvmStatic fun N(list: Collection<*>, other: Iterable<*>): List<Any?> = list + other
    /** toCollection(ArrayList()) */
    @JvmStatic fun T(items: Iterable<*>): ArrayList<Any?> = items.toCollection(ArrayList())
}
