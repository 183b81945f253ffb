package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import id.lanmerio.whitelabel.model.ViewPagerTab

/** The pages of a tabbed screen (history, downline): each tab's fragment, in order. */
class ViewPagerAdapter(host: Fragment, tabs: ArrayList<ViewPagerTab>?) : FragmentStateAdapter(host) {
    @JvmField val tabs: ArrayList<ViewPagerTab> = tabs ?: ArrayList()

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].fragment
}
