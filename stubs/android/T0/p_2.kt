// Stand-in: one saved back stack of the navigation library (its entries b), under its shrunk name.
package T0

class p_2 {
    @JvmField val b = ArrayList<Any?>()
}
