/*
 * Implements Animator.AnimatorListener for a popup animation. Only the repeat callback does
 * anything: it turns the held close-button ImageView from GONE to VISIBLE when the animation first
 * loops.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class CameraPopupAnimatorListener(private val imgExitDialog: ImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    // Reveal the close button once the animation loops
    override fun onAnimationRepeat(p0: Animator) {
        // Only GONE is checked, so a button that is INVISIBLE stays hidden, and later repeats find
        // it VISIBLE and change nothing.
        if (imgExitDialog.visibility == View.GONE)
            imgExitDialog.visibility = View.VISIBLE
    }

}
