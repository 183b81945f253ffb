package menu

import android.os.CountDownTimer
import androidx.viewpager2.widget.ViewPager2
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment

/** Moves the home's banners on every five seconds, back to the first after the last, until cancelled. */
class BannerCountDownTimer(private val fragment: HomeFragment, private val pager: ViewPager2) :
    CountDownTimer(Long.MAX_VALUE, 5_000L) {
    override fun onTick(millisUntilFinished: Long) {
        val count = pager.adapter?.itemCount ?: 0
        if (count > 1) pager.currentItem = (fragment.bannerPosition + 1) % count
    }

    override fun onFinish() {}
}
