/*
 * Finds the CSS and JS paths among the page URLs and downloads each from baseUrl with the token,
 * in parallel. Each download is an async child that is added to the shared jobQueue, and awaitAll
 * then waits on every Deferred in that queue before the scope ends.
 */
package app.webview

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

class WebViewAssetCacheJob(
    private val urls: List<String>,
    private val jobQueue: ConcurrentLinkedQueue<Deferred<Unit>>,
    private val cssFile: File,
    private val jsFile: File,
    private val cacheContext: WebViewCacheContext,
    private val baseUrl: String,
    private val authToken: String,
) {
    suspend fun run() {
        coroutineScope {
            for (url in urls) {
                if (url.contains("/css") || url.contains("/js")) {
                    // For a URL ending in "/static/css/app.css" the name is "app.css", and the
                    // request goes to "$baseUrl/app.css".
                    val lastIndexDash = url.lastIndexOf("/")
                    val fileName = if (lastIndexDash == -1) url else url.substring(lastIndexDash + 1, url.length)
                    val urlBuild = "$baseUrl/$fileName"
                    // Every matching URL is saved as the single shared "webview/css" or
                    // "webview/js" file, never a per-URL file: each download replaces it whole.
                    val fileWrite = if (url.contains("css"))
                        File(cacheContext.context.cacheDir, "webview/css")
                    else
                        File(cacheContext.context.cacheDir, "webview/js")
                    // The directory must exist, because the downloader creates its temporary file
                    // in the same directory as this one.
                    if (!fileWrite.exists()) {
                        fileWrite.parentFile?.mkdirs()
                        fileWrite.createNewFile()
                    }
                    val downloadJob = AssetDownloadJob(cacheContext, urlBuild, authToken, fileWrite)
                    jobQueue.add(async { downloadJob.run() })
                }
            }
            jobQueue.awaitAll()
        }
        if (cssFile.exists() && cssFile.readText(Charsets.UTF_8).isNotEmpty())
            cssFile.writeText(cssFile.readText(Charsets.UTF_8))
        if (jsFile.exists() && jsFile.readText(Charsets.UTF_8).isNotEmpty())
            jsFile.writeText(jsFile.readText(Charsets.UTF_8))
    }
}
