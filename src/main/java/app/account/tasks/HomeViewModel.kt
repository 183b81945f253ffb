package app.account.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import android.content.Intent
import id.lanmerio.whitelabel.model.Transfer
import id.lanmerio.whitelabel.model.ViewPagerTab
import id.lanmerio.whitelabel.modelnetwork.DataBanner
import id.lanmerio.whitelabel.modelnetwork.Info
import id.lanmerio.whitelabel.modelnetwork.PascabayarCategory
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory
import kotlinx.coroutines.launch

/** The home shell's state: the loader, the transfer menu and a transaction to open. */
open class HomeViewModel : ViewModel() {

    /** A View visibility constant for the page loader. */
    @JvmField
    val loadingVisibility = MutableLiveData<Int>()

    /** The transfer menu entries, each enabled by its add-on. */
    @JvmField
    val transferMenus = MutableLiveData<ArrayList<Transfer>>()
    @JvmField
    val transfers = transferMenus

    /** The id of a transaction whose detail a notification asked to open. */
    @JvmField
    val transactionId = MutableLiveData<Int>()

    /** The history tab to show, set before navigating to it. */
    @JvmField
    var selectedTab: Int = 0

    /** The id of an information item whose sheet MainActivity opens; null once it is open. */
    @JvmField
    val state = MutableLiveData<Number?>()

    /** The information list, the page last loaded and the page to load. */
    @JvmField val informations = MutableLiveData<ArrayList<Info>>()
    @JvmField val loading = MutableLiveData(false)
    @JvmField val hasMore = MutableLiveData(false)
    @JvmField val errorState = MutableLiveData<Boolean>()
    @JvmField var currentPage: Number? = null
    @JvmField var informationPage: Int = 1

    /** Home's banners and product categories. */
    @JvmField val banners = MutableLiveData<List<DataBanner>>()
    @JvmField val prabayarCategories = MutableLiveData<List<PrabayarCategory>>()
    @JvmField val pascabayarCategories = MutableLiveData<List<PascabayarCategory>>()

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

    fun loadInformation(session: AccountViewModel, page: Int) = loadPage(session, page)

    fun loadHomeData(session: AccountViewModel) {
        viewModelScope.launch { BannerCategoryLoader(this@HomeViewModel, session).load() }
    }

    /** The web home asks for an information item under this name. */
    @JvmField val informationId = state

    /** The downline and history tabs, and the tab that each shows. */
    @JvmField var downlineTabs: ArrayList<ViewPagerTab>? = null
    @JvmField var downlineTabIndex: Int = 0
    @JvmField var historyTabs: ArrayList<ViewPagerTab>? = null
    @JvmField var historyTabIndex: Int = 0

    /** An activity that a tab asks MainActivity to start. */
    @JvmField val activityLaunch = MutableLiveData<Intent?>()

    fun launch(intent: Intent) {
        activityLaunch.value = intent
    }

    fun navigate(intent: Intent) = launch(intent)
}
