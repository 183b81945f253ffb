// Stand-in: kotlin.collections' collectionSizeOrDefault(10) under its shrunk name.
package N5

object m_2 {
    @JvmStatic fun z(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
