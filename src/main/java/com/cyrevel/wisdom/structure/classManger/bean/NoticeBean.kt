/*
 * A data class for one class-join notice that also turns its audit status into display text.
 */
package com.cyrevel.wisdom.structure.classManger.bean

data class NoticeBean (
		var auditDate: String?,
		var auditStuatus: Int?,
		var classId: Int?,
		var className: String?,
		var createTime: String?,
		var disciplineCode: String?,
		var grade: Int?,
		var id: Int?,
		var isRead: Int?,
		var userId: Int?,
		var userName: String?
) {
	fun getStatusText():String{
		// Status 1 gives "agree" and 2 gives "refuse". A null or any other value falls through to
		// the last literal.
		return if(auditStuatus?.equals(1) == true){
			"同意"
		} else if(auditStuatus?.equals(2) == true){
			"拒绝"
		} else{
			"ffff"
		}
	}
}
