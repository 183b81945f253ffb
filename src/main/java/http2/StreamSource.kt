/*
 * Exposes one HTTP/2 stream's inbound data as an Okio Source. It locks on the Http2Stream for all
 * state shared with close and with the writer that fills readBuffer. Each read drains up to 8192
 * buffered bytes, advances the stream's read counters, and grants flow-control credit at stream
 * and connection level. close discards unread bytes, credits them back and wakes blocked readers.
 */
package http2

import okhttp3.Headers
import okio.Buffer
import okio.Source
import okio.Timeout
import java.io.IOException

class StreamSource(
    val connection: Http2Stream,
    val streamId: Long,
    var keepOpen: Boolean
    ) : Source {

    var headers: Headers? = null
    /**
     * Once close sets this under the lock, every later read throws, even when data is still
     * buffered.
     */
    var closed = false
    val writeBuffer = Buffer()
    val readBuffer = Buffer()

    fun sendWindowUpdate(increment: Long) {
        val connection = this.connection
        connection.http2Connection.writeWindowUpdate(increment)
    }

    /**
     * Discarded bytes are credited through a window update after the lock is released. notifyAll
     * wakes readers blocked in waitForIo so that they see the closed flag.
     */
    override fun close() {
        var byteCount: Long = 0

        synchronized(connection) {
            closed = true
            byteCount = readBuffer.size
            readBuffer.clear()

            val connectionMapHeight = (connection as java.lang.Object)
            connectionMapHeight.notifyAll()
        }

        if (byteCount > 0) {
            sendWindowUpdate(byteCount)
        }

        connection.closeIfNecessary()
    }

    override fun timeout(): Timeout {
        return connection.readTimeout
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        var tryAgain = true
        var errorException: IOException? = null
        var read = -1L
        // Waits until data or an error is available, then hands out at most 8192 buffered bytes.
        do {
            synchronized(connection) {
                val reader = connection.reader
                val waiting = reader.finished || reader.exhausted
                tryAgain = true
                // The read timeout is armed only while the reader is finished or exhausted, and
                // the finally block always disarms it in the same pass.
                if (waiting) {
                    connection.readTimeout.enterTimeout()
                }
                try {
                    // An error surfaces only for a nonzero code while keepOpen is false. The
                    // stored exception is preferred, with a StreamResetException for the code as
                    // the fallback.
                    errorException = if (connection.errorCode() != 0 && !keepOpen) {
                        connection.errorException ?: let {
                            val errorCode = connection.errorCode()
                            StreamResetException(errorCode)
                        }
                    } else {
                        null
                    }
                    if (closed) {
                        throw IOException("stream closed")
                    }
                    val buffer = readBuffer
                    val size = buffer.size
                    if (size > 0) {
                        read = buffer.read(sink, minOf(8192L, size))
                        connection.bytesRead += read
                        // With an initial window of 65535, the threshold is 32767. Once that many
                        // bytes have been read since the last marker, a stream-level update is
                        // scheduled and the marker moves to bytesRead.
                        val unacknowledged = connection.bytesRead - connection.bytesReadAtWindowUpdate
                        if (errorException == null && unacknowledged >= (connection.http2Connection.settings.initialWindowSize() / 2)) {
                            connection.http2Connection.writeWindowUpdateLater(connection.id, unacknowledged)
                            connection.bytesReadAtWindowUpdate = connection.bytesRead
                        }
                        tryAgain = false
                    } else if (!keepOpen && !reader.finished && errorException == null) {
                        // With no data, no error, keepOpen false and the peer not finished, the
                        // reader blocks here and the loop checks again after it wakes; a finished
                        // stream ends.
                        connection.waitForIo()
                        read = -1L
                    } else {
                        // An empty buffer with a finished stream, a pending error, or keepOpen set
                        // leaves the loop with -1 instead of waiting.
                        read = -1L
                        tryAgain = false
                    }
                } finally {
                    if (waiting) {
                        connection.readTimeout.exitTimeout()
                    }
                }
            }
        } while (tryAgain)

        // The connection-level window is credited outside the lock for each successful read.
        if (read != -1L) {
            sendWindowUpdate(read)
            return read
        }
        // A pending error is thrown only after the buffer is drained; without one, -1 signals end
        // of stream.
        val exception = errorException
        if (exception != null) {
            throw exception
        }
        return -1L
    }
}
