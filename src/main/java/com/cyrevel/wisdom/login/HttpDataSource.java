/*
 * Declares the remote calls the login module can make, and each call returns an RxJava Observable
 * that emits the parsed response once subscribed. Only getCurrentSemester carries a Retrofit query
 * annotation, which binds schoolCode to the request's schoolCode parameter.
 */
package com.cyrevel.wisdom.login;

import com.lornevik.http.response.BaseListResponse;
import com.cyrevel.homework.utils.NowSchoolYear;
import com.cyrevel.homework.utils.SchoolInfoBean;
import com.cyrevel.wisdom.structure.classManger.bean.UserBean;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Query;

public interface HttpDataSource {
    Observable<BaseResponse<DemoEntity>> demoGet();

    Observable<BaseResponse<DemoEntity>> demoPost(String username);

    Observable<BaseResponse<UserBean>> login(String userName, String password);

    Observable<Object> login();

    Observable<DemoEntity> loadMore();

    Observable<BaseListResponse<SchoolInfoBean.SchoolYearFormatBean>> listSemester(String studentId);

    Observable<BaseResponse<NowSchoolYear>> getCurrentSemester(@Query("schoolCode") String schoolCode);
}
