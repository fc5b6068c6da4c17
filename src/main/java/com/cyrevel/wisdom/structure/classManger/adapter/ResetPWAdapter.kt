/*
 * Extends the shared data-binding list adapter so that a tap on any row's reset-password text view
 * is passed, with that row's item and position, to an optional listener set by the caller.
 */
package com.cyrevel.wisdom.structure.classManger.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R

class ResetPWAdapter<T>(
        context: Context,
        layRes: Int
) : DataBindingAdapter<T>(context, layRes) {

    var onResetPWListener:OnResetPWListener<T>? = null

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        super.onBindViewHolder(viewHolder, pos)
        // The click handler is set again on every bind, so a recycled row does not keep a handler
        // from an earlier bind.
        viewHolder.itemView.findViewById<TextView>(R.id.tv_reset_pw).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(onResetPWListener != null)
                // The position is read when the tap happens, not at bind time; the item is null
                // when dataList is null.
                onResetPWListener!!.onClickResetPW(dataList?.get(viewHolder.adapterPosition),viewHolder.adapterPosition)
            }
        })
    }

    interface OnResetPWListener<K>{
        fun onClickResetPW(t:K?,pos:Int)
    }
}
