/*
 * Binds teachers into a single-choice list in which each row's radio button shows the bean's
 * isChecked flag, and rows with canCheck false are dimmed and ignore taps. A tap checks that row's
 * button and notifies the listener. It then rebinds the previously tapped row so that row redraws
 * from its bean. lastSelectPos carries that earlier position from one tap to the next.
 */
package com.cyrevel.wisdom.structure.classManger.adapter

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.structure.classManger.bean.UserBean
import com.cyrevel.wisdom.zxxy.R

class SelectTeacherAdapter(context: Context) :
        DataBindingAdapter<UserBean>(context, R.layout.item_class_manger_show_teacher_from_discipline) {

    var onSelectListener: OnSelectListener? = null
    var currentTeacherId: String? = null
    /**
     * -1 means no row has been tapped yet, so the first tap has no earlier row to rebind.
     */
    var lastSelectPos = -1

    override fun onBindViewHolder(viewHolder: DataBindingAdapter.ViewHolder, pos: Int) {
        viewHolder.dataBinding?.setVariable(8, dataList?.get(viewHolder.adapterPosition))
        val bean = dataList?.get(viewHolder.adapterPosition)
        val tvName = viewHolder.itemView.findViewById<TextView>(R.id.tvTeacherName)
        viewHolder.itemView.findViewById<RadioButton>(R.id.radio_button).isChecked =
                bean?.isChecked!!
        if (bean.canCheck) {
            tvName.alpha = 1.0f
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewHolder.itemView.findViewById<RadioButton>(R.id.radio_button).isChecked = true
                    if (onSelectListener != null) onSelectListener!!.onSelectChanged(bean)
                    if (lastSelectPos != -1) {
                        notifyItemChanged(lastSelectPos)
                    }
                    lastSelectPos = viewHolder.adapterPosition
                }
            })
        } else {
            tvName.alpha = 0.3f
            // The handler must be removed here, or a recycled row that was clickable would still
            // accept taps.
            viewHolder.itemView.setOnClickListener(null)
        }
    }


    interface OnSelectListener {
        fun onSelectChanged(userBean: UserBean)
    }
}
