// Stand-in for a shrunk library drawable (p1.x_2) with an enabled state (p1.a_2), which
// AnimationUpdateListener's unused kind 2 redraws or hands its progress on.
package p1

import android.graphics.drawable.ColorDrawable

enum class a_2 { ENABLED, DISABLED }

/** Told the drawable's progress while it is not enabled. */
fun interface ProgressListener {
    fun t(progress: Float)
}

class Progress(@JvmField var value: Float) {
    fun a(): Float = value
}

class x_2 : ColorDrawable() {
    @JvmField var v0: a_2 = a_2.ENABLED
    @JvmField var b0: ProgressListener? = null
    @JvmField val L = Progress(0f)
}
