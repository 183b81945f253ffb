// Stand-in: kotlin.jvm.internal.Ref.ObjectRef under its shrunk name (H is its element).
package Z5

class n_2 {
    @JvmField var H: Any? = null
}
