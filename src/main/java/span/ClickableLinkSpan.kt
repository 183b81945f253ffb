package span

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import id.lanmerio.whitelabel.LinksActivity
import id.lanmerio.whitelabel.R

/** The terms link of a transfer form, in the given font; a tap opens the terms page. */
class ClickableLinkSpan(private val context: Context, private val fontRes: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ResourcesCompat.getFont(context, fontRes)?.let { ds.typeface = it }
    }

    override fun onClick(widget: View) {
        widget.context.startActivity(Intent(widget.context, LinksActivity::class.java).putExtra("page", R.id.tosFragment))
    }
}
