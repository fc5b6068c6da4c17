/*
 * Runs a full-screen 3-2-1 countdown before recording, then tells the caller and closes. One scale
 * animation drives it: each repeat lowers the shown digit, and the end calls onEnd and dismisses.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R

class RecordBeforeDialog(context: Context, var onEndListener: OnEndListener) : BaseDialog(context, R.layout.dialog_record_before, R.style.dialogTransBgFullScreen) {
    companion object {
        interface OnEndListener {
            fun onEnd()
        }
    }


    var currentNum = 3

    override fun show() {
        super.show()
        showAnim()
    }

    private fun showAnim() {
        // Reset on each show so a reused dialog counts from 3 again.
        currentNum = 3
        findViewById<TextView>(R.id.tv_content).text = currentNum.toString()
        // Shrinks the digit to nothing around its own centre.
        val animation: ScaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                findViewById<TextView>(R.id.tv_content).text = (--currentNum).toString()
            }

            override fun onAnimationEnd(animation: Animation) {
                onEndListener.onEnd()
                dismiss()
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        // One run plus 2 repeats of 1000 ms each: the digit reads 3, then 2, then 1, and the
        // countdown ends after about 3 seconds.
        animation.repeatCount = 2
        animation.duration = 1000
        findViewById<TextView>(R.id.tv_content).startAnimation(animation)
    }
}
