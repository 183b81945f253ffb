package tab

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import adapters.ViewPagerAdapter

/** Titles each tab with its page's title (kind 0 the downline, 1 the history). */
class TabTitleStrategy(private val adapter: ViewPagerAdapter, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.tabs[position].title
    }
}
