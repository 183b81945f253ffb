// Stand-in for the shrunk bundleOf (com.bumptech.glide.d_2.a) that the purchase pages call: a Bundle
// of the given pairs, handed on to androidx.core's bundleOf.
package com.bumptech.glide

import android.os.Bundle
import androidx.core.os.bundleOf
import tuples.Pair

object d_2 {
    @JvmStatic
    fun a(vararg pairs: Pair): Bundle = bundleOf(*pairs.map { it.first to it.second }.toTypedArray())

    @JvmStatic
    fun a(vararg pairs: kotlin.Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
