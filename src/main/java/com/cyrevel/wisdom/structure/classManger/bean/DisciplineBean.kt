/*
 * A plain bean for one subject, holding its teachers, a nullable checked flag and a count of
 * selected teachers.
 */
package com.cyrevel.wisdom.structure.classManger.bean

class DisciplineBean {
    var disciplineCode: String? = null
    var disciplineName: String? = null
    var teacherList:ArrayList<UserBean>? = null
    var checked:Boolean? = null
    var selectNum:Int = 0
}
