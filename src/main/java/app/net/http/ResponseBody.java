/*
 * Base for a response payload. Subclasses supply the length, content type and byte Source. Closing
 * shuts that source, and string() reads the whole source as text and then closes it.
 */
package app.net.http;

import java.io.Closeable;

import kotlin.io.CloseableKt;

import internal.CharsetUtils;
import internal.IoUtils;
import stream.Source;
import text.RangesKt;

public abstract class ResponseBody implements Closeable {
    /**
     * Cached reader slot; nothing shown here assigns it.
     */
    public BomAwareReader reader;

    public abstract long contentLength();

    public abstract ContentType contentType();

    public abstract Source source();

    @Override
    public void close() {
        IoUtils.closeQuietly(source());
    }

    public final String string() {
        Source source = source();
        String result;
        try {
            // The charset comes from readBomAsCharset, given the source and the charset taken from
            // the content type.
            result = source.readString(CharsetUtils.readBomAsCharset(source, RangesKt.charsetOf(contentType())));
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On failure the source is closed with the original error attached before that
                // error is rethrown.
                CloseableKt.closeFinally(source, th);
            }
        }
        // On success the source is closed with no pending error, so the body can be read as a
        // string only once.
        CloseableKt.closeFinally(source, null);
        return result;
    }
}
