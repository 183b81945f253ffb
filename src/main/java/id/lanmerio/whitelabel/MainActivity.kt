/*
 * Runs the main screen. It reads the login flag and user info from the launching intent, then sets
 * either the auth or the app navigation graph. Only for a logged-in user does it wire up the
 * bottom tabs, back handling, the loading overlay and the view-model observers. Hilt's activity
 * component is created lazily under a lock and is first requested once a context exists. Its
 * saved-state holder is kept so that onDestroy can clear it. After setup, the intent extras "nav",
 * "tab" and "id" can jump to a transfer confirmation, a purchase screen for a biller category, or
 * a transaction detail.
 */
package id.lanmerio.whitelabel

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import base.BaseActivity
import base.LoginObserver

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.Gson

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

import dialog.makeAlert

import drawables.DrawableLoader

import app.transactionhistory.TransactionHistoryViewModel

import androidx.lifecycle.lifecycleScope
import app.account.ShowInfoCoroutine
import app.account.tasks.HomeViewModel

import id.lanmerio.whitelabel.model.Transfer
import id.lanmerio.whitelabel.modelnetwork.Application
import id.lanmerio.whitelabel.modelnetwork.PascabayarCategory
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity

import main.DestinationListener

import tab.TabHelper
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener, GeneratedComponentManagerHolder {

    /**
     * Set by initComponents only when the application is a GeneratedComponentManager, so it can
     * stay null. onDestroy clears it.
     */
    private var retainedViewModel: SavedStateHandleHolder? = null

    /**
     * Volatile so that the first null check in componentManager, made outside the lock, sees a
     * manager that another thread has already written.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    /**
     * Stops the component from being requested again if the context-available callback fires more
     * than once.
     */
    private var injected = false

    init {
        // ComponentActivity dispatches context availability inside super.onCreate, which
        // initComponents calls, so the component exists before onCreate's own body runs.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    private val mainViewModel: HomeViewModel by viewModels()
    /**
     * This holds the Lazy delegate, not the view model, so callers read it through .value.
     */
    val transferViewModel = viewModels<TransactionHistoryViewModel>()

    private val navDestinationListener = DestinationListener(this)

    /**
     * Whatever result the launched activity returns, the account is fetched again with false.
     */
    private val loginResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { session().fetchAccount(false) }

    /**
     * The setter is renamed because a setter named setContentView(View) would clash with the
     * Activity method of the same signature.
     */
    @set:JvmName("setMainContentView")
    lateinit var contentView: View

    var constraint: ConstraintLayout? = null

    private var exitDialog: AlertDialog? = null

    var tabHelper: TabHelper? = null

    private var bottomNav: BottomNavigationView? = null

    /**
     * Wraps the default factory in Hilt's activity factory so that the viewModels() delegates
     * above can create injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Must be the first call in onCreate. It runs BaseActivity's onCreate, then keeps the
     * component's saved-state holder and gives it the default creation extras while it is still
     * invalid.
     */
    fun initComponents(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            retainedViewModel = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponents(savedInstanceState)
        val hasLogin = intent.getBooleanExtra("login", false)

        session().setLoggedIn(hasLogin)

        if (hasLogin) {
            session().userInfoString = intent.getStringExtra("userInfoString")
            session().loadUserInfo()
        }
        setContentView(R.layout.activity_main)
        contentView = findViewById<View>(R.id.main_container)!!
        constraint = findViewById(R.id.root_layout)

        constraint?.fitsSystemWindows = true

        // Pads the root layout by the keyboard height while the keyboard is open
        ViewCompat.setOnApplyWindowInsetsListener(constraint as View) { view, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(0, 0, 0, imeInsets.bottom)
            insets
        }

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        navController = navHostFragment?.navController

        bottomNav = findViewById(R.id.bottonNav)

        // The overlay stays hidden while the layout is set up. It is shown again only on the
        // logged-in path.
        setLoadingVisibility(View.GONE)

        // LoginObserver receives the login flag as it was at launch, so it can compare that flag
        // with each later login status.
        session().loginStatus.observe(this, LoginObserver(hasLogin, this))

        tabHelper = TabHelper(this)

        if (!hasLogin) {

            // Without a login only the auth graph is set. Tabs, back handling, observers and deep
            // jumps are all skipped by the return.
            navController?.setGraph(R.navigation.auth_graph)
            return
        }

        navController?.setGraph(R.navigation.app_graph)

        navController?.addOnDestinationChangedListener(navDestinationListener)

        bottomNav?.setOnItemSelectedListener(this)

        // The overlay stays up until mainViewModel.loadingVisibility emits a value to the observer
        // registered below.
        setLoadingVisibility(View.VISIBLE)

        // Built once here and shown only from the back callback.
        exitDialog = makeAlert(
            this,
            "Konfirmasi",
            "Yakin ingin keluar?",
            DrawableLoader.get(this, R.drawable.icons_bday_trx),
            "Ya",
            "Tidak"
        ) {
            finishAffinity()
        }

        // Back on any other tab goes to home first. Back on home asks before
        // finishAffinity closes every activity in the task.
        onBackPressedDispatcher.addCallback(navHostFragment) {
            // A page opened from a tab, where the bottom bar is hidden, goes back to that tab.
            if (bottomNav!!.visibility != View.VISIBLE && navController?.popBackStack() == true) return@addCallback
            // Assigning selectedItemId fires onNavigationItemSelected, which navigates to the home
            // destination.
            if (!bottomNav!!.selectedItemId.equals(R.id.menuHome)) {
                bottomNav!!.selectedItemId = R.id.menuHome
            } else {
                exitDialog?.show()
            }
        }

        mainViewModel.loadingVisibility.observe(this@MainActivity) {
            setLoadingVisibility(it)
        }

        // Addon flags are read from the application data cached in shared preferences
        val sharedPreferences = getSharedPreferences("application", MODE_PRIVATE)
        // The cached "assets" JSON is parsed into Application. Its dataAddon flags decide whether
        // the network tab and each of the two transfer entries are available.
        val applicationJSON = sharedPreferences.getString("assets", "")
        val applicationObject = Gson().fromJson(applicationJSON, Application::class.java)
        bottomNav?.menu?.let { menu ->
            val item: MenuItem = menu.findItem(R.id.menuJaringan)
            item.isVisible = applicationObject.dataAddon.MIX_ADDON_DOWNLINE
        }
        // Each Transfer pairs a destination id, an icon, a label and the addon flag that enables
        // it.
        val dataTransfer = arrayListOf(
            Transfer(
                R.id.transferSaldoBank,
                R.drawable.splash2,
                getString(R.string.transfer_saldo_ke_bank),
                applicationObject.dataAddon.MIX_ADDON_TRF_SALDO_BANK
            ), Transfer(
                R.id.transferSaldoMember,
                R.drawable.saldoakun, getString(R.string.transfer_saldo_ke_member),
                applicationObject.dataAddon.MIX_ADDON_TRF_SALDO_MEMBER
            )
        )

        mainViewModel.transferMenus.value = dataTransfer

        mainViewModel.activityLaunch.observe(this) { intent ->
            if (intent != null) {
                // The value is reset before launching. LiveData redelivers its latest value to new
                // observers, for example after recreation, so without the reset the same intent
                // would launch again.
                mainViewModel.activityLaunch.value = null
                loginResultLauncher.launch(intent)
            }
        }

        // Only non-null ids start ShowInfoCoroutine, in a scope tied to this activity's lifecycle.
        mainViewModel.state.observe(this) { id ->
            if (id != null) lifecycleScope.launch { ShowInfoCoroutine(this@MainActivity, id) }
        }

        // Registered with observeForever, so it is not bound to this activity's lifecycle. Each
        // emitted id opens the transaction detail under the key "transaction_id".
        mainViewModel.transactionId.observeForever {
            openTransactionDetail(hashMapOf<String, Any?>().apply {
                put("transaction_id", it)
            })
        }

        // Under "nav" 0, only "tab" 3 jumps, to a transfer confirmation. "nav" 1 opens the
        // purchase flow and "nav" 3 opens a transaction detail. Any other value, including the
        // default 0 with "tab" 0, stays on the start page.
        val idbukatabs = intent.getIntExtra("nav", 0)

        val jumpTabBillerPayments = intent.getIntExtra("tab", 0)
        val jumpIDBillerPayments = intent.getIntExtra("id", 0)

        when (idbukatabs) {
            0 -> {
                // The short transfer page is pushed first, so going back from the confirmation
                // returns to it and not to home.
                if (jumpTabBillerPayments == 3) {
                    navController?.let {
                        it.navigate(
                            R.id.transferSaldoShortVer,
                            Bundle().apply {
                                putString("typeTransfer", "sendmoney")
                            },
                            null
                        )
                        val typeTransfer = getString(R.string.SendMoneyMember)
                        // The id is passed as text, so 57 becomes "57".
                        val idWaiting = jumpIDBillerPayments.toString()
                        navController?.let {
                            it.navigate(
                                R.id.confirmationTransferFragment, Bundle().apply {
                                    putString("typeTransfer", typeTransfer)
                                    putString("idTransfer", idWaiting)
                                }, null
                            )
                        }

                    }
                }
            }

            1 -> {
                // The tab index is stored before navigating, so rincianFragment can read it when
                // it opens.
                mainViewModel.selectedTab = jumpTabBillerPayments
                navController?.let {
                    it.navigate(R.id.rincianFragment, null, null)
                    jumpToFilteredData(
                        applicationContext = this@MainActivity,
                        categoryBillerPayments = jumpTabBillerPayments,
                        idBillerPayments = jumpIDBillerPayments
                    )
                }
            }

            3 -> {
                // Setting the value triggers the observeForever observer above, which opens the
                // transaction detail.
                mainViewModel.transactionId.value = jumpIDBillerPayments
            }
        }

    }

    private fun jumpToFilteredData(
        applicationContext: BaseActivity,
        categoryBillerPayments: Int,
        idBillerPayments: Int
    ) {

        // Category 0 maps to the biller payments name. Any other value, such as 1, maps to the
        // data voucher name.
        val nameTabBillerPayments =
            if (categoryBillerPayments == 0) R.string.homeHolder_productCategoryBillerPayments
            else R.string.homeHolder_productCategoryDataVoucher

        val nameBillerPayments = getString(nameTabBillerPayments)

        session().init(applicationContext)
        // Started from the tap, the home has not loaded its categories yet: load them, then come back.
        val loaded = mainViewModel.pascabayarCategories
        // If the categories have not loaded yet, this loads them and calls itself again on the
        // first emission. The observer removes itself first, so the retry happens only once.
        if (loaded.value == null) {
            mainViewModel.loadHomeData(session())
            loaded.observe(this, object : Observer<List<PascabayarCategory>> {
                override fun onChanged(value: List<PascabayarCategory>) {
                    loaded.removeObserver(this)
                    jumpToFilteredData(applicationContext, categoryBillerPayments, idBillerPayments)
                }
            })
            return
        }
        // The home's product of that name, with the page and extras that the home's tap gives it.
        val group = mainViewModel.productGroups().find { it.list.any { product -> product.product_name == nameBillerPayments } }
        val product = group?.list?.find { it.product_name == nameBillerPayments }

        val autoBuyDeposit =  Intent(
            applicationContext,
                PurchaseActivity::class.java
            )
            autoBuyDeposit.putExtra("page", R.id.nav_home)
            autoBuyDeposit.putExtra("id", idBillerPayments)
            autoBuyDeposit.putExtra("token", session().token)
            autoBuyDeposit.putExtra("userInfoString", session().userInfoString)
            autoBuyDeposit.putExtra("category_name",nameBillerPayments)
            if (group != null) autoBuyDeposit.putExtra("page", group.page)
            autoBuyDeposit.putExtra("category_product_id", product?.product_id)
            autoBuyDeposit.putExtra("category_id", product?.id?.toString())
            // When no product matched, the serialized customer is a PrabayarCategory that carries
            // only the category name.
            autoBuyDeposit.putExtra("customer", Gson().toJson(product ?: PrabayarCategory(name = nameBillerPayments)))
            // Required when starting from an application context rather than an activity. The
            // caller passes this activity here.
            autoBuyDeposit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(autoBuyDeposit)

    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked creation. The outer check skips the lock once a manager exists, and the inner
     * check stops two threads from each creating their own.
     */
    override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun getHomeViewModel() = mainViewModel

    /** A bottom navigation tab opens the app graph's destination of the same id. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val controller = navController ?: return false
        // Returning false for an item whose id is not in the current graph leaves the bar's
        // selection unchanged.
        if (controller.graph.findNode(item.itemId) == null) return false
        // launchSingleTop avoids stacking a second copy of the current tab. popUpTo, which is not
        // inclusive, clears everything above the graph's start destination, so switching tabs
        // never grows the back stack.
        controller.navigate(item.itemId, null, androidx.navigation.navOptions {
            launchSingleTop = true
            popUpTo(controller.graph.startDestinationId)
        })
        return true
    }

    /**
     * position takes a View visibility constant such as View.VISIBLE or View.GONE. The call does
     * nothing if the layout has no loadingPage view.
     */
    fun setLoadingVisibility(position: Int) {
        var loading: LinearLayout? = findViewById(R.id.loadingPage)
        loading?.setVisibility(position)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the holder kept in initComponents. The safe call covers the case where it was
        // never set.
        retainedViewModel?.clear()
    }
}
