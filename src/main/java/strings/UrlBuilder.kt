package strings

/** An address from its parts, in order. */
object UrlBuilder {
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
