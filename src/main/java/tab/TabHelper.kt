/*
 * Shows an item's title, picture and HTML content above the base sheet's own view, all in one
 * padded vertical layout. setInfo stores the values and bind copies them into the views; values
 * set before the views exist wait in the fields until onViewCreated binds them. The base view
 * shows only while title and content are both null.
 */
package tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.MainActivity

/**
 * The information sheet of MainActivity: an item's title, picture and content, shown over the
 * home tabs: the loading sheet while its detail loads, which shows a failure as an outcome, then
 * the item once it has come.
 */
class TabHelper(private val activity: MainActivity? = null) : AlertDialogFragment() {
    /**
     * The base sheet's own view, placed last in the layout.
     */
    private var alertView: View? = null
    private var title: String? = null
    private var image: String? = null
    private var content: String? = null
    private var titleView: TextView? = null
    private var imageView: ImageView? = null
    private var contentView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels: at a density of 2.0 this gives 32 px on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        titleView = TextView(context).apply { textSize = 18f }
        imageView = ImageView(context).apply { adjustViewBounds = true }
        contentView = TextView(context)
        alertView = super.onCreateView(inflater, container, savedInstanceState)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView)
            addView(imageView)
            addView(contentView)
            addView(alertView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds whatever setInfo stored before the views existed.
        bind()
    }

    /** Clears the sheet before a new item loads. */
    fun reset() {
        // Null title and content make bind show the base view again.
        setInfo(null, null, null)
        prepare()
    }

    fun setInfo(title: String?, image: String?, content: String?) {
        this.title = title
        this.image = image
        this.content = content
        bind()
    }

    private fun bind() {
        // Before onCreateView has run the views are null, so the values only wait in the fields.
        val titleView = titleView ?: return
        alertView?.visibility = if (title == null && content == null) View.VISIBLE else View.GONE
        titleView.text = title ?: ""
        // Content is read as HTML; null gives empty text.
        contentView?.text = HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        // A null or empty image clears the picture, so an earlier item's image does not stay.
        imageView?.let { view ->
            if (image.isNullOrEmpty()) view.setImageDrawable(null) else Glide.with(view).load(image).into(view)
        }
    }
}
