// Stand-in for the byte source of the copied app/net/http body and reader; it hands on to Okio.
package stream

import okio.BufferedSource
import java.io.Closeable
import java.io.InputStream
import java.nio.charset.Charset

class Source(@JvmField val buffered: BufferedSource) : Closeable {
    fun readString(charset: Charset): String = buffered.readString(charset)
    fun inputStream(): InputStream = buffered.inputStream()
    override fun close() = buffered.close()
}
