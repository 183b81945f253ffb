package strings

/** Address helpers. */
object UrlUtils {
    /** [url] followed by [suffix]; a null address counts as empty. */
    @JvmStatic
    fun appendSuffix(url: String?, suffix: String): String = url.orEmpty() + suffix
}
