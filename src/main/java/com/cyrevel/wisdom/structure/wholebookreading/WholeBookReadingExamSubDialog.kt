/*
 * Bottom dialog that lists one exam entry's subList under the entry's modelName. When a row is
 * tapped, the dialog closes and passes both the parent entry and the tapped child to the
 * OnExamClickListener. The cancel button only closes the dialog.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyrevel.wisdom.bean.WholeBookExamBean
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.structure.base.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R

class WholeBookReadingExamSubDialog : BaseDialog {

    companion object {
        /**
         * onExamClick receives the parent entry first and, when one was chosen, the child entry
         * second.
         */
        interface OnExamClickListener {
            fun onExamClick(examBean: WholeBookExamBean, subExamBean: WholeBookExamBean?)
        }
    }

    /**
     * Everything is set up in the constructor, so the dialog is ready as soon as show() is called.
     */
    constructor(context: Context, examBean: WholeBookExamBean, onExamClickListener: OnExamClickListener) : super(context, R.layout.dialog_whole_book_reading_exam_sub, R.style.dialogSelf) {
        window?.setWindowAnimations(R.style.mystyle)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_dialog_title).text = examBean.modelName
        val adapter = DataBindingAdapter<WholeBookExamBean>(context, R.layout.item_whole_book_reading_exam).apply {
            // Rows use the same item layout as the fragment's list.
            setDataList(examBean.subList)
            setPartOnClickListeners(hashMapOf<Int, DataBindingAdapter.OnClickListener<WholeBookExamBean>?>().apply {
                put(R.id.content_view, object : DataBindingAdapter.OnClickListener<WholeBookExamBean> {
                    override fun onClick(view: View, position: Int, itemBean: WholeBookExamBean) {
                        // The dialog closes before the listener runs, so whatever the listener
                        // opens is not covered by this dialog.
                        dismiss()
                        onExamClickListener.onExamClick(examBean, itemBean)
                    }

                })
            })
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }


}
