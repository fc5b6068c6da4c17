/*
 * Declares the HTTP endpoints that Retrofit turns into calls for push tokens, messages, clock-in
 * records, surveys, chat, work records and scan lists. Each method returns a Call that sends
 * nothing until the caller executes or enqueues it. The paths are relative, so they resolve
 * against the base URL of whichever Retrofit instance builds this interface. GET methods carry
 * their arguments as query parameters, while POST methods take a RequestBody the caller has
 * already serialized and mark it as JSON. Replies come back as BaseResponseNew, with or without a
 * payload type, or as BaseListResponseNew for list payloads.
 */
package com.cyrevel.homework.http;

import com.cyrevel.homework.bean.ChatModel;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.GradeModel;
import com.cyrevel.homework.bean.MessageCalendarModel;
import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.bean.MessageScreenModel;
import com.cyrevel.homework.bean.ScanModel;
import com.cyrevel.homework.bean.UnReadNumModel;
import com.cyrevel.wisdom.bean.UserModule;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit Service
 */

public interface YLFRetrofitService {

    /**
     * Ties a device push token to a user; all three query values are strings, and Retrofit leaves
     * out any parameter passed as null.
     */
    @GET("push/updateUserPushToken")
    Call<BaseResponseNew> updateUserPushToken(@Query("deviceToken") String deviceToken, @Query("deviceType") String deviceType, @Query("userId") String userId);

    /**
     * Only the token is sent to name what to remove; no user id goes with it.
     */
    @GET("push/deleteUserPushToken")
    Call<BaseResponseNew> deleteUserPushToken(@Query("deviceToken") String deviceToken);

    @GET("message/getMessageInfoConditionTypeList")
    Call<BaseResponseNew<MessageScreenModel>> getMessageInfoConditionTypeList(@Query("userId") String userId);

    /**
     * The message list arrives wrapped twice, as a BaseListBeanNew inside BaseResponseNew, unlike
     * the BaseListResponseNew endpoints below; the request fields go in the JSON body the caller
     * builds.
     */
    @Headers("Content-Type:application/json")
    @POST("message/getMyMessageList")
    Call<BaseResponseNew<BaseListBeanNew<MessageModel>>> getMyMessageList(@Body RequestBody body);

    @GET("message/getMsgInfoDetail")
    Call<BaseResponseNew<MessageModel>> getMsgInfoDetail(@Query("msgCode") String msgCode);

    @GET("record/getClockRecordInfoDetail")
    Call<BaseResponseNew<MessageClockModel>> getClockRecordInfoDetail(@Query("recordCode") String recordCode);

    /**
     * Both calendar endpoints return MessageCalendarModel lists; this one is keyed by user id, the
     * next by class code.
     */
    @GET("record/getMyCalendarInfo")
    Call<BaseListResponseNew<MessageCalendarModel>> getMyCalendarInfo(@Query("msgCode") String msgCode, @Query("userId") String userId);

    @GET("record/getClassCalendarInfo")
    Call<BaseListResponseNew<MessageCalendarModel>> getClassCalendarInfo(@Query("msgCode") String msgCode, @Query("classCode") String classCode);

    /**
     * isCOVID19 is an int, so it is always sent, even as 0, unlike the String parameters that drop
     * out when null.
     */
    @GET("message/getHealthClockSubject")
    Call<BaseListResponseNew<MessageObjectModel>> getHealthClockSubject(@Query("isCOVID19") int isCOVID19, @Query("schoolCode") String schoolCode);

    @GET("message/survey/getSubjectOptionList")
    Call<BaseListResponseNew<MessageObjectModel>> getSubjectOptionList(@Query("msgCode") String msgCode, @Query("userId") String userId);

    @GET("message/survey/surveyResultStatistics")
    Call<BaseListResponseNew<MessageObjectModel>> surveyResultStatistics(@Query("msgCode") String msgCode);

