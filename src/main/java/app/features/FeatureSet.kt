package app.features

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import id.lanmerio.whitelabel.LinksActivity
import id.lanmerio.whitelabel.R

/** Turns the sign-up form's agreement labels into links to the page they name. */
class FeatureSet {
    /** [text] as a link to the terms page, or the privacy page when it is that page's label. */
    fun withLinks(context: Context, text: String): CharSequence {
        val page = if (text == context.getString(R.string.privacy_policy)) R.id.privacyFragment else R.id.tosFragment
        val linked = SpannableString(text)
        linked.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.context.startActivity(Intent(widget.context, LinksActivity::class.java).putExtra("page", page))
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return linked
    }
}
