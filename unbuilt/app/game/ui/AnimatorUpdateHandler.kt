package app.game.ui

import android.animation.ValueAnimator

/**
 * [ValueAnimator.AnimatorUpdateListener] that feeds the animated value into
 * [MinesGridView]'s offset or scale, chosen by [kind].
 *
 * - kind 0 → calls `setOffsetX(value)`
 * - kind 1 → calls `setOffsetY(value)` + invalidate()
 * - else   → calls `setScale(value)` + invalidate()
 */
class AnimatorUpdateHandler(
    val owner: MinesGridView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Kind 0 stores offsetX alone, while the other kinds also invalidate. animatedValue must
        // be a Float, or the cast throws ClassCastException.
        when (kind) {
            0 -> owner.offsetX = (valueAnimator.animatedValue as Float)
            1 -> {
                owner.offsetY = (valueAnimator.animatedValue as Float)
                owner.invalidate()
            }
            else -> { // scale
                owner.scale = (valueAnimator.animatedValue as Float)
                owner.invalidate()
            }
        }
    }
}
