package reporting

import org.json.JSONObject

/**
 * Error texts travel through the view models as small JSON objects: "title" is what the user
 * reads, "endpoint" names the call that failed ("get:/asset"), and "detail" keeps an exception's
 * own text.
 */
object ErrorReporter {

    /** An error from a server message, e.g. "Unauthenticated." from get:/customer. */
    @JvmStatic
    fun message(message: String, endpoint: String): String = parseJson(message, endpoint).toString()

    /** An error from an exception thrown while calling [endpoint]. */
    @JvmStatic
    fun exception(error: Throwable, endpoint: String): String = JSONObject()
        .put("title", "Terjadi kesalahan, silakan coba lagi")
        .put("detail", error.message ?: error.javaClass.simpleName)
        .put("endpoint", endpoint)
        .toString()

    /** Reads an error that [message] or [exception] made; a plain text becomes its title. */
    @JvmStatic
    fun parseJson(message: String, endpoint: String): JSONObject {
        val text = message.trim()
        if (text.startsWith("{")) {
            try {
                return JSONObject(text)
            } catch (ignored: org.json.JSONException) {
            }
        }
        return JSONObject().put("title", message).put("endpoint", endpoint)
    }

    @JvmStatic
    fun parseError(message: String, endpoint: String): JSONObject = parseJson(message, endpoint)

    @JvmStatic
    fun reportError(error: Throwable, endpoint: String): String = exception(error, endpoint)

    /** [exception]'s error as a JSON object. */
    @JvmStatic
    fun toJson(error: Throwable, endpoint: String): JSONObject = JSONObject(exception(error, endpoint))

    /** The same report as [exception], under the names the other callers use. */
    fun report(error: Throwable, endpoint: String): String = exception(error, endpoint)
    fun build(error: Throwable, endpoint: String): String = exception(error, endpoint)
    fun buildReport(error: Throwable, endpoint: String): String = exception(error, endpoint)
    fun describe(error: Throwable, endpoint: String): String = exception(error, endpoint)
    fun fromException(error: Throwable, endpoint: String): String = exception(error, endpoint)

    /** [message] and [parseJson] under the names the other callers use. */
    fun create(message: String, endpoint: String): String = message(message, endpoint)
    fun parse(message: String, endpoint: String): JSONObject = parseJson(message, endpoint)
}
