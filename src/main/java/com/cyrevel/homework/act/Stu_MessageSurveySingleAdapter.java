/*
 * Reuses Stu_MessageHCSingleAdapter for survey options, adding a setNewData that sets the
 * inherited isEdit flag before binding the data.
 */
package com.cyrevel.homework.act;

import android.content.Context;

import com.cyrevel.homework.bean.MessageObjectModel;

/**
 * 调查的选项：与健康打卡选项相同，查看答卷时(isEdit=false)不能修改。
 */
public class Stu_MessageSurveySingleAdapter extends Stu_MessageHCSingleAdapter {

    public Stu_MessageSurveySingleAdapter(Context context) {
        super(context);
    }

    public void setNewData(MessageObjectModel objectModel, boolean isEdit) {
        this.isEdit = isEdit;
        setNewData(objectModel);
    }
}
