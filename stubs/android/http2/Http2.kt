// Stand-in for the HTTP/2 connection internals that the merged lambdas in app/clicks name (settings
// merge, stream windows, listener calls). The app talks HTTP through OkHttp; only these members are called.
package http2

import java.io.IOException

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

class Http2Stream(@JvmField val id: Int) {
    @JvmField var sendWindow: Long = 65535
    @JvmField var closedWith: Int = 0

    @Throws(IOException::class)
    fun close(errorCode: Int, cause: IOException?) {
        closedWith = errorCode
    }
}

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
        fun ping(flags: Int, payload: Int, ack: Boolean) {
            frames.add("PING $flags $payload $ack")
        }
    }

    @JvmField val writer = Writer()
    @JvmField var peerSettings = Http2Settings()
    @JvmField val streams = LinkedHashMap<Int, Http2Stream>()
    @JvmField val settingsQueue = java.util.concurrent.Executors.newSingleThreadExecutor()
    @JvmField var closed = false

    fun close(connectionCode: Int, streamCode: Int, cause: IOException?) {
        closed = true
        for (stream in streams.values) stream.close(streamCode, cause)
        streams.clear()
    }
}

/** Reads the peer's frames for [connection]. */
class ConnectionReader(@JvmField val connection: Http2Connection)
