/*
 * Parses a successful class-detail response into the class record plus its teacher and student
 * lists, then passes all three to the abstract onSuccess. A missing or mistyped classInfo,
 * studentList or teacherList key makes the get call throw JSONException. BaseAnyObserver.onNext
 * catches that and reports it through onError instead.
 */
package com.cyrevel.wisdom.structure.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrevel.wisdom.bean.UserModule
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean
import com.cyrevel.wisdom.structure.classManger.bean.UserBean

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

abstract class ClassInfoObserver(
    //是否显示toast
    showToast: Boolean = true
) : BaseAnyObserver(showToast) {
    @Throws(JSONException::class)
    override fun handleResult(jsonObject: JSONObject) {
        //班级信息
        val classBean = Gson().fromJson<ClassBean>(
            jsonObject.getJSONObject("classInfo").toString(),
            ClassBean::class.java
        )
        // A TypeToken keeps the list's element type, which a plain class literal would lose to
        // erasure, so Gson builds UserModule items rather than generic maps.
        val type = object : TypeToken<ArrayList<UserModule>>() {

        }.type
        //学生信息
        val studentList = Gson().fromJson<ArrayList<UserModule>>(
            jsonObject.getJSONArray("studentList").toString(),
            type
        )
        //教师信息
        val teacherList = Gson().fromJson<ArrayList<UserBean>>(
            jsonObject.getJSONArray("teacherList").toString(),
            object : TypeToken<ArrayList<UserBean>>() {}.type
        )
        // Runs only after all three parses succeed; teachers are passed before students, unlike
        // the parse order.
        onSuccess(classBean, teacherList, studentList)
    }

    /**
     * @param classBean   班级信息
     * @param teacherList 老师列表
     * @param studentList 学生列表
     */
    abstract fun onSuccess(
        classBean: ClassBean,
        teacherList: ArrayList<UserBean>,
        studentList: ArrayList<UserModule>
    )
}
