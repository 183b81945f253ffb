// Stand-in: kotlin.text's StringsKt members under their shrunk names.
package g6

object i_2 {
    /** contains(other, ignoreCase) */
    @JvmStatic fun E(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
    /** indexOf(string, startIndex, ignoreCase) with its default mask */
    @JvmStatic fun J(text: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int = text.indexOf(string, startIndex, ignoreCase)
    /** startsWith(prefix) */
    @JvmStatic fun V(text: CharSequence, prefix: CharSequence): Boolean = text.startsWith(prefix)
}
