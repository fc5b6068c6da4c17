/*
 * CheckBox subclass that sets two colour fields at construction and leaves all drawing to the
 * platform CheckBox.
 */
package com.cyrevel.wisdom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.CheckBox

class MyCheckBox(context: Context?, attrs: AttributeSet?) : CheckBox(context, attrs) {

        var colorChecked: Int
        var colorCheckedNo: Int

        init {
            colorChecked = Color.parseColor("#FF4081")
            colorCheckedNo = Color.parseColor("#999999")
        }

        /**
         * Drawing is passed straight to CheckBox; the colour fields are not read here.
         */
        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
        }

}
