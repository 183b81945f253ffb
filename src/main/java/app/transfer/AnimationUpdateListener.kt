/*
 * Reacts to each animation frame in one of four ways chosen by kind: kind 0 shows the animated
 * Long as Rupiah text in the fragment's balance view, kind 1 invalidates a parent view, kind 2
 * picks between two branches on a v0 check, and any other kind sets an alpha from the animated
 * Float. The target is cast on every frame, so a kind paired with the wrong target type throws
 * ClassCastException.
 */
package app.transfer

import android.animation.ValueAnimator
import android.view.View
import f.M_2
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import util.formatRupiah

// kind selects how the target reacts to each animation frame
class AnimationUpdateListener(
        val kind: kotlin.Int,
        val target: kotlin.Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
            when (kind) {
                0 -> {
                    val fragment = target as TransferSesamaFragment
                    // Kind 0 needs an animator producing Long values; Float values would fail this
                    // cast.
                    val currentValue = animation.animatedValue as Long
                    // A null balanceView makes the frame a no-op.
                    fragment.balanceView?.text = currentValue.formatRupiah(true)

                }
                1 -> {
                    val owner = target as y1.d_2
                    ((owner.L as M_2).d.parent as View).invalidate()
                }
                2 -> {
                    val drawable = target as p1.x_2
                    // When v0 is ENABLED the target only invalidates itself.
                    if (drawable.v0 != p1.a_2.ENABLED) {
                        drawable.b0?.t(drawable.L.a())
                    } else {
                        drawable.invalidateSelf()
                    }

                }
                else -> {
                    val fader = target as p4.j_2
                    // The default branch needs an animator producing Float values.
                    val value = animation.animatedValue as Float
                    fader.d.setAlpha(value)

                }
            }
    }

    /**
     * Always selects kind 1 with owner as the target.
     */
    constructor(owner: y1.d_2, view: View) : this(kind = 1, target = owner)

}
