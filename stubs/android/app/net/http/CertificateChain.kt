// Stand-in for a peer's certificate chain.
package app.net.http

import java.security.cert.Certificate

class CertificateChain(private val chain: List<Certificate>) {
    fun certificates(): List<Certificate> = chain
}
