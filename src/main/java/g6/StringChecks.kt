package g6

import text.StringChecks as TextChecks

/** Text checks, as text.StringChecks gives them, under the name that the web home calls. */
object StringChecks {
    @JvmStatic
    fun startsWith(value: String?, prefix: String, ignoreCase: Boolean): Boolean = TextChecks.startsWith(value, prefix, ignoreCase)
}
