// Stand-in for the charset rule of the copied app/net/http body: the content type's charset, else UTF-8.
@file:JvmName("RangesKt")

package text

import app.net.http.ContentType
import java.nio.charset.Charset

fun charsetOf(contentType: ContentType?): Charset = contentType?.charset ?: Charsets.UTF_8
