/*
 * Supplies values on demand for kinds 0 to 20 plus a final default. These values include ViewModel
 * store owners, ViewModel factories, a NavController, a SQLite helper and TLS certificate lists.
 * Some kinds post work to an executor or send an HTTP/2 ping. Kinds 1 and 3 call a nested
 * `SwitchLambda` and cast its result, so these lambdas can be chained to produce an owner lazily.
 * The secondary constructor builds kind 17 around another provider. Kind 11 creates and restores a
 * `NavHostFragment`'s controller and depends on a set order of steps: the lifecycle, then the
 * ViewModel store, then the navigators, then the saved state, and the graph last.
 */
package app.clicks

import android.app.Application
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Q_2
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.sign.ContextProvider
import app.sign.DefaultProvider
import app.sign.ScopedProvider
import callbacks.CredentialCallback
import connection.ConnectionState
import app.deposit.callback.DepositFlowController
import database.SqliteErrorHandler
import database.SqliteOpenHelper
import database.SqliteOpenHelperArgs
import exceptions.CredentialException
import app.net.http.CertificateChain
import app.webview.SavedStateFactory
import http2.Http2Connection
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.model.UserClient
import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment
import id.lanmerio.whitelabel.view.islamic.radio.RadioFragment
import java.io.IOException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import navhost.DialogNavigatorFactory
import navhost.FragmentNavigatorFactory
import navhost.SavedStateProvider
import navigation.NavBackStackEntry
import navigation.NavBackStackEntryState
import navigation.NavControllerBuilder
import navigation.NavGraphHolder
import runnables.TaskRunnable
import support.NavViewModels
import tls.CertificateChainCleaner
import values.ValueProvider

