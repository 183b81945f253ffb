package imaging

import com.bumptech.glide.request.RequestOptions
import id.lanmerio.whitelabel.R

/** How the app loads a picture: the placeholder shows until it comes, and on failure. */
class ImageOptions : RequestOptions() {
    init {
        placeholder(R.drawable.img_default)
        error(R.drawable.img_default)
    }
}
