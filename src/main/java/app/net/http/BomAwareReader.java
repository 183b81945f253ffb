/*
 * Lazily decodes characters from a Source. The first read asks CharsetUtils.readBomAsCharset for a
 * charset, using the source and the charset given at construction. It then wraps the source's
 * input stream in an InputStreamReader, which every later read reuses. The closed flag makes any
 * read after close fail. Close shuts the wrapper if one was made and otherwise shuts the source
 * directly.
 */
package app.net.http;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import internal.CharsetUtils;
import kotlin.jvm.internal.Intrinsics;
import stream.Source;
import kotlin.Unit;

public final class BomAwareReader extends Reader {
    /**
     * Null until the first read, so a reader that is never read never builds an InputStreamReader.
     */
    public InputStreamReader delegate;
    public boolean closed;
    public final Source source;
    public final Charset charset;

    public BomAwareReader(Source source, Charset charset) {
        super();
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(charset, "charset");
        this.source = source;
        this.charset = charset;
    }

    @Override
    public final void close() throws IOException {
        this.closed = true;
        Reader reader = this.delegate;
        // Stays null only when no delegate existed, which is the signal the check below uses.
        Unit unitValue = null;
        if (reader != null) {
            reader.close();
            unitValue = Unit.INSTANCE;
        }
        // Only close the source directly when no reader was ever opened on it
        if (unitValue == null) {
            this.source.close();
        }
    }

    @Override
    public final int read(char[] cbuf, int off, int len) throws IOException {
        Intrinsics.checkNotNullParameter(cbuf, "cbuf");
        if (this.closed) {
            throw new IOException("Stream closed");
        }
        InputStreamReader inputStreamReader = this.delegate;
        // The charset is picked at most once, on the first read, because the delegate is cached in
        // the field afterwards.
        if (inputStreamReader == null) {
            Source source = this.source;
            inputStreamReader = new InputStreamReader(source.inputStream(), CharsetUtils.readBomAsCharset(source, this.charset));
            this.delegate = inputStreamReader;
        }
        return inputStreamReader.read(cbuf, off, len);
    }
}
