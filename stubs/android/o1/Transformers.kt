// Stand-ins for the shrunk page transformers (o1.b_2, o1.c_2) that the home's banner pager uses: b_2
// runs each transformer of its list a, c_2 shrinks the pages beside the shown one.
package o1

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class b_2 : ViewPager2.PageTransformer {
    @JvmField val a = ArrayList<ViewPager2.PageTransformer>()

    override fun transformPage(page: View, position: Float) {
        for (transformer in a) transformer.transformPage(page, position)
    }
}

class c_2 : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.scaleY = 0.85f + (1 - abs(position)) * 0.15f
    }
}
