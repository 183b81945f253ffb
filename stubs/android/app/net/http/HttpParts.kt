// Stand-ins for the parts of an HTTP response that the copied Response and ResponseBody in
// app/net/http name (protocol, URL, content type, headers, trailers, builder). The app's own calls
// go through OkHttp and Retrofit.
package app.net.http

import exchange.ConnectionState
import kotlin.jvm.internal.Lambda
import request.Request
import java.nio.charset.Charset
import java.security.cert.Certificate
import tls.CertificateChainCleaner

enum class Protocol { HTTP_1_0, HTTP_1_1, HTTP_2 }

class Url(private val text: String) {
    override fun toString(): String = text
}

/** A body's media type; [charset] is null when the type names none. */
class ContentType(@JvmField val charset: Charset?)

class Headers(private val lines: List<Pair<String, String>>) {
    fun newBuilder(): Builder = Builder().also { it.lines.addAll(lines) }

    class Builder {
        @JvmField val lines = ArrayList<Pair<String, String>>()
        fun build(): Headers = Headers(lines.toList())
    }
}

/** The trailers of a response that has none. */
object EmptyTrailers : Lambda<Headers>(0), () -> Headers {
    override fun invoke(): Headers = Headers(emptyList())
}

/** The fields of a response being built, as Response.newBuilder fills them. */
class ResponseBuilder(@JvmField val flags: Int) {
    @JvmField var request: Request? = null
    @JvmField var protocol: Protocol? = null
    @JvmField var code: Int = -1
    @JvmField var message: String? = null
    @JvmField var handshake: CertificateChain? = null
    @JvmField var headers: Headers.Builder? = null
    @JvmField var body: ResponseBody? = null
    @JvmField var networkResponse: Response? = null
    @JvmField var cacheResponse: Response? = null
    @JvmField var priorResponse: Response? = null
    @JvmField var sentRequestAtMillis: Long = 0
    @JvmField var receivedResponseAtMillis: Long = 0
    @JvmField var exchange: ConnectionState? = null
    @JvmField var trailersFn: Lambda<*>? = null
}

/** Cleans a peer's certificate chain for a host: repeats dropped, order kept. */
class ChainFilter {
    fun filterCertificates(host: String, chain: List<Certificate>): List<Certificate> = CertificateChainCleaner(chain).clean()
}

/** A connection's pinning step, with the filter its peer's chain goes through, if any. */
class NetResponse(@JvmField val handler: ChainFilter?)

/** A request's options; [Options.path] names the host that a chain is checked for. */
class RequestParams(@JvmField val options: Options) {
    class Options(@JvmField val path: String)
}
