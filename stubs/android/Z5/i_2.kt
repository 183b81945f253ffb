// Stand-in: kotlin.jvm.internal.Intrinsics.areEqual under its shrunk name.
package Z5

object i_2 {
    @JvmStatic fun a(first: Any?, second: Any?): Boolean = first == second
}
