// Stand-in for the credential provider controller: results reach its callback on its executor.
package app.deposit.callback

import android.os.CancellationSignal
import java.util.concurrent.Executor

class DepositFlowController(val executor: Executor, val callback: Any?) {

    fun callbackExecutor(): Executor = executor

    companion object {
        /** Requests started through a controller, for the cancellation checks. */
        @JvmField var state = 0

        /** Runs [f] when the request was already cancelled through [signal]. */
        @JvmStatic
        fun handleCancel(signal: CancellationSignal?, f: Function0<*>) {
            if (signal != null && signal.isCanceled) f.invoke()
        }
    }
}
