/*
 * A Serializable bean that holds one class's details and the user's join state, plus an isChecked
 * flag that selection lists can use.
 */
package com.cyrevel.wisdom.structure.classManger.bean

import java.io.Serializable

class ClassBean : Serializable {
    var className: String? = null//班级名称

    var grade: Int = 0//年级

    var activeCode: String? = null//激活码

    var classNum: Int = 0//班级人数

    var classId: Int = 0//班级id

    var isHeadMaster: Int? = null//是否是班主任

    var schoolId: Int = 0//学校id

    var joinStatus: Int = 0//入班状态

    var studentNum: Int? = null

    var isChecked:Boolean = false

    companion object {
        val serialVersionUID = 20190710161212120L//序列化版本号  id
    }
}
