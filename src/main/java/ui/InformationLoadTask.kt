package ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment

/**
 * Sets up the information list (kind 17): its adapter, and the next page loading once the last
 * item shows while more pages are left.
 */
class InformationLoadTask(private val view: View, private val kind: Int, private val fragment: InformationFragment) : Runnable {
    override fun run() {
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
