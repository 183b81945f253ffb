/*
 * Null-tolerant text checks: null never starts with a prefix, and counts as blank.
 */
package text

/** Text checks, as Kotlin's own. */
object StringChecks {
    @JvmStatic
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean = text?.startsWith(prefix, ignoreCase) == true

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
