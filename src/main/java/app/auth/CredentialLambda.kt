/*
 * Packs four kinds of deferred work into one no-argument invoke chosen by kind, and each branch
 * casts the three untyped fields back to the types it needs. Kinds 0 and 1 post a BundleTask coded
 * 11 or 12 to the Executor stored in client. The other kinds filter certificates through a
 * NetResponse handler.
 */
package app.auth

import android.util.Log
import app.deposit.callback.DepositFlowController as CredentialManagerClient
import app.net.http.CertificateChain
import app.net.http.NetResponse
import app.net.http.RequestParams
import runnables.BundleTask
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda

// kind 0 and 1 post a credential callback on the executor, kind 2 and above clean a certificate chain
class CredentialLambda(
    @JvmField val executor: Any?,
    @JvmField val client: Any?,
    @JvmField val code: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Sets up the kind 1 layout: the response goes into executor, the Executor into client and the
     * callback client into code.
     */
    constructor(executor: Executor, taskClient: CredentialManagerClient, response: Any?) : this(
        response,
        executor,
        taskClient,
        1
    ) {
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val exception = executor as Exception
                Log.w("PlayServicesImpl", "During clear credential sign out failed with $exception")
                (client as Executor).execute(
                    BundleTask(
                        code as CredentialManagerClient,
                        11,
                        exception
                    )
                )
            }

            1 -> {
                (client as Executor).execute(
                    BundleTask(
                        code as CredentialManagerClient,
                        12,
                        executor
                    )
                )
            }

            2 -> {
                val delegate = (executor as NetResponse).handler
                val chain = client as List<Certificate>
                val filtered = if (delegate != null) {
                    delegate.filterCertificates(code as String, chain)
                } else {
                    chain
                }
                val x509 = ArrayList<X509Certificate>(filtered.size)
                for (cert in filtered) {
                    // Any entry that is not an X509Certificate makes this cast throw.
                    x509.add(cert as X509Certificate)
                }
                x509
            }

            else -> {
                // Any kind other than 0, 1 or 2, negative ones included, lands here, and unlike
                // kind 2 a null handler throws instead of passing the chain through.
                val delegate = (executor as NetResponse).handler!!
                val chain = (client as CertificateChain).certificates()
                delegate.filterCertificates((code as RequestParams).options.path, chain)
            }
        }
    }
}
