package F2

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Keeps [tabLayout]'s tabs in step with [pager]'s pages, titled by [strategy]. */
class TabMediator(
    private val tabLayout: TabLayout,
    private val pager: ViewPager2,
    private val strategy: TabLayoutMediator.TabConfigurationStrategy,
) {
    fun attach() = TabLayoutMediator(tabLayout, pager, strategy).attach()
}
