package menu

import android.view.View

/** The information tab's error card (kind 0): shown while loading has failed. */
class CardVisibilityHandler(private val card: View, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(failed: Any?): Any? {
        card.visibility = if (failed == true) View.VISIBLE else View.GONE
        return Unit
    }
}
