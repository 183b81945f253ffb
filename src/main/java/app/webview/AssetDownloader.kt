/*
 * Fetches one URL with a bearer token and, on a 200 reply, streams the body into a temporary file
 * beside the target, then renames it onto the target. Other statuses and all exceptions are only
 * logged.
 */
package app.webview

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class AssetDownloader(
    private val url: String,
    private val authToken: String,
    private val file: File,
) {
    fun run(): Int {
        try {
            val url = URL(url)
            val connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer $authToken")
            connection.connect()
            // Any status other than 200 leaves the target file as it was and logs the code.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val getInputStream = connection.inputStream
                // Each download goes to a file of its own, which then replaces the target whole,
                // so downloads that run at once into one target never mix.
                val part = File.createTempFile(file.name + "-", null, file.parentFile)
                val output = FileOutputStream(part)
                val data = ByteArray(8192)
                // read returns -1 at end of stream, which ends the loop; a read of 0 bytes just
                // writes nothing.
                var count = getInputStream.read(data)
                while (count >= 0) {
                    output.write(data, 0, count)
                    count = getInputStream.read(data)
                }
                getInputStream.close()
                output.close()
                part.renameTo(file)
                Log.d("WebView", "CSS / JS Cached: ${file.readText(Charsets.UTF_8)}")
            } else {
                Log.e("WebView", "Error caching CSS / JS  ${connection.responseCode}")
            }
        } catch (e: Exception) {
            Log.e("WebView", "Error caching CSS / JS : $e")
        }
        // The returned Int is whatever Log.e gives for this final log line, which is written on
        // every path.
        return Log.e("CSS/JS", "saveWebViewContent: step 2 / $url")
    }
}
