// Stand-in for the TLS certificate-chain cleaner that SwitchLambda calls.
package tls

import java.security.cert.Certificate

/** Gives the chain with the duplicates removed, in order. */
class CertificateChainCleaner(@JvmField val chain: List<Certificate>) {
    fun clean(): List<Certificate> = LinkedHashSet(chain).toList()
}
