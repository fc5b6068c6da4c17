/*
 * Declares the app's server endpoints as a Retrofit interface: each method pairs one relative
 * path, resolved against the base URL of the Retrofit instance that creates it, with the
 * parameters sent and the response type parsed. Most methods send an
 * application/x-www-form-urlencoded body assembled from their @Field arguments. Most book/ paths
 * instead take a caller-built RequestBody under a JSON Content-Type header. Every method returns
 * an unsent Call, so nothing reaches the network until the caller executes or enqueues it, and
 * each Call can run only once. Results arrive in shared wrappers: a single object, a list, or a
 * page list holding a page bean.
 */
package com.cyrevel.wisdom.structure.http;

import com.lornevik.http.response.BaseListResponse;
import com.lornevik.http.response.BasePageListBean;
import com.lornevik.http.response.BasePageListResponse;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.http.response.BaseResponse2;
import com.cyrevel.homework.http.BaseQiNiuResponse;
import com.cyrevel.wisdom.bean.EventBriefBean;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.bean.ForbidInfoBean;
import com.cyrevel.wisdom.bean.ForbidResultBean;
import com.cyrevel.wisdom.bean.HomeDataBean;
import com.cyrevel.wisdom.bean.HomeIconCatalogBean;
import com.cyrevel.wisdom.bean.HomeWorkTaskInfoRecordBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.SchoolCardBean;
import com.cyrevel.wisdom.bean.TeacherRemarkBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.bean.WholeBookBean;
import com.cyrevel.wisdom.bean.WholeBookCommentBean;
import com.cyrevel.wisdom.bean.WholeBookExamBean;
import com.cyrevel.wisdom.bean.WholeBookRecordBean;
import com.cyrevel.wisdom.bean.WholeBookSearchOptionBean;
import com.cyrevel.wisdom.bean.WholeBookStudentBean;
import com.cyrevel.wisdom.structure.circle.CircleRankBean;
import com.cyrevel.wisdom.structure.source.weike.bean.EvalBean;
import com.cyrevel.wisdom.structure.source.weike.bean.RankBean;
import com.cyrevel.wisdom.structure.user.bean.IdentifyCodeBeanResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitService {
    /**
     * Interface fields are implicitly public static final, so this UTF-8 JSON media type is one
     * shared constant; the string is well formed, so parse does not return null here.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The eventCode string goes out URL-encoded, so a code such as A&B is sent as eventCode=A%26B.
     */
    @FormUrlEncoded
    @POST("event/getTopicsByEventCode")
    Call<BaseListResponse<EventBriefBean>> getTopicsByEventCode(@Field("eventCode") String eventCode);

    /**
     * The account string is the only field and the lookup key; the matching user arrives typed as
     * UserModule inside the wrapper.
     */
    @FormUrlEncoded
    @POST("user/getUserByAccount")
    Call<BaseResponse<UserModule>> getUserByAccount(@Field("account") String account);//根据账号查找用户信息


    /**
     * The double score is written as its decimal text, so 92.5 goes out as score=92.5; the raw
     * BaseResponse declares no payload type.
     */
    @FormUrlEncoded
    @POST("log/saveUserEvalutionRecord")
    Call<BaseResponse> saveUserEvalutionRecord(
            @Field("userId") String userId,
            @Field("audioUrl") String audio_url,
            @Field("content") String content,
            @Field("score") double score);

    /**
     * The int taskId is sent as decimal text alongside the operator id, and the same
     * HomeworkTaskInfoBean shape is returned as in the other task detail calls.
     */
    @FormUrlEncoded
    @POST("homework/getStudentTaskDetailByTeacher")
    Call<BaseResponse<HomeworkTaskInfoBean>> getStudentTaskDetailByTeacher(
            @Field("operatorId") String operatorId,
            @Field("taskId") int taskId);

    /**
     * Paging is one-based or zero-based only as the server defines it; pageNo=2 with pageSize=20
     * is sent as pageNo=2&pageSize=20.
     */
    @FormUrlEncoded
    @POST("event/getSelfTopic")
    Call<BasePageListResponse<BasePageListBean<EventReplyBean>>> getSelfTopic(
            @Field("operatorId") String operatorId,
            @Field("userId") String userId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);

    /**
     * Arguments bind by position to 17 annotated fields, so swapping two adjacent String
     * parameters compiles silently and sends values under the wrong names; Retrofit leaves out any
     * field whose value is null.
     */
    @FormUrlEncoded
    @POST("homework/saveTaskInfo")
    Call<BaseResponse> saveTaskInfo(
            @Field("userId") String userId,
            @Field("grade") int grade,
            @Field("gradeName") String gradeName,
            @Field("title") String title,
            @Field("catalogId") String catalogId,
            @Field("catalogName") String catalogName,
            @Field("content") String content,
            @Field("disciplineName") String disciplineName,
            @Field("disciplineCode") String disciplineCode,
            @Field("attachUrl") String attachUrl,
            @Field("isDraft") int isDraft,
            @Field("receipt") int receipt,
            @Field("taskType") String taskType,
            @Field("startDate") String startDate,
            @Field("finishDate") String finishDate,
            @Field("studentJson") int studentJson,
            @Field("items") String items);


    /**
     * The keyValue argument is sent under the field name params, not keyValue.
     */
    @FormUrlEncoded
    @POST("clock/saveUserClockInfo")
    Call<BaseResponse> saveUserClockInfo(@Field("userId") String userId, @Field("params") String keyValue);

    /**
     * A GET with no parameters; the token object arrives typed as BaseQiNiuResponse inside the
     * standard wrapper.
     */
    @GET("file/getQiNiuAccessToken")
    Call<BaseResponse<BaseQiNiuResponse>> getQiNiuAccessToken();

    //用户登录
    @FormUrlEncoded
    @POST("oauth/login")
    Call<BaseResponse2<UserModule>> login(
            @Field("userCode") String userCode,
            @Field("userPwd") String userPwd);

    /**
     * As a GET, userId is appended to the query string rather than sent in a body, for example
     * ?userId=42.
     */
    @GET("oauth/getUserInfoById")
    Call<BaseResponse<UserModule>> getUserById(
            @Query("userId") String userId);

    /**
     * The operatorId argument goes out under the field name operatorId2.
     */
    @FormUrlEncoded
    @POST("oauth/accessToken")
    Call<BaseResponse> accessToken(@Field("operatorId2") String operatorId);

    /**
     * Unlike the teacher variants, this detail request is keyed by the student id, sent next to
     * the int taskId.
     */
    @FormUrlEncoded
    @POST("homework/getTaskDetail")
    Call<BaseResponse<HomeworkTaskInfoBean>> getTaskDetail(
            @Field("taskId") int taskId,
            @Field("studentId") String studentId);

    //获取作业详情-老师
    @FormUrlEncoded
    @POST("homework/getTaskDetailByTeacher")
    Call<BaseResponse<HomeworkTaskInfoBean>> getTaskDetailByTeacher(
            @Field("operatorId") String operatorId,
            @Field("taskId") int taskId);

    /**
     * The id field is a String while taskId is an int; both reach the server as text, and
     * recordStatus is sent as its int value.
     */
    @FormUrlEncoded
    @POST("homework/saveRecordInfo")
    Call<BaseResponse> saveRecordInfo(
                                      @Field("userId") String userId,
                                      @Field("id") String id,
                                      @Field("taskId") int taskId,
                                      @Field("content") String content,
                                      @Field("attachUrl") String attachUrl,
                                      @Field("recordStatus") int recordStatus,
                                      @Field("disciplineCode") String disciplineCode,
                                      @Field("disciplineName") String disciplineName);

    /**
     * The int recordId selects the record whose correction entries come back as a list.
     */
    @FormUrlEncoded
    @POST("homework/getHomeworkCorrectList")
    Call<BaseListResponse<HomeWorkTaskInfoRecordBean>> getHomeworkCorrectList(//获取学生作业对应的老师修改列表
                                                                              @Field("recordId") int recordId);

    /**
     * Wire names differ from the Java names: recordId is sent as id, recordId2 as recordId,
     * teacherId as userId and teacherName as userName.
     */
    @FormUrlEncoded
    @POST("homework/saveCorrectInfo")
    Call<BaseResponse> saveCorrectInfo(//老师保存批改后的内容
                                       @Field("id") String recordId,
                                       @Field("recordId") int recordId2,
                                       @Field("userId") String teacherId,
                                       @Field("userName") String teacherName,
                                       @Field("content") String content,
                                       @Field("taskId") int taskId,
                                       @Field("attachUrl") String attachUrl,
                                       @Field("recordStatus") int recordStatus,
                                       @Field("score") int score);

    /**
     * pageNum is sent as pageNo, and pageSize goes out under the field name exactly as written in
     * its annotation.
     */
    @FormUrlEncoded
    @POST("event/getClassBigEventTopic")
    Call<BasePageListResponse<BasePageListBean<EventReplyBean>>> getClassBigEventTopic(
            @Field("userId") String userId,
            @Field("eventId") int eventId,
            @Field("pageNo") int pageNum,
            @Field("paseSize") int pageSize);

    /**
     * The result is a bare ResourceBean, not a BaseResponse wrapper, and moduleType is sent under
     * the field name modelType.
     */
    @FormUrlEncoded
    @POST("event/saveClassBigEventTopic")
    Call<ResourceBean> shareToCircle(//分享到圈子
                                     @Field("userId") String userId,
                                     @Field("classId") String classId,
                                     @Field("schoolCode") String schoolCode,
                                     @Field("modelType") String moduleType,
                                     @Field("topic") String topic,
                                     @Field("objectId") int objectId,
                                     @Field("objectName") String objectName,
                                     @Field("objectType") String objectType,
                                     @Field("objectDesc") String objectDesc,
                                     @Field("objectIcon") String objectIcon,
                                     @Field("objectUrl") String objectUrl,
                                     @Field("otherId") String otherId);


    @FormUrlEncoded
    @POST("user/saveUserDeviceInfo")
    Call<BaseResponse> saveUserDeviceInfo(@Field("nullStr") String nullStr);//上传用户设备信息

    /**
     * Only regionId changes here, posted to user/modifyUserInfo together with the operator and
     * target user ids.
     */
    @FormUrlEncoded
    @POST("user/modifyUserInfo")
    Call<BaseResponse> saveUserRegionId(
            @Field("operatorId") String operatorId,
            @Field("userId") String userId,
            @Field("regionId") int regionId);


    /**
     * Posts the same four fields to the same path as getSelfTopic and parses the same page-list
     * response type.
     */
    @FormUrlEncoded
    @POST("event/getSelfTopic")
    Call<BasePageListResponse<BasePageListBean<EventReplyBean>>> registerChivox(
            @Field("operatorId") String operatorId,
            @Field("userId") String userId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);

    /**
     * The count arrives as an Integer payload; type is sent as its int value.
     */
    @FormUrlEncoded
    @POST("event/getTopicTipList")
    Call<BaseResponse<Integer>> getCircleReplyNum(@Field("userId") String userId, @Field("type") int type);

    /**
     * The response is parsed straight into IdentifyCodeBeanResponse rather than a shared wrapper.
     */
    @FormUrlEncoded
    @POST("auth/getCode")
    Call<IdentifyCodeBeanResponse> getMobileMsgCode(
            @Field("mobile") String mobile,
            @Field("optType") String optType);


    /**
     * The code argument is sent as randCode; identifier travels alongside it with the mobile
     * number.
     */
    @FormUrlEncoded
    @POST("user/mobileActive")
    Call<BaseResponse> bindMobile(
            @Field("userId") String userId,
            @Field("mobile") String mobile,
            @Field("randCode") String code,
            @Field("identifier") String identifier);

    /**
     * Posts to the same path and the same three field names as thirdRegister; only the Java
     * parameter order differs, so callers must follow the order each method declares.
     */
    @FormUrlEncoded
    @POST("auth/thirdRegister")
    Call<BaseResponse<UserModule>> thirdLogin(
            @Field("userSource") String userSource,
            @Field("accessToken") String accessToken,
            @Field("openid") String openid);

    /**
     * Here openid comes first in the Java signature, although the form body carries the same named
     * fields as thirdLogin.
     */
    @FormUrlEncoded
    @POST("auth/thirdRegister")
    Call<BaseResponse<UserModule>> thirdRegister(
            @Field("openid") String openid,
            @Field("userSource") String userSource,
            @Field("accessToken") String accessToken);

    /**
     * Both values are Strings here, whereas the related eval calls take sourceId as an int.
     */
    @FormUrlEncoded
    @POST("product2/saveSourceEvalMap")
    Call<BaseResponse> saveSourceEvalMap(@Field("action") String action, @Field("sourceId") String sourceId);

    /**
     * sourceId is sent as productId and sourceType as productType; the response type
     * EvalOptionsResponseBean is resolved from this package.
     */
    @FormUrlEncoded
    @POST("product2/getSourceEvalInfo")
    Call<EvalOptionsResponseBean> getSourceEvalInfo(@Field("productId") int sourceId, @Field("productType") String sourceType);

    /**
     * evalData and labelData are opaque strings, and the server parses whatever format the caller
     * puts in them.
     */
    @FormUrlEncoded
    @POST("product2/saveSourceEvalUserMap")
    Call<BaseResponse> saveSourceEvalUserMap(@Field("userId") String userId,
                                             @Field("sourceId") int sourceId,
                                             @Field("evalText") String evalText,
                                             @Field("evalData") String evalData,
                                             @Field("labelData") String labelData);

    /**
     * sourceId goes out as bookId and orderType as sortBy; the ranking arrives as a plain list
     * with no paging.
     */
    @FormUrlEncoded
    @POST("product2/getSourceEvalRankingList")
    Call<BaseListResponse<RankBean>> getSourceEvalRankingList(@Field("bookId") int sourceId,
                                                              @Field("productType") String sourceType,
                                                              @Field("sortBy") String orderType);

    /**
     * page is sent as pageNo, and comments return inside a page bean of EvalBean.
     */
    @FormUrlEncoded
    @POST("product2/getSourceCommentList")
    Call<BasePageListResponse<BasePageListBean<EvalBean>>> getSourceCommentList(@Field("sourceId") int sourceId,
                                                                                @Field("pageNo") int page,
                                                                                @Field("pageSize") int pageSize);

    /**
     * The single modeType value selects which icon catalogs come back as a list.
     */
    @FormUrlEncoded
    @POST("product2/getProductIconList")
    Call<BaseListResponse<HomeIconCatalogBean>> queryHomeIcon(@Field("modeType") String modeType);

    /**
     * productId and productType together identify one product, returned as a ResourceBean payload.
     */
    @FormUrlEncoded
    @POST("product/getProductDetail")
    Call<BaseResponse<ResourceBean>> queryProductDetail(
            @Field("productId") int productId,
            @Field("productType") String productType);

    /**
     * 资源首页列表公用接口
     */
    @FormUrlEncoded
    @POST("product3/getHomeDataList")
    Call<BasePageListResponse<BasePageListBean<ResourcePackageBean>>> getHomeDataList(
            @Field("disciplineCode") String disciplineCode,
            @Field("sourceType") String sourceType,
            @Field("grade") String grade,
            @Field("keyword") String keyword,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);


    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookReadLog")
    Call<BaseResponse<Object>> saveProductBookReadLog(@Body RequestBody jsonObject);//读绘本的记录

    @FormUrlEncoded
    @POST("book/getHomeBookReadSearchList")
    Call<BaseResponse<WholeBookSearchOptionBean>> getHomeBookReadSearchList(@Field("nullStr") String nullStr);

    /**
     * Same book/getHomeDataList style as the search options call: one placeholder field, with a
     * HomeDataBean payload.
     */
    @FormUrlEncoded
    @POST("book/getHomeDataList")
    Call<BaseResponse<HomeDataBean>> getBookHomeDataList(@Field("nullStr") String nullStr);

    /**
     * The banner list comes back in the paged wrapper even though no page arguments are sent.
     */
    @FormUrlEncoded
    @POST("product3/getBannerList")
    Call<BasePageListResponse<BasePageListBean<ResourceBean>>> getBannerList(@Field("nullStr") String nullStr);

    /**
     * The caller serializes the query into the RequestBody, and the exercises return as a plain
     * list of TopicBean.
     */
    @Headers({"Content-Type: application/json"})
    @POST("book/getProductBookExercisesList")
    Call<BaseListResponse<TopicBean>> getProductBookExercisesList(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookRecord")
    Call<BaseResponse<Object>> saveProductBookRecord(@Body RequestBody jsonObject);

    /**
     * Paging fields, if any, must be inside the caller's JSON body, since this signature takes no
     * separate page arguments.
     */
    @Headers({"Content-Type: application/json"})
    @POST("book/getMyProductBookCollectList")
    Call<BasePageListResponse<BasePageListBean<ResourcePackageBean>>> getMyProductBookCollectList(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/getMyProductBookHomework")
    Call<BasePageListResponse<BasePageListBean<ResourcePackageBean>>> getMyProductBookHomework(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookCollect")
    Call<BaseResponse<Object>> saveProductBookCollect(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookPraise")
    Call<BaseResponse<Object>> saveProductBookPraise(@Body RequestBody jsonObject);//点赞

    /**
     * Comments are returned paged as WholeBookCommentBean; deletion and saving go through separate
     * JSON endpoints.
     */
    @Headers({"Content-Type: application/json"})
    @POST("book/getProductBookCommentList")
    Call<BasePageListResponse<BasePageListBean<WholeBookCommentBean>>> getProductBookCommentList(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookComment")
    Call<BaseResponse<Object>> saveProductBookComment(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/getClassBookExercisesList")
    Call<BaseListResponse<WholeBookStudentBean>> getClassBookExercisesList(@Body RequestBody jsonObject);

    /**
     * Records come back paged as WholeBookRecordBean, the same bean type the sub-model list
     * returns.
     */
    @Headers({"Content-Type: application/json"})
    @POST("book/getProductBookRecordList")
    Call<BasePageListResponse<BasePageListBean<WholeBookRecordBean>>> getProductBookRecordList(@Body RequestBody jsonObject);


    /**
     * The summary is a plain list of WholeBookExamBean, with no page wrapper.
     */
    @Headers({"Content-Type: application/json"})
    @POST("book/getProductBookExercisesSummaryList")
    Call<BaseListResponse<WholeBookExamBean>> getProductBookExercisesSummaryList(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/deleteProductBookComment")
    Call<BaseResponse<Object>> deleteProductBookComment(@Body RequestBody jsonObject);

    /**
     * Unlike most book/ calls, this one is form-encoded; the int bookId is sent as decimal text
     * with the user, school and user type.
     */
    @FormUrlEncoded
    @POST("book/queryBookDetailById")
    Call<BaseResponse<WholeBookBean>> queryBookDetailById(
            @Field("userId") String userId,
            @Field("schoolCode") String schoolCode,
            @Field("userType") String userType,
            @Field("bookId") int bookId);

    /**
     * The package list returns the same paged ResourcePackageBean shape as the collect and
     * homework lists.
     */
    @Headers({"Content-Type: application/json"})
    @POST("book/getProductBookPackageList")
    Call<BasePageListResponse<BasePageListBean<ResourcePackageBean>>> getProductBookPackageList(@Body RequestBody jsonObject);

    /**
     * bookId is a String here, unlike the int bookId in queryBookDetailById; both travel as text
     * in the form body.
     */
    @FormUrlEncoded
    @POST("book/getProductBookPackageByCode")
    Call<BaseResponse<ResourcePackageBean>> getProductBookPackageByCode(
            @Field("bookId") String bookId,
            @Field("productCode") String productCode,
            @Field("userId") String userId);

    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookRecordRely")
    Call<BaseResponse<Object>> saveProductBookRecordRely(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookSubPraise")
    Call<BaseResponse<Object>> saveProductBookSubPraise(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookRecordPraise")
    Call<BaseResponse<Object>> saveProductBookRecordPraise(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json"})
    @POST("book/saveProductBookSubModelRely")
    Call<BaseResponse<Object>> saveProductBookSubModelRely(@Body RequestBody jsonObject);

    /**
     * Shares the WholeBookRecordBean page type with getProductBookRecordList, so the same parsing
     * code can serve both results.
     */
    @Headers({"Content-Type: application/json"})
    @POST("book/getProductBookSubModelList")
    Call<BasePageListResponse<BasePageListBean<WholeBookRecordBean>>> getProductBookSubModelList(@Body RequestBody jsonObject);


    /**
     * cardType alone selects the card, returned as a SchoolCardBean payload.
     */
    @FormUrlEncoded
    @POST("school/getSchoolMemberCard")
    Call<BaseResponse<SchoolCardBean>> getSchoolMemberCard(@Field("cardType") String cardType);

    /**
     * Both eventId and type are Strings here, while the other event calls send eventId as an int.
     */
    @FormUrlEncoded
    @POST("event/getEventTopicTop")
    Call<BasePageListResponse<BasePageListBean<CircleRankBean>>> getEventTopicTop(@Field("userId") String userId,
                                                                                  @Field("eventId") String eventId,
                                                                                  @Field("type") String type,
                                                                                  @Field("pageNo") int pageNo,
                                                                                  @Field("pageSize") int pageSize);

    /**
     * The classCode argument is sent under the field name eventId.
     */
    @FormUrlEncoded
    @POST("event/getClassBigEventForbid")
    Call<BaseResponse<ForbidResultBean>> getClassBigEventForbid(@Field("eventId") int classCode,
                                                                @Field("userId") String userId);


    /**
     * orgId is sent as schoolCode, classCode as eventId and days as day; the result uses the same
     * ForbidResultBean as the lookup.
     */
    @FormUrlEncoded
    @POST("event/saveClassBigEventForbid")
    Call<BaseResponse<ForbidResultBean>> saveClassBigEventForbid(@Field("schoolCode") String orgId,
                                                                 @Field("eventId") int classCode,
                                                                 @Field("scope") String scope,
                                                                 @Field("userId") String userId,
                                                                 @Field("day") String days);

    /**
     * Entries come back as a list of ForbidInfoBean, whose ids are what cancelClassBigEventForbid
     * takes.
     */
    @FormUrlEncoded
    @POST("event/getClassBigEventForbidList")
    Call<BaseListResponse<ForbidInfoBean>> getClassBigEventForbidList(@Field("userId") String userId, @Field("eventId") int classCode);

    /**
     * The int forbidId is the only field and selects the entry to cancel.
     */
    @FormUrlEncoded
    @POST("event/cancelClassBigEventForbid")
    Call<BaseResponse> cancelClassBigEventForbid(@Field("forbidId") int forbidId);

    /**
     * Filtered by school and discipline code; the remarks arrive as a plain list.
     */
    @FormUrlEncoded
    @POST("homework/getTeacherCommentsList")
    Call<BaseListResponse<TeacherRemarkBean>> getTeacherCommentsList(@Field("schoolCode") String schoolCode,
                                                                     @Field("disciplineCode") String disciplineCode);

    /**
     * Removal is keyed by the user and event code, with no topic id sent.
     */
    @FormUrlEncoded
    @POST("event/deleteTopicByEvalCode")
    Call<BaseResponse> deleteTopicByEvalCode(@Field("userId") String userId, @Field("eventCode") String eventCode);

    /**
     * users is one String field, so the caller must pack every recipient into it; the reply is
     * typed as a UserModule payload.
     */
    @FormUrlEncoded
    @POST("homework/pushNoDoHmwkTips")
    Call<BaseResponse<UserModule>> pushNoDoHmwkTips(@Field("taskId") int taskId,
                                                    @Field("users") String users);

}
