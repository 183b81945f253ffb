// Stand-ins for the helpers of the copied app/net/http body and reader; they hand on to OkHttp and Okio.
package internal

import app.net.http.ContentType
import app.net.http.ResponseBody
import okhttp3.internal.readBomAsCharset
import okio.Buffer
import stream.Source
import java.io.Closeable
import java.nio.charset.Charset

object IoUtils {
    /** A body with no bytes. */
    @JvmField
    val EMPTY_BODY: ResponseBody = object : ResponseBody() {
        override fun contentLength(): Long = 0
        override fun contentType(): ContentType? = null
        override fun source(): Source = Source(Buffer())
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }
}

object CharsetUtils {
    /** The charset that a byte-order mark at the start of [source] names (and skips), else [default]. */
    @JvmStatic
    fun readBomAsCharset(source: Source, default: Charset): Charset = source.buffered.readBomAsCharset(default)
}
