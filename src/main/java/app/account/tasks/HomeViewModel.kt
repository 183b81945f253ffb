package app.account.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.CustomerFetchCoroutine
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.model.HomeProductGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.AccountViewModel
import id.lanmerio.whitelabel.model.ViewPagerTab
import id.lanmerio.whitelabel.model.ListAccount
import id.lanmerio.whitelabel.modelnetwork.Info
import kotlinx.coroutines.launch
import menu.MainViewModel
import id.lanmerio.whitelabel.modelnetwork.PascabayarCategory
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory

/** The home shell's state: the loader, the transfer menu and a transaction to open. */
open class HomeViewModel : MainViewModel() {

    /** A View visibility constant for the page loader. */
    @JvmField
    val loadingVisibility = MutableLiveData<Int>()

    /** The transfer menu entries, each enabled by its add-on. */
    val transferMenus get() = transfers

    /** The id of a transaction whose detail a notification asked to open. */
    @JvmField
    val transactionId = MutableLiveData<Int>()

    /** The history tab to show, set before navigating to it: the history's own tab index. */
    var selectedTab: Int
        get() = historyTabIndex
        set(value) { historyTabIndex = value }


    /** The information list, the page last loaded and the page to load. */
    @JvmField val informations = MutableLiveData<ArrayList<Info>>()
    @JvmField val loading = MutableLiveData(false)
    @JvmField val hasMore = MutableLiveData(false)
    @JvmField val errorState = MutableLiveData<Boolean>()
    @JvmField var currentPage: Number? = null

    /** The account tab's menu groups, built from the user record and the app's add-ons. */
    @JvmField val accountMenu = MutableLiveData<ArrayList<ListAccount>>()

    fun setPrabayarCategories(list: List<PrabayarCategory>?) { prabayarCategories.value = list }

    fun setPascabayarCategories(list: List<PascabayarCategory>?) { pascabayarCategories.value = list }

    /** The first page replaces the list, a later one is appended to it. */
    fun setInfoList(list: List<Info>?) {
        val items = if (informationPage > 1) ArrayList(informations.value.orEmpty()) else ArrayList()
        items.addAll(list.orEmpty())
        currentPage = informationPage
        informations.value = items
    }

    fun loadPage(session: AccountViewModel, page: Int) {
        informationPage = page
        viewModelScope.launch { InfoListLoader(this@HomeViewModel, session).load() }
    }

    override fun loadInformation(session: AccountViewModel, page: Int) = loadPage(session, page)

    override fun loadHomeData(session: AccountViewModel) {
        viewModelScope.launch { BannerCategoryLoader(this@HomeViewModel, session).load() }
    }


    /** The downline and history tabs, and the tab that each shows. */
    @JvmField var downlineTabs: ArrayList<ViewPagerTab>? = null
    @JvmField var downlineTabIndex: Int = 0
    @JvmField var historyTabs: ArrayList<ViewPagerTab>? = null
    @JvmField var historyTabIndex: Int = 0

    /** The history tab shown, as the history's reload names it. */
    val tabIndex: Int get() = historyTabIndex

    /** The history's tabs, none before the history has made them. */
    val tabs: ArrayList<ViewPagerTab> get() = historyTabs ?: ArrayList()

    /** The web home's product groups and the signed-in account's record (GET api/customer). */
    @JvmField val homeState = MutableLiveData<ArrayList<HomeProductGroup>>()
    @JvmField val accountData = MutableLiveData<JsonObject?>()

    /** Reloads what the web home shows: banners and categories, their product groups, the account. */
    fun refresh(session: AccountViewModel) {
        viewModelScope.launch {
            BannerCategoryLoader(this@HomeViewModel, session).load()
            val account = withContext(Dispatchers.IO) {
                runCatching { CustomerFetchCoroutine(session, session.authorization()).body() }.getOrNull()
            }
            accountData.value = account
            homeState.value = ArrayList(productGroups())
        }
    }

    /** The web home's deposit launcher: the activity to start goes to MainActivity. */
    fun f(intent: android.content.Intent) = navigate(intent)
}
