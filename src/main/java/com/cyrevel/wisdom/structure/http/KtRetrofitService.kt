/*
 * Declares the Retrofit endpoints for class management and class notices; Retrofit generates the
 * implementation, sending each call as a form-encoded POST to its path relative to the base URL.
 * Each method returns an Observable, and the request runs only when it is subscribed. Typed bodies
 * arrive wrapped in BaseResponse or BaseListResponse, while queryClassUserList2 leaves the body
 * untyped for JSON-level parsing.
 */
package com.cyrevel.wisdom.structure.http

import com.lornevik.http.response.BaseListResponse
import com.lornevik.http.response.BaseResponse
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean
import com.cyrevel.wisdom.structure.classManger.bean.DisciplineBean
import com.cyrevel.wisdom.structure.classManger.bean.NoticeBean
import com.cyrevel.wisdom.structure.classManger.bean.UserBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface KtRetrofitService {
    //---------------班级相关接口--------------------
    @FormUrlEncoded
    @POST("class/createClassInfo")
    fun createClass(
        @Field("userId") userId: String,
        @Field("disciplineCode") disciplineCode: String,
        @Field("disciplineName") disciplineName: String,
        @Field("classese") classese: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("class/cancelClassInfo")
    fun cancelClass(
        @Field("userId") userId: String,
        @Field("classId") classId: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 教师查看自己班级列表
     */
    @FormUrlEncoded
    @POST("class/getClassListByTeacher")
    fun queryTeachClasses(@Field("userId") userId: String): Observable<BaseListResponse<ClassBean>>

    /**
     * 展示学校的老师列表
     */
    @FormUrlEncoded
    @POST("class/getTearcherListBySchoolId")
    fun getTeacherListBySchoolId(@Field("schoolCode") schoolId: String): Observable<BaseListResponse<DisciplineBean>>

    /**
     * The Int argument is posted under the form field classId, alongside the new joinStatus value.
     */
    @FormUrlEncoded
    @POST("school/updateJoinStatus")
    fun updateJoinStatus(
        @Field("classId") userId: Int,
        @Field("joinStatus") joinStatus: Int
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("class/setTeacherDiscipline")
    fun setTeacherDiscipline(
        @Field("userId") userId: String,
        @Field("dicInfo") dicInfo: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("auth/resetPwdByTeacher")
    fun resetPWByTeacher(@Field("userId") userId: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("class/removeStudent")
    fun removeStudent(
        @Field("userId") userId: String,
        @Field("classId") classId: Int
    ): Observable<BaseResponse<Any>>

    /**
     * Identifies the school by a numeric schoolId and sends the student's name and sex as plain
     * strings.
     */
    @FormUrlEncoded
    @POST("class/saveStudent")
    fun addStudent(
        @Field("schoolId") schoolId: Int,
        @Field("classId") classId: Int,
        @Field("userName") userName: String,
        @Field("userSex") userSex: String,
    ): Observable<BaseResponse<Any>>

    /**
     * 班主任/任课教师 加入班级申请审核
     */
    @FormUrlEncoded
    @POST("class/joinClassByTeacher")
    fun joinClassByTeacher(
        @Field("userId") userId: String,
        @Field("classId") classId: Int,
        @Field("id") id: Int,
        @Field("status") status: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 获取班级成员列表
     */
    @FormUrlEncoded
    @POST("class/getClassUserList")
    fun queryClassUserList(@Field("classId") classId: Int): Observable<BaseListResponse<UserBean>>

    /**
     * Posts to the same path as queryClassUserList but declares the body as Any. The raw response
     * can then go to BaseAnyObserver, which reserialises it and checks resultCode itself.
     */
    @FormUrlEncoded
    @POST("class/getClassUserList")
    fun queryClassUserList2(@Field("classId") classId: Int): Observable<Any>

    //---------------班级相关接口结束-------------------------------

    //---------------班级消息接口-------------------------------
    @FormUrlEncoded
    @POST("class/getNoReadNotice")
    fun getNoReadNotice(@Field("userId") userId: String): Observable<BaseResponse<Int>>

    /**
     * Sends two user identifiers, userId and teacherId, together with the classId and an action
     * string passed through unchanged.
     */
    @FormUrlEncoded
    @POST("class/sendClassNotice")
    fun sendClassNotice(
        @Field("userId") userId: String,
        @Field("teacherId") teacherId: String,
        @Field("classId") classId: Int,
        @Field("action") action: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("class/gettNoticeList")
    fun getNoticeList(@Field("userId") userId: String): Observable<BaseListResponse<NoticeBean>>


    /**
     * Posts the classId together with an activeCode; getClassListByActiveCode below takes the same
     * activeCode field.
     */
    @FormUrlEncoded
    @POST("class/joinClassByStudent")
    fun joinClassByStudent(
        @Field("userId") userId: String,
        @Field("classId") classId: Int,
        @Field("activeCode") activeCode: String
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("class/getClassListByActiveCode")
    fun getClassListByActiveCode(
        @Field("activeCode") activeCode: String
    ): Observable<BaseListResponse<ClassBean>>
}
