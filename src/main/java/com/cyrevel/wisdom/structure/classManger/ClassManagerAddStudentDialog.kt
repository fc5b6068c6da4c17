/*
 * Collects a student name and gender and sends them to the server for the class given by schoolId
 * and classId. Tapping the name field opens an InputDialog whose callback writes the text back
 * into tvStudentName. Confirming with a non-empty name calls addStudent. A success notifies
 * onAddStudentListener and dismisses the dialog, while an error leaves it open.
 */
package com.cyrevel.wisdom.structure.classManger

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import com.lornevik.http.request.RetrofitRequest
import com.lornevik.http.response.BaseObserver
import com.lornevik.http.response.BaseResponse
import com.lornevik.utils.ToastUtils
import com.cyrevel.wisdom.structure.base.BaseDialog
import com.cyrevel.wisdom.structure.dialog.InputDialog
import com.cyrevel.wisdom.zxxy.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * schoolId and classId are sent unchanged with each add request.
 */
class ClassManagerAddStudentDialog(context: Context, var schoolId: Int, var classId: Int) : BaseDialog(context, R.layout.dialog_add_student), View.OnClickListener, InputDialog.OnInputListener {


    /**
     * A new InputDialog is created on every tap of the name field and stored here.
     */
    var inputDialog: InputDialog? = null

    init {
        findViewById<TextView>(R.id.btEnsure).setOnClickListener(this)
        findViewById<TextView>(R.id.btCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvStudentName).setOnClickListener(this)
    }

    /**
     * tvStudentName is the only source of the submitted name, so this callback is what fills it.
     */
    override fun onInput(editText: EditText, text: String) {
        findViewById<TextView>(R.id.tvStudentName).text = text
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btEnsure) {
            // An empty name shows a toast and sends no request.
            if (findViewById<TextView>(R.id.tvStudentName).text.isNullOrEmpty()) ToastUtils.show("请输入学生名字")
            else addStudent(findViewById<TextView>(R.id.tvStudentName).text.toString())
        } else if (v?.id == R.id.btCancel) {
            dismiss()
        } else if (v?.id == R.id.tvStudentName) {
            showInput()
        }
    }

    /**
     * When radio1 is checked one gender value is sent, and any other state sends the other.
     */
    private fun addStudent(studentName: String) {
        RetrofitRequest
            .getInstance()
            .ktRetrofit
            .addStudent(schoolId, classId, studentName, if (!findViewById<RadioButton>(R.id.radio1).isChecked) "女" else "男")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponse<Any>>() {
                // The listener is called before dismiss, and only ever with true.
                override fun onSuccess(result: BaseResponse<Any>) {
                    onAddStudentListener?.onAddStudent(true)
                    dismiss()
                }

                // Nothing happens here, so the dialog stays open with its inputs intact.
                override fun onError(errCode: Int, errMsg: String) {
                }
            })
    }

    /**
     * Optional. If it is null, a success just dismisses the dialog.
     */
    var onAddStudentListener: OnAddStudentListener? = null

    private fun showInput() {
        // The dialog is prefilled with the current name, so reopening it edits the existing text.
        inputDialog = InputDialog(context, "请输入学生姓名", findViewById<TextView>(R.id.tvStudentName).text.toString(), 12)
        inputDialog?.setOnInputListener(this)
        inputDialog?.show()

    }

    interface OnAddStudentListener {
        fun onAddStudent(success: Boolean)
    }


}
