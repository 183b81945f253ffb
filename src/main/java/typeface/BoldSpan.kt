/*
 * A span that sets text in a bold form of a font resource.
 */
package typeface

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.core.content.res.ResourcesCompat

/** Sets text in the font [fontRes], bold. */
class BoldSpan(context: Context, fontRes: Int) : MetricAffectingSpan() {
    private val typeface: Typeface = Typeface.create(ResourcesCompat.getFont(context, fontRes), Typeface.BOLD)

    /**
     * Drawing and measuring get the same typeface, so the text's width is measured for the bold
     * font it is drawn in.
     */
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        paint.typeface = typeface
        // Fake bold is set as well, thickening the strokes on top of the bold typeface.
        paint.isFakeBoldText = true
    }
}
