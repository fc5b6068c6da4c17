/*
 * Shows a read-only list of selected classes: the entries are sorted, then each becomes a checked
 * checkbox that cannot be toggled, placed in a tag layout, and the dialog closes when its
 * background is tapped.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import android.widget.CheckBox
import com.lornevik.widget.TagLayoutView
import com.cyrevel.utils.DataTransUtils
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.zxxy.R

public class ShowSelectClassDialog(
    context: Context,
     var selectArray: ArrayList<String>
) :
    BaseDialog(context, R.layout.dialog_show_select_class, R.style.dialogTransBg) {
    init {
        setCanClickBGDismiss(true)
        // entries look like "grade-class": sort by grade, then by class number
        selectArray.sortWith(Comparator<String> { o1, o2 ->
            val split1 = o1.split("-")
            val split2 = o2.split("-")
            val compareTo = split1[0].compareTo(split2[0])
            if (compareTo == 0) {
                split1[1].toInt().compareTo(split2[1].toInt())
            } else {
                compareTo
            }
        })
        for (s in selectArray) {
            val checkBox = layoutInflater.inflate(
                R.layout.check_box_class_2,
                findViewById<TagLayoutView>(R.id.tag_layout), false
            ) as CheckBox
            checkBox.isChecked = true
            checkBox.isClickable = false
            val split = s.split("-")
            checkBox.text = DataTransUtils.getGrade(split[0].toInt()) + "年级(" + split[1] + ")班"
            findViewById<TagLayoutView>(R.id.tag_layout).addView(checkBox)
        }
        // Relayout once, after all checkboxes are added.
        findViewById<TagLayoutView>(R.id.tag_layout).requestLayout()
    }
}
