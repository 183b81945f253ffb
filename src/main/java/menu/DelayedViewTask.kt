package menu

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.tasks.HomeViewModel
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment

/**
 * Sets up a tab's list once its view is laid out. Kind 16, the account menu: its adapter, shown
 * again whenever the menu is rebuilt. Kind 17, the information list: its adapter, and the next
 * page loading once the last item shows while more pages are left.
 */
class DelayedViewTask(private val view: View, private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        if (kind == 16) {
            val fragment = owner as AccountFragment
            val list = view.findViewById<RecyclerView>(R.id.rv_account_menu) ?: return
            val adapter = fragment.adapter ?: return
            if (fragment.view == null) return
            list.layoutManager = LinearLayoutManager(view.context)
            list.adapter = adapter
            (fragment.homeViewModelLazy.value as HomeViewModel).accountMenu.observe(fragment.viewLifecycleOwner) { adapter.load() }
            return
        }
        val fragment = owner as InformationFragment
        val list = view.findViewById<RecyclerView>(R.id.rv_information) ?: return
        val layout = LinearLayoutManager(view.context)
        list.layoutManager = layout
        list.adapter = fragment.infoAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val model = fragment.getViewModel()
                if (dy > 0 && model.hasMore.value == true && model.loading.value != true &&
                    layout.findLastVisibleItemPosition() >= (fragment.infoAdapter?.itemCount ?: 0) - 1
                ) {
                    model.hasMore.value = false
                    model.loadInformation(fragment.accountViewModel, model.informationPage + 1)
                }
            }
        })
    }
}
