package id.lanmerio.whitelabel.view.mainmenu

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** The home's banner pager: the pages beside the shown one are drawn shorter. */
class BannerScaleTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.scaleY = 0.85f + (1 - abs(position)) * 0.15f
    }
}
