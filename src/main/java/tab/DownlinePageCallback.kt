package tab

import androidx.viewpager2.widget.ViewPager2
import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment

/**
 * The downline pager: kind 0 keeps the shown tab, kind 1 lets the page be pulled to refresh only
 * while it is not being swiped.
 */
class DownlinePageCallback(private val fragment: DownlineFragment, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (kind == 0) fragment.homeViewModel.downlineTabIndex = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (kind == 1) fragment.refresher?.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
    }
}
