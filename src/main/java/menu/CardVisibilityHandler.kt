package menu

import android.view.View

/** A card shown while its flag holds: the information tab's error card (kind 0), the transfer history's next-page card (kind 1). */
class CardVisibilityHandler(private val card: View, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(failed: Any?): Any? {
        card.visibility = if (failed == true) View.VISIBLE else View.GONE
        return Unit
    }
}
