/*
 * Runs one of several no-argument callbacks chosen by `kind`, each working on the captured
 * `target` and `extra`. The callbacks fall into four groups. Some pick a ViewModel factory for a
 * fragment screen. Some post credential and deposit results onto an executor. Two drive
 * `FragmentNavigator` back-stack bookkeeping, and one routes from the sign-in screen. The rest
 * apply HTTP/2 peer settings and notify the connection listener. The settings branch creates
 * another `ClosureLambda` of kind 15, so applying settings and reporting them to the listener are
 * split across two queued steps.
 */
package app.clicks

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import concurrent.TaskQueues
import credentialapi.ClearCredentialCallback
import credentialapi.CredentialResponse
import app.deposit.callback.DepositFlowController
import app.deposit.callback.NotifyRunnable
import app.deposit.callback.UiCallbackLambda
import exceptions.CredentialException
import flow.StateValue
import http2.ConnectionReader
import http2.Http2Connection
import http2.Http2Settings
import http2.Http2Stream
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment
import id.lanmerio.whitelabel.view.islamic.radio.RadioFragment
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment
import id.lanmerio.whitelabel.view.sign.SignInFragment
import id.lanmerio.whitelabel.view.sign.SignUpFragment
import id.lanmerio.whitelabel.view.sign.SignUpVerifyMethodFragment
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lookup.NavControllers
import navigation.FragmentNavigator
import navigation.NavBackStackEntry
import runnables.BundleTask
import runnables.TaskRunnable
import support.Platform

