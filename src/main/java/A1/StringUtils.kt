package A1

/** Text helpers, as text.StringUtils gives them, under the name that the web home calls. */
object StringUtils {
    @JvmStatic
    fun concat(vararg parts: String?): String = text.StringUtils.concat(*parts)
}
