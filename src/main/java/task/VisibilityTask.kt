package task

import android.view.View

/** A card that shows while a product is chosen (kind 3). */
class VisibilityTask(private val card: View, private val kind: Int, private val fragment: Any) : (Any?) -> Any? {
    override fun invoke(selection: Any?): Any? {
        card.visibility = if (selection != null) View.VISIBLE else View.GONE
        return Unit
    }
}
