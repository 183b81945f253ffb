// Stand-in: the navigation library's saved back-stack state, under the shrunk name that an unused
// kind of UiCallbackLambda reads (its entries d, and the lazily built maps h and k).
package T0

class s_2 {
    @JvmField val d = ArrayList<Any?>()
    @JvmField val h: Lazy<Map<Any?, p_2>> = lazy { emptyMap() }
    @JvmField val k: Lazy<List<Any?>> = lazy { emptyList() }
}
