/*
 * Lets the user pick a question range out of totalNum. Radio buttons set the range size in steps
 * of 10, and each change rebuilds the list via getContentList, whose first entry covers all
 * questions. Tapping an entry passes its Bean to onSelectListener and dismisses.
 */
package com.cyrevel.wisdom.structure.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R

class SelectOptionDialog(context: Context, totalNum: Int) : BaseDialog(context, R.layout.dialog_select_option) {


    var onSelectListener: OnSelectListener? = null

    init {
        setCanClickBGDismiss(true)

        val adapter = DataBindingAdapter<Bean>(context, R.layout.item_select_option)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)

        //最多5个，最多生成到50题
        val maxNumOfFloor = Math.min((totalNum / 10 - 1), 4)

        // Example: totalNum 35 gives 35/10-1 = 2, so the buttons are 10, 20 and 30. Below 10 the
        // result is negative and no button is made.
        if (maxNumOfFloor >= 0) {
            for (i in 0..maxNumOfFloor) {
                val view = layoutInflater.inflate(R.layout.item_select_option_num, findViewById<RadioGroup>(R.id.radio_group), false) as RadioButton
                view.text = ((i + 1) * 10).toString() + "题"
                // The tag i lets the change listener recover the size as (i + 1) * 10.
                view.tag = i
                findViewById<RadioGroup>(R.id.radio_group).addView(view)
            }
        }
        // Checked before the listener is attached, so no callback fires; the matching 10-per-range
        // list is set explicitly below.
        if (findViewById<RadioGroup>(R.id.radio_group).childCount > 0) {
            findViewById<RadioGroup>(R.id.radio_group).check(findViewById<RadioGroup>(R.id.radio_group).getChildAt(0).id)
        }
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            adapter.dataList = getContentList(totalNum, ((group.findViewById<RadioButton>(checkedId).tag as Int + 1) * 10))
            adapter.notifyDataSetChanged()
        })
        adapter.dataList = getContentList(totalNum, 10)
        adapter.onItemClickListener = (object : DataBindingAdapter.OnItemClickListener<Bean> {
            override fun onItemClick(itemView: View, position: Int, itemBean: Bean) {
                onSelectListener?.onSelect(itemBean)
                dismiss()
            }

        })
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    fun getContentList(totalNum: Int, perNum: Int): ArrayList<Bean> {
        val list = ArrayList<Bean>()
        // Index of the last full block. Example: totalNum 25 with perNum 10 gives 1, producing
        // 0-10 and 10-20 after the leading all-questions entry. The remainder 5 then adds 20-25.
        val floorLong = (totalNum / perNum - 1)
        var preEndIndex = 0
        list.add(Bean(0, totalNum))
        if (floorLong >= 0) {
            for (i in 0..floorLong) {
                list.add(Bean(preEndIndex, (i + 1) * perNum, perNum))
                preEndIndex = ((i + 1) * perNum)
            }
        }
        if (totalNum % perNum != 0) {
            list.add(Bean(preEndIndex, totalNum, perNum))
        }
        return list
    }


    /**
     * perNum 0 marks the all-questions entry. Ranges store a 0-based start and an exclusive end,
     * which getContent shows as 1-based inclusive text.
     */
    class Bean @JvmOverloads constructor(var startIndex: Int, var endIndex: Int, var perNum: Int = 0) {
        fun getContent() = when (perNum) {
            0 -> "全部"
            else -> "第${startIndex + 1}-${endIndex}题"
        }
    }


    interface OnSelectListener {
        fun onSelect(bean: Bean)
    }
}
