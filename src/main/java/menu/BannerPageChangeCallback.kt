package menu

import androidx.viewpager2.widget.ViewPager2
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment

/** Kind 0: keeps the home's shown banner, from which its timer moves on. */
class BannerPageChangeCallback(private val kind: Int, private val fragment: HomeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (kind == 0) fragment.bannerPosition = position
    }
}
