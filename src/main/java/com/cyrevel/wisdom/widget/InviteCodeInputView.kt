/*
 * Row of six numeric boxes for typing an invite code, built in init, one EditText per position.
 * Each box gets its own TextWatcher, kept in watcherHashMap so it can be detached during
 * programmatic edits and replaced afterwards. Typing one digit moves focus to the next box.
 * Pasting a six-character string spreads it over all boxes, and typing into a filled box keeps a
 * single character. code reads the boxes back in child order.
 */
package com.cyrevel.wisdom.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.cyrevel.wisdom.zxxy.R

class InviteCodeInputView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet), View.OnFocusChangeListener {
    val TAG: String = "input"
    /**
     * Maps each box to its currently attached watcher; the paste branch needs this entry to remove
     * the exact watcher before calling setText.
     */
    var watcherHashMap: HashMap<EditText, TextWatcher>
    /**
     * Serves both as the number of boxes and as each box's length limit, which lets a full code be
     * pasted into any one box.
     */
    val itemSize = 6
    var textColor: Int = 0
    var textSize: Int = 0
    var perWidth: Int = 0
    var margin: Int = 0


    /**
     * The resource values must be read before addETS, because addET uses them when sizing and
     * styling each box.
     */
    init {
        watcherHashMap = HashMap()

        setOrientation(LinearLayout.HORIZONTAL)
        textColor=context.getResources().getColor(R.color.themeColor)
        textSize=context.getResources().getDimensionPixelSize(R.dimen.dp16)
        perWidth=context.getResources().getDimensionPixelSize(R.dimen.dp40)
        margin=context.getResources().getDimensionPixelSize(R.dimen.dp2)
        addETS()
    }

    private fun addETS() {
        for (i in 0..itemSize - 1) {
            addET(i)

        }
    }

    private fun addET(index: Int) {

        var editText = EditText(context)
        // The view is added before layoutParams is read, because LinearLayout assigns LayoutParams
        // on addView; the cast further down relies on this.
        addView(editText)
        editText.setSingleLine(true)

        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(itemSize))
        // The tag holds the box's position; getChildAt(tag + 1) works only because the boxes are
        // this layout's only children, added in order.
        editText.tag = index
        editText.isCursorVisible = true

        editText.gravity = Gravity.CENTER
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize.toFloat())
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        var layoutParams = editText.layoutParams as LayoutParams
        layoutParams.width = perWidth
        layoutParams.height=perWidth
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        editText.setTextColor(textColor)
        editText.setBackgroundResource(R.drawable.style_edit_blue_gray)
        var watcher = getWatcher(editText)
        watcherHashMap.put(editText, watcher)
        editText.addTextChangedListener(watcher)
        editText.onFocusChangeListener = this
    }

    /**
     * Places the cursor after any existing text when a box gains or loses focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        (v as EditText).setSelection(v.text.length)
    }

    private fun getWatcher(editText: EditText): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            /**
             * Each watcher keeps its own copy of the text from before the edit, for the overtype
             * logic below.
             */
            var beforeText: String? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeText = s?.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                Log.i(TAG, "afterTextChanged-" + s)
                // A single character moves focus right unless this is the last box (tag 5).
                if (s!!.length == 1) {

                    var tag = editText.tag as Int
                    if (tag < itemSize - 1) {

                        (getChildAt(tag + 1) as EditText).requestFocus()
                    }
                } else if (s.length == itemSize) {
                    // spread a full-length paste over all boxes, one character each
                    for (i in 0..itemSize - 1) {
                        val editText = getChildAt(i) as EditText
                        // The watcher is detached so setText does not re-enter afterTextChanged.
                        // Pasting "123456" gives box 0 '1' through box 5 '6'.
                        editText.removeTextChangedListener(watcherHashMap.get(editText))
                        editText.setText(s.subSequence(i, i + 1))
                        editText.setSelection(1)
                        val watcher = getWatcher(editText)
                        watcherHashMap.put(editText, watcher)
                        editText.addTextChangedListener(watcher)
                    }

                } else if (s.length < itemSize && s.length > 0) {
                    // An empty box that received 2–5 characters keeps only the last one: "12"
                    // becomes "2".
                    if (beforeText.isNullOrEmpty()) {
                        editText.setText(s.subSequence(s.length - 1, s.length))

                    } else {
                        if (beforeText != null && beforeText?.length == 1) {
                            // With one old character, the new one is kept. Old "3", new text "73":
                            // indexOf is 1, so "7" stays. New text "37": indexOf is 0, so the last
                            // character "7" stays. The watcher is still attached, so this setText
                            // runs afterTextChanged again with length 1 and advances focus.
                            var indexOf = s.indexOf(beforeText!!)
                            if (indexOf > 0) {
                                editText.setText(s.subSequence(0, 1))
                            } else {
                                editText.setText(s.subSequence(s.length - 1, s.length))
                            }
                        }
                    }
                    editText.setSelection(1)
                }
            }

        }
    }

    /**
     * Concatenates the boxes in child order; empty boxes add nothing, so the result can be shorter
     * than six characters.
     */
    val code: String get() {
        var code = ""
        for (i in 0..itemSize - 1) {
            val editText = getChildAt(i) as TextView
            code = code + editText.text
        }

        return code
    }
}
