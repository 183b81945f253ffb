/*
 * Runs one asset download on the IO dispatcher; cacheContext is held but not passed on to the
 * downloader.
 */
package app.webview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class AssetDownloadJob(
    private val cacheContext: WebViewCacheContext,
    private val url: String,
    private val authToken: String,
    private val file: File,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            AssetDownloader(url, authToken, file).run()
        }
    }
}
