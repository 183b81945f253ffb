package helpers

import io.flipt.api.FliptClient

/**
 * The prepaid page's feature-flag client, made from Android 8 on: the Flipt client of the flag
 * service at the backend's host, and the context that its evaluations send.
 */
class BarcodeScanner(baseUrl: String) {
    @JvmField val client: FliptClient = FliptClient.builder().url(baseUrl.trimEnd('/')).build()
    @JvmField val context: Map<String, String> = HashMap()
}