// Several merged no-argument lambdas with two captured values; [kind] selects which body runs.
class ClosureLambda(val target: Any?, val kind: Int, val extra: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Maps to kind 14, keeping the navigator as `target` and the fragment as `extra`, so the body
     * can log which fragment's ViewModel clearing triggered completion.
     */
    constructor(entry: NavBackStackEntry, navigator: FragmentNavigator, fragment: Fragment) : this(navigator, 14, fragment)

    /**
     * Maps to kind 13 with the navigator as `target` and the back-stack entry as `extra`.
     */
    constructor(navigator: FragmentNavigator, entry: NavBackStackEntry, flag: Boolean) : this(navigator, 13, entry)

    /**
     * Every branch casts `target` and `extra` to the types it expects, so building an instance
     * with a mismatched kind fails with a ClassCastException only when invoked.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Resolves the lazily held owner. If it supplies its own default factory, that factory
            // wins; otherwise the fragment's own default factory is used. Kinds 2, 8, 10, 11 and
            // 12 repeat this with a different fragment type.
            0 -> {
                val owner = (extra as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (target as JadwalSholatFragment).defaultViewModelProviderFactory
            }
            // Logs the sign-out, then hands the clear-credential callback to a task run on the
            // captured executor, so the callback runs on that executor instead of the current
            // thread.
            1 -> {
                Log.i("PlayServicesImpl", "During clear credential, signed out successfully!")
                val task = TaskRunnable(4, extra as ClearCredentialCallback)
                (target as Executor).execute(task)
                Unit
            }
            2 -> {
                val owner = (extra as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (target as RadioFragment).defaultViewModelProviderFactory
            }
            // The ref's `element` is read at invoke time, not capture time, so a value assigned to
            // the ref after this lambda was built is the one passed on.
            3 -> {
                val value = (extra as Ref.ObjectRef<*>).element
                (target as UiCallbackLambda).invoke(value)
                Unit
            }
            // Kinds 4 to 7 forward a credential response, a ref, or a CredentialException to tasks
            // on the controller's callback executor, so the controller handles each outcome on
            // that executor.
            4 -> {
                val controller = target as DepositFlowController
                controller.callbackExecutor().execute(BundleTask(controller, 13, extra as CredentialResponse))
                Unit
            }
            5 -> {
                val controller = target as DepositFlowController
                controller.callbackExecutor().execute(BundleTask(controller, 14, extra as Ref.ObjectRef<*>))
                Unit
            }
            6 -> {
                val controller = target as DepositFlowController
                controller.callbackExecutor().execute(NotifyRunnable(controller, extra as CredentialException, 1))
                Unit
            }
            7 -> {
                val controller = target as DepositFlowController
                controller.callbackExecutor().execute(BundleTask(controller, 15, extra as CredentialException))
                Unit
            }
            8 -> {
                val owner = (extra as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (target as WebViewHomeFragment).defaultViewModelProviderFactory
            }
            // Clears any pending message and the loading flag before navigating, so the sign-in
            // screen is not left showing a spinner or error when the user returns.
            9 -> {
                val signInFragment = target as SignInFragment
                signInFragment.getConfigViewModel().message.value = null
                signInFragment.getConfigViewModel().loading.value = false
                val bundle = extra as Bundle
                // A present `gmailToken` sends the user to sign-up with the Google name, email and
                // phone prefilled. Without it, only the phone from `signInResult` goes to the
                // password screen.
                if (bundle.getString("gmailToken") != null) {
                    val bundle2 = Bundle()
                    bundle2.putString("paramGmail", bundle.getString("gmailToken"))
                    bundle2.putString("paramName", bundle.getString("gmailName"))
                    bundle2.putString("email", bundle.getString("gmailEmail"))
                    bundle2.putString("phone", signInFragment.getConfigViewModel().signInResult.value)
                    NavControllers.find(signInFragment).navigate(R.id.action_nav_to_nav_sign_in_to_sign_up, bundle2, null)
                } else {
                    val bundle3 = Bundle()
                    bundle3.putString("phone", signInFragment.getConfigViewModel().signInResult.value)
                    NavControllers.find(signInFragment).navigate(R.id.action_signInFragment_to_signInPasswordFragment, bundle3, null)
                }
                Unit
            }
            10 -> {
                val owner = (extra as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (target as SignInFragment).defaultViewModelProviderFactory
            }
            11 -> {
                val owner = (extra as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (target as SignUpFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val owner = (extra as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (target as SignUpVerifyMethodFragment).defaultViewModelProviderFactory
            }
            13 -> {
                val entry = extra as NavBackStackEntry
                (target as FragmentNavigator).handleEntry(entry)
                Unit
            }
            // Reads the current snapshot of the navigator's transition-state flow and marks every
            // entry in it complete.
            14 -> {
                val fragmentNavigator = target as FragmentNavigator
                val entries = (fragmentNavigator.transitionState.flow as StateValue).current() as Iterable<NavBackStackEntry>
                for (navBackStackEntry in entries) {
                    // Level 2 is `Log.VERBOSE`, so the message is built only when verbose logging
                    // is enabled for the FragmentManager tag.
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + navBackStackEntry + " due to fragment " +
                                (extra as Fragment) + " viewmodel being cleared"
                        )
                    }
                    fragmentNavigator.markComplete(navBackStackEntry)
                }
                Unit
            }
            // Runs on the connection's settings queue after kind `else` has stored the merged
            // settings in the ref, so the listener sees the combined values.
            15 -> {
                val connection = target as Http2Connection
                connection.listener.onSettings(connection, (extra as Ref.ObjectRef<*>).element as Http2Settings)
                Unit
            }
            // A listener failure while accepting a new stream is logged and the stream is closed
            // with that exception as the cause. An IOException from the close itself is swallowed
            // so the failure does not escape the task.
            16 -> {
                try {
                    (target as Http2Connection).listener.onStream(extra as Http2Stream)
                } catch (e: IOException) {
                    val message = "Http2Connection.Listener failure for " + (target as Http2Connection).connectionName
                    Platform.log(message, 4, e)
                    val stream = extra as Http2Stream
                    try {
                        stream.close(2, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            else -> {
                // The lock order is writer first, then connection. Peer settings are swapped and
                // the listener task queued under both locks. Writer settings are applied while
                // still holding the writer lock.
                val reader = target as ConnectionReader
                val settings = extra as Http2Settings
                val merged = Ref.ObjectRef<Http2Settings>()
                val connection = reader.connection
                var delta = 0L
                var streams: Array<Http2Stream>? = null
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previous = connection.peerSettings
                        // Starts from an empty settings object, merges the previous settings, then
                        // the incoming ones. The incoming values are applied last.
                        val combined = Http2Settings()
                        combined.merge(previous)
                        combined.merge(settings)
                        merged.element = combined
                        // The change in initial window size shifts every open stream's send
                        // window. For example, a change from 65535 to 100000 gives a delta of
                        // 34465, and a change to 32768 gives -32767.
                        delta = combined.initialWindowSize().toLong() - previous.initialWindowSize()
                        // Streams are copied out only when there is a window change to apply. The
                        // copy lets their windows be adjusted after the connection lock is
                        // released.
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            streams = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = merged.element
                        TaskQueues.execute(
                            connection.settingsQueue,
                            connection.connectionName + " onSettings",
                            ClosureLambda(connection, 15, merged)
                        )
                    }
                    try {
                        connection.writer.applySettings(merged.element)
                    } catch (e: IOException) {
                        // If sending the acknowledgement fails, the whole connection is closed
                        // with that exception.
                        connection.close(2, 2, e)
                    }
                }
                val affectedStreams = streams
                if (affectedStreams != null) {
                    for (stream in affectedStreams) {
                        // Each stream is locked on its own. A growing window wakes threads waiting
                        // on that stream, while a shrinking window only lowers the count.
                        synchronized(stream) {
                            stream.sendWindow += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
