package app.api.call

import android.view.View
import android.widget.AutoCompleteTextView
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.view.helper.ReportFragment

/**
 * A choice that a screen waits for, told apart by [kind]: 27 the report's category (kept on the
 * form and shown in its field, and the list closes); 23 and 24 the deposit's method and amount
 * sheets, whose screen ([fragment]) reads the choice itself.
 */
class ResultHolder(
    @JvmField val fragment: Any?,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
) : (Any?) -> Any? {
    /** The results that the call runners wait for, by request. */
    @JvmField val taskSources = HashMap<Any?, Any?>()
    /** The selector view that a deposit pick is shown on. */
    @JvmField val selector: Any? = target
    @JvmField val pendingResults = HashMap<Any?, Any?>()

    override fun invoke(value: Any?): Any? {
        if (kind == 27) {
            val form = fragment as ReportFragment
            val detail = value as Detail
            form.detail = detail
            (target as View).findViewById<AutoCompleteTextView>(R.id.drpListCategory)?.setText(detail.values)
            form.sheet?.dismiss()
        }
        return null
    }
}
