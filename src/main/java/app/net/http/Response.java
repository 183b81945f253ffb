/*
 * Immutable HTTP response record. It holds the request, protocol, status, headers, body, the
 * linked network, cache and prior responses, timing and a trailers function. A success flag is
 * derived once in the constructor. newBuilder turns the record back into a mutable ResponseBuilder
 * so a modified copy can be built. Closing a response closes its body, so everything that shares
 * that body is affected.
 */
package app.net.http;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import exchange.ConnectionState;
import kotlin.jvm.functions.Function0;
import internal.IoUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import request.Request;

import java.io.Closeable;

public final class Response implements Closeable {
    public final boolean successful;
    public final Request request;
    public final Protocol protocol;
    public final String message;
    public final int code;
    public final CertificateChain handshake;
    public final Headers headers;
    public final ResponseBody body;
    public final Response networkResponse;
    public final Response cacheResponse;
    public final Response priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final ConnectionState exchange;
    /**
     * The trailers function is stored cast to Lambda, so the constructor expects a Function0 that
     * is also a Lambda subclass; any other kind fails with ClassCastException.
     */
    public final Lambda trailers;

    public Response(Request request, Protocol protocol, String message, int code, CertificateChain handshake, Headers headers, ResponseBody body, Response networkResponse, Response cacheResponse, Response priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, ConnectionState connectionState, Function0 trailersFn) {
        // Only request, protocol, message, body and trailersFn are checked; handshake, headers,
        // the three linked responses and the connection state are stored as given.
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(trailersFn, "trailersFn");
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = connectionState;
        this.trailers = (Lambda) trailersFn;
        // Any status from 200 to 299 counts as successful; for example 204 gives true, while 199
        // and 300 give false.
        this.successful = 200 <= code && code < 300;
    }

    public final ResponseBuilder newBuilder() {
        // The builder is first given defaults (code -1, an empty body, empty trailers), and every
        // one of them is then overwritten from this response.
        ResponseBuilder builder = new ResponseBuilder(0);
        builder.code = -1;
        builder.body = IoUtils.EMPTY_BODY;
        builder.trailersFn = EmptyTrailers.INSTANCE;
        builder.request = this.request;
        builder.protocol = this.protocol;
        builder.code = this.code;
        builder.message = this.message;
        builder.handshake = this.handshake;
        // The builder gets a header builder made from this response's headers rather than the
        // Headers object itself, so headers can be edited before the new response is built.
        builder.headers = this.headers.newBuilder();
        // The body object is handed over as is, so closing either the new response or this one
        // closes the same body.
        builder.body = this.body;
        builder.networkResponse = this.networkResponse;
        builder.cacheResponse = this.cacheResponse;
        builder.priorResponse = this.priorResponse;
        builder.sentRequestAtMillis = this.sentRequestAtMillis;
        builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        builder.exchange = this.exchange;
        builder.trailersFn = this.trailers;
        return builder;
    }

    @Override
    public final void close() {
        this.body.close();
    }

    @Override
    public final String toString() {
        // Only protocol, code, message and the request URL are printed; headers and body are left
        // out.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + ((Url) this.request.url) + '}';
    }
}
