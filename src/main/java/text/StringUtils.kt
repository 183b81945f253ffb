/*
 * Null-tolerant text helpers for Java callers: concat treats null parts as empty, and contains or
 * endsWith answer false for null text.
 */
package text

/** Text helpers, as Kotlin's own. */
object StringUtils {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }

    @JvmStatic
    fun contains(text: String?, part: String, ignoreCase: Boolean): Boolean = text?.contains(part, ignoreCase) == true

    @JvmStatic
    fun endsWith(text: String?, suffix: String): Boolean = text?.endsWith(suffix) == true

    @JvmStatic
    fun split(text: String, delimiters: Array<String>): List<String> = text.split(*delimiters)
}
