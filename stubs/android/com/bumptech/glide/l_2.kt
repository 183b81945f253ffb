// Stand-in: Glide's RequestManager under its shrunk name (l: default options, p: an empty load,
// r: a load of an address), handing on to the real one.
package com.bumptech.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestOptions

class l_2(private val manager: RequestManager) {
    fun l(options: RequestOptions): l_2 = apply { manager.applyDefaultRequestOptions(options) }
    fun p(): j_2 = j_2(manager.load(null as Any?))
    fun r(url: String?): j_2 = j_2(manager.load(url))
}

/** Glide's RequestBuilder under its shrunk name (l: the picture on failure, G: into a view). */
class j_2(private val builder: RequestBuilder<Drawable>) {
    fun l(errorRes: Int): j_2 = j_2(builder.error(errorRes))
    fun G(view: android.widget.ImageView) = builder.into(view)
}
