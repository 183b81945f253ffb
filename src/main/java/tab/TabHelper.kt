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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.lanmerio.whitelabel.MainActivity

/**
 * The information sheet of MainActivity: an item's title, picture and content, shown over the
 * home tabs while its detail loads and once it has come.
 */
class TabHelper(private val activity: MainActivity? = null) : BottomSheetDialogFragment() {
    private var title: String? = null
    private var image: String? = null
    private var content: String? = null
    private var titleView: TextView? = null
    private var imageView: ImageView? = null
    private var contentView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        titleView = TextView(context).apply { textSize = 18f }
        imageView = ImageView(context).apply { adjustViewBounds = true }
        contentView = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView)
            addView(imageView)
            addView(contentView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind()
    }

    /** Clears the sheet before a new item loads. */
    fun reset() = setInfo(null, null, null)

    fun setInfo(title: String?, image: String?, content: String?) {
        this.title = title
        this.image = image
        this.content = content
        bind()
    }

    private fun bind() {
        val titleView = titleView ?: return
        titleView.text = title ?: ""
        contentView?.text = HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        imageView?.let { view ->
            if (image.isNullOrEmpty()) view.setImageDrawable(null) else Glide.with(view).load(image).into(view)
        }
    }
}