    /**
     * Action endpoints such as this use the raw BaseResponseNew type, so the reply carries no
     * typed payload for callers to read.
     */
    @Headers("Content-Type:application/json")
    @POST("record/clockRecord")
    Call<BaseResponseNew> clockRecord(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("record/clockHealthyRecord")
    Call<BaseResponseNew> clockHealthyRecord(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("message/survey/doSurvey")
    Call<BaseResponseNew> doSurvey(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("message/releaseMessage")
    Call<BaseResponseNew> releaseMessage(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("message/readMessageInfoDetail")
    Call<BaseListResponseNew<ClassInfoModel>> readMessageInfoDetail(@Body RequestBody body);

    /**
     * Unlike the POST readMessageInfoDetail above, this endpoint takes its message code, type and
     * user as query values and returns no payload.
     */
    @GET("message/readNoticeMsg")
    Call<BaseResponseNew> readNoticeMsg(@Query("msgCode") String msgCode, @Query("msgType") String msgType, @Query("userId") String userId);

    @Headers("Content-Type:application/json")
    @POST("message/updateClockSet")
    Call<BaseResponseNew> updateClockSet(@Body RequestBody body);

    @GET("message/getUnDoneNum")
    Call<BaseResponseNew<UnReadNumModel>> getUnDoneNum(@Query("userId") String userId);

    @Headers("Content-Type:application/json")
    @POST("advice/saveUserAdviceInfo")
    Call<BaseResponseNew> saveUserAdviceInfo(@Body RequestBody body);

    @GET("message/terminateClockMsg")
    Call<BaseResponseNew> terminateClockMsg(@Query("msgCode") String msgCode);

    @GET("message/work/deleteWorkRecord")
    Call<BaseResponseNew> deleteWorkRecord(@Query("recordCode") String recordCode);

    /**
     * clockDate is passed through as the caller's string; no date format is enforced here.
     */
    @GET("message/healthClockStatistics")
    Call<BaseListResponseNew<GradeModel>> healthClockStatistics(@Query("clockDate") String clockDate, @Query("schoolCode") String schoolCode);

    /**
     * 老师获取消息下所有学生打卡信息及详情
     *
     * @param body {
     *             "msgCode":"...",
     *             }
     */
    @Headers("Content-Type:application/json")
    @POST("message/readStuMessageInfoDetail")
    Call<BaseResponseNew<BaseListBeanNew<MessageClockModel>>> readStuMessageInfoDetail(@Body RequestBody body);

    /**
     * getTeaChatList is keyed by school code over GET, whereas getStuChatList takes a JSON body;
     * both yield UserModule lists.
     */
    @GET("chat/getTeaChatList")
    Call<BaseListResponseNew<UserModule>> getTeaChatList(@Query("schoolCode") String schoolCode);

    @Headers("Content-Type:application/json")
    @POST("chat/getStuChatList")
    Call<BaseListResponseNew<UserModule>> getStuChatList(@Body RequestBody body);

    @GET("assess-report/getAssessReportLink")
    Call<BaseResponseNew> getAssessReportLink(@Query("userId") String userId);

    @Headers("Content-Type:application/json")
    @POST("user/getUserInfoList")
    Call<BaseListResponseNew<ClassInfoModel>> getUserInfoList(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("chat/getChatInfo")
    Call<BaseResponseNew<BaseListBeanNew<ChatModel>>> getChatInfo(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("chat/sendMessage")
    Call<BaseResponseNew> sendMessage(@Body RequestBody body);

    /**
     * Both recordCode and msgCode go into the query; either one passed as null is left out of the
     * request.
     */
    @GET("message/work/getWorkInfoDetail")
    Call<BaseResponseNew<MessageClockModel>> getWorkInfoDetail(@Query("recordCode") String recordCode,@Query("msgCode") String msgCode);

    @Headers("Content-Type:application/json")
    @POST("message/work/getStuWorkInfoDetailList")
    Call<BaseListResponseNew<MessageClockModel>> getStuWorkInfoDetailList(@Body RequestBody body);

    /**
     * Work items here are addressed by an int workId rather than by the string record codes used
     * elsewhere.
     */
    @GET("message/work/setWorkExcellent")
    Call<BaseResponseNew> setWorkExcellent(@Query("workId") int workId);

    /**
     * Both int arguments are always present in the query, so isPass cannot be omitted the way a
     * null String can.
     */
    @GET("message/work/teacherPassWork")
    Call<BaseResponseNew> teacherPassWork(@Query("isPass") int isPass,@Query("workId") int workId);

    @Headers("Content-Type:application/json")
    @POST("message/work/studentCommitWork")
    Call<BaseResponseNew> studentCommitWork(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("message/work/teacherCheckWork")
    Call<BaseResponseNew> teacherCheckWork(@Body RequestBody body);

    /**
     * Records and messages are deleted over POST with a JSON body, whereas deleteWorkRecord above
     * uses GET with a record code.
     */
    @Headers("Content-Type:application/json")
    @POST("record/deleteRecord")
    Call<BaseResponseNew> deleteRecord(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("teacher/getScanInfoList")
    Call<BaseResponseNew<BaseListBeanNew<ScanModel>>> getScanInfoList(@Body RequestBody body);


    @Headers("Content-Type:application/json")
    @POST("message/deleteMessage")
    Call<BaseResponseNew> deleteMessage(@Body RequestBody body);
}
