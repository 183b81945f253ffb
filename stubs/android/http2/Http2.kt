// Stand-in for the HTTP/2 connection internals that the merged lambdas in app/clicks name (settings
// merge, stream windows, listener calls). The app talks HTTP through OkHttp; only these members are called.
package http2

import okio.AsyncTimeout
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException

/** Peer settings: values by setting id; id 7 is the initial window size. */
class Http2Settings {
    private val values = HashMap<Int, Int>()

    fun merge(other: Http2Settings) {
        values.putAll(other.values)
    }

    operator fun set(id: Int, value: Int) {
        values[id] = value
    }

    fun initialWindowSize(): Int = values[7] ?: 65535
}

class Http2Stream(@JvmField val id: Int, @JvmField val http2Connection: Http2Connection) {
    @JvmField var sendWindow: Long = 65535
    @JvmField var closedWith: Int = 0
    @JvmField var errorException: IOException? = null
    @JvmField var bytesRead: Long = 0
    @JvmField var bytesReadAtWindowUpdate: Long = 0
    @JvmField val reader = StreamReader()
    @JvmField val readTimeout = StreamTimeout()
    /** The source that reads this stream's data, once one is opened. */
    @JvmField var source: StreamSource? = null

    fun errorCode(): Int = closedWith

    @Throws(IOException::class)
    fun close(errorCode: Int, cause: IOException?) {
        closedWith = errorCode
        errorException = cause
    }

    /** Forgets the stream on its connection once its source is closed. */
    fun closeIfNecessary() {
        if (source?.closed == true) {
            http2Connection.streams.remove(id)
        }
    }

    /** Waits, holding this stream's lock, until a frame or a close wakes it. */
    @Throws(InterruptedIOException::class)
    fun waitForIo() {
        try {
            (this as java.lang.Object).wait()
        } catch (interrupted: InterruptedException) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException()
        }
    }
}

/** What the frame reader knows of a stream: the peer finished it, or its data ran out. */
class StreamReader {
    @JvmField var finished = false
    @JvmField var exhausted = false
}

/** A read's deadline; a read that outlives it fails. */
class StreamTimeout : AsyncTimeout() {
    fun enterTimeout() = enter()

    @Throws(IOException::class)
    fun exitTimeout() {
        if (exit()) throw SocketTimeoutException("timeout")
    }
}

class StreamResetException(@JvmField val errorCode: Int) : IOException("stream was reset: $errorCode")

class Http2Connection(@JvmField val connectionName: String, @JvmField val listener: Listener) {
    interface Listener {
        @Throws(IOException::class)
        fun onStream(stream: Http2Stream)
        fun onSettings(connection: Http2Connection, settings: Http2Settings)
    }

    /** Frames written to the peer, in order, as text. */
    class Writer {
        @JvmField val frames = ArrayList<String>()

        @Throws(IOException::class)
        fun applySettings(settings: Http2Settings?) {
            frames.add("SETTINGS window=" + settings?.initialWindowSize())
        }

        @Throws(IOException::class)
        fun windowUpdate(streamId: Int, increment: Long) {
            frames.add("WINDOW_UPDATE $streamId $increment")
        }

        @Throws(IOException::class)
        fun ping(flags: Int, payload: Int, ack: Boolean) {
            frames.add("PING $flags $payload $ack")
        }
    }

    @JvmField val writer = Writer()
    @JvmField var peerSettings = Http2Settings()
    /** This side's settings. */
    @JvmField val settings = Http2Settings()
    @JvmField val streams = LinkedHashMap<Int, Http2Stream>()
    @JvmField val settingsQueue = java.util.concurrent.Executors.newSingleThreadExecutor()
    @JvmField var closed = false

    /** Hands [increment] bytes back to the peer's connection window. */
    @Throws(IOException::class)
    fun writeWindowUpdate(increment: Long) = writer.windowUpdate(0, increment)

    /** Hands [increment] bytes back to a stream's window, off the reading thread. */
    fun writeWindowUpdateLater(streamId: Int, increment: Long) {
        settingsQueue.execute { writer.windowUpdate(streamId, increment) }
    }

    fun close(connectionCode: Int, streamCode: Int, cause: IOException?) {
        closed = true
        for (stream in streams.values) stream.close(streamCode, cause)
        streams.clear()
    }
}

/** Reads the peer's frames for [connection]. */
class ConnectionReader(@JvmField val connection: Http2Connection)