// Several merged no-argument lambdas; [kind] selects which body runs.
class SwitchLambda(val kind: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    // Wraps a provider whose SSL peer failure yields an empty list.
    constructor(source: Function0<Any?>) : this(17, source)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> target as JadwalSholatFragment
            1 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
            2 -> target as RadioFragment
            3 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
            // Posts a task for the controller on its callback executor rather than running it on
            // the caller's thread.
            4 -> {
                val controller = target as DepositFlowController
                controller.callbackExecutor().execute(TaskRunnable(5, controller))
                Unit
            }
            5 -> (target as SavedStateFactory).invoke() as ViewModelStoreOwner
            6 -> (target as DefaultProvider).invoke() as ViewModelStoreOwner
            7 -> (target as ScopedProvider).invoke() as ViewModelStoreOwner
            8 -> (target as ContextProvider).invoke() as ViewModelStoreOwner
            // Passes the Application to the factory only when the entry's application context is
            // one. Otherwise the factory gets null alongside the entry and its arguments.
            9 -> {
                val entry = target as NavBackStackEntry
                val context = entry.context
                val applicationContext = context?.applicationContext
                val application = if (applicationContext is Application) applicationContext else null
                val arguments = entry.arguments
                SavedStateViewModelFactory(application, entry, arguments)
            }
            10 -> {
                val controller = target as NavControllerBuilder
                NavGraphHolder(controller.context, controller.navigatorProvider)
            }
            11 -> {
                val fragment = target as NavHostFragment
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller = NavControllerBuilder(context)
                // Moves the controller's lifecycle observer from any previous owner to this
                // fragment, so lifecycle events are not received twice.
                if (fragment != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    if (previousOwner != null) {
                        previousOwner.lifecycle.removeObserver(observer)
                    }
                    controller.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(observer)
                }
                val viewModelStore = fragment.viewModelStore
                // Swapping the ViewModel store is allowed only while the back queue is empty. Once
                // entries exist, their state belongs to the old store, so a change throws.
                if (controller.viewModel != NavViewModels.fromStore(viewModelStore)) {
                    if (!controller.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.viewModel = NavViewModels.fromStore(viewModelStore)
                }
                val dialogNavigatorFactory = DialogNavigatorFactory(fragment.requireContext(), fragment.childFragmentManager)
                val navigatorProvider = controller.navigatorProvider
                navigatorProvider.addNavigator(dialogNavigatorFactory)
                val containerId = fragment.id
                // Uses the fragment's own id as the container for fragment destinations. Ids 0 and
                // -1 (View.NO_ID) mean it has none, so the main content host id is used instead.
                val navigatorContainerId =
                    if (containerId == 0 || containerId == -1) R.id.nav_host_fragment_content_main else containerId
                navigatorProvider.addNavigator(
                    FragmentNavigatorFactory(fragment.requireContext(), fragment.childFragmentManager, navigatorContainerId)
                )
                val savedState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                var argGraphId = 0
                if (savedState != null) {
                    // The class loader must be set before any parcelables are read from the
                    // restored bundle.
                    savedState.classLoader = context.classLoader
                    controller.navigatorStateToRestore = savedState.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.backStackStates
                    // Saved back-stack states are cleared first, so restoring replaces earlier
                    // entries instead of adding to them.
                    backStackStates.clear()
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (destIds != null && backStackIds != null) {
                        // Destination ids and back-stack ids were saved as parallel lists and are
                        // paired by position. For example, destIds [5, 9] with ids ["a", "b"] map
                        // 5 to "a" and 9 to "b".
                        var index = 0
                        for (destId in destIds) {
                            controller.backStackMap.put(destId, backStackIds[index])
                            index++
                        }
                    }
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each saved state id has its own parcelable array under a key
                            // suffixed with that id. Ids whose array is missing are skipped.
                            val parcelables = savedState.getParcelableArray("android-support-nav:controller:backStackStates:" + id)
                            if (parcelables != null) {
                                val states = ArrayDeque<NavBackStackEntryState>(parcelables.size)
                                for (parcelable in parcelables) {
                                    states.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(id, states)
                            }
                        }
                    }
                    controller.deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // Registering the provider here lets the controller state be saved under the same
                // key that was just consumed on restore.
                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    SavedStateProvider(0, controller)
                )
                val graphIdState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                // A graph id restored from saved state overrides the fragment's current `graphId`
                // before the graph is chosen.
                if (graphIdState != null) {
                    fragment.graphId = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    SavedStateProvider(1, fragment)
                )
                val graphId = fragment.graphId
                var startArgs: Bundle? = null
                val navInflaterLazy = controller.navInflaterLazy
                // A known graph id is inflated with no start arguments. Otherwise the graph id and
                // start-destination arguments come from the fragment arguments. When neither
                // source gives a nonzero id, no graph is set and the controller is returned
                // without one.
                if (graphId != 0) {
                    controller.setGraph(navInflaterLazy.value.inflate(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    if (arguments != null) {
                        argGraphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    if (arguments != null) {
                        startArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (argGraphId != 0) {
                        controller.setGraph(navInflaterLazy.value.inflate(argGraphId), startArgs)
                    }
                }
                controller
            }
            12 -> (target as ValueProvider).provide()
            13 -> Q_2.h(target as ViewModelStoreOwner)
            // Seeds the live data with an ApplicationClient wrapping a UserClient, so observers
            // receive an initial non-null value.
            14 -> {
                val client = UserClient(
                    "", "", "", "", "", null, "", "", "", null, null, null, null,
                    null, null, ""
                )
                val applicationClient = ApplicationClient("", "", "", "", "", null, false, client)
                MutableLiveData(applicationClient)
            }
            15 -> {
                val sdkInt = Build.VERSION.SDK_INT
                val helperArgs = target as SqliteOpenHelperArgs
                if (sdkInt >= 23) {
                    helperArgs.name
                }
                // The error handler starts with no database attached. The helper is built from the
                // arguments' context, name and callback.
                val context = helperArgs.context
                val errorHandler = SqliteErrorHandler()
                errorHandler.db = null
                val name = helperArgs.name
                val callback = helperArgs.callback
                val helper: SQLiteOpenHelper = SqliteOpenHelper(context, name, errorHandler, callback)
                // Write-ahead logging is applied from the arguments before the helper is returned,
                // so it takes effect from the first open.
                helper.setWriteAheadLoggingEnabled(helperArgs.useWriteAheadLogging)
                helper
            }
            16 -> target as List<*>
            // Calls the wrapped provider. An SSLPeerUnverifiedException becomes an empty list, so
            // callers get no certificates rather than an exception.
            17 -> {
                try {
                    (target as Function0<*>).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            // Cleans the certificate chain with the cleaner held by the connection state.
            18 -> ((target as ConnectionState).cleaner as CertificateChainCleaner).clean()
            // Each certificate is cast to X509Certificate, so a certificate of any other type
            // fails with a ClassCastException.
            19 -> (target as CertificateChain).certificates().map { it as X509Certificate }
            // Reports through the callback's `onError` that the credential manager is unsupported
            // on this device, instead of attempting a request.
            20 -> {
                val exception = CredentialException(
                    "Your device doesn't support credential manager",
                    "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION"
                )
                (target as CredentialCallback).onError(exception)
                Unit
            }
            else -> {
                // Sends a ping on the connection's writer. If the write fails, the whole
                // connection is closed with that exception.
                val connection = target as Http2Connection
                try {
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    connection.close(2, 2, e)
                }
                Unit
            }
        }
    }
}
