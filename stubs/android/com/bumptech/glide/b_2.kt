// Stand-in: Glide.with under its shrunk name; the selector headers load their icons through it.
package com.bumptech.glide

import android.content.Context

object b_2 {
    @JvmStatic fun d(context: Context): l_2 = l_2(Glide.with(context))
}
