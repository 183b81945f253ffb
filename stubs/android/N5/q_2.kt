// Stand-in: kotlin.collections' addAll(Iterable) under its shrunk name.
package N5

object q_2 {
    @JvmStatic fun A(items: Iterable<*>, into: MutableCollection<Any?>): Boolean = into.addAll(items)
}
