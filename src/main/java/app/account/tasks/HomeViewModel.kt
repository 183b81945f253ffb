package app.account.tasks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.lanmerio.whitelabel.model.Transfer

/** The home shell's state: the loader, the transfer menu and a transaction to open. */
class HomeViewModel : ViewModel() {

    /** A View visibility constant for the page loader. */
    @JvmField
    val loadingVisibility = MutableLiveData<Int>()

    /** The transfer menu entries, each enabled by its add-on. */
    @JvmField
    val transferMenus = MutableLiveData<ArrayList<Transfer>>()

    /** The id of a transaction whose detail a notification asked to open. */
    @JvmField
    val transactionId = MutableLiveData<Int>()

    /** The history tab to show, set before navigating to it. */
    @JvmField
    var selectedTab: Int = 0
}
