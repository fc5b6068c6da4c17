/*
 * Retrofit callback base that turns each HTTP reply into at most one onSuccess or onFailed call,
 * optionally followed by a toast. When an activityTag is given, onResponse and onFailure first
 * drop the result unless an activity or fragment with that tag is still alive. handleData treats a
 * 200 reply as success only if its body, when it is an IBaseResponse2, has the success result
 * code. For page or list bodies it also needs at least one record. Subclasses supply the two
 * abstract hooks.
 */
package com.cyrevel.homework.http;

import android.text.TextUtils;
import android.util.Log;

import com.lornevik.http.exception.HttpExceptionUtils;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.http.response.HttpResultCode;
import com.lornevik.utils.GsonUtils;
import com.cyrevel.homework.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    private final String TAG = "baseCallback";
    /**
     * Defaults to true. Only the constructors that take a boolean can turn toasts off.
     */
    private boolean showToa = true;
    private String activityTag;

    public BaseCallback() {

    }

    public BaseCallback(String activityTag) {
        this.activityTag = activityTag;
    }

    public BaseCallback(String activityTag, boolean showToa) {
        this.showToa = showToa;
        this.activityTag = activityTag;
    }

    public BaseCallback(boolean showToa) {
        this.showToa = showToa;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Skips both hooks once the screen that issued the call is gone. For fragments the tag is
        // compared with Fragment.toString(). With no tag, the check is skipped entirely.
        if (!TextUtils.isEmpty(activityTag)) {
            boolean checkActivityAlive = BackGroundTool.getInstance().checkActivityAlive(activityTag);
            boolean checkFragmentAlive = FragmentLifecycleTool.getInstance().checkFragmentAlive(activityTag);
            if (!checkActivityAlive && !checkFragmentAlive) {
                return;
            }
        }
        handleData(call, response);
    }


    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        if (!TextUtils.isEmpty(activityTag)) {
            boolean checkActivityAlive = BackGroundTool.getInstance().checkActivityAlive(activityTag);
            boolean checkFragmentAlive = FragmentLifecycleTool.getInstance().checkFragmentAlive(activityTag);
            if (!checkActivityAlive && !checkFragmentAlive) {
                return;
            }
        }
        // HttpExceptionUtils converts the throwable into a result code and message. The toast, if
        // enabled, is shown before onFailed runs.
        HttpExceptionUtils.ResponseThrowable responseThrowable = HttpExceptionUtils.handleException(throwable);
        if (showToa) ToastUtils.show(responseThrowable.msg);
        onFailed(responseThrowable.resultCode, responseThrowable.msg);
        Log.i(TAG, "error: " + responseThrowable.resultCode + " -- " + responseThrowable.msg);
    }

    private void handleData(Call<T> call, Response<T> response) {
        int code = response.code();
        // Default text used when a 200 reply brings no message, and for any status other than 200.
        String toastMsg = "未获取到数据";
        if (code == 200) {
            T body = response.body();

            Log.i(TAG, "handleData: " + GsonUtils.objectToJson(body));
            // Bodies that are not IBaseResponse2, including a null body, skip every check and go
            // straight to onSuccess.
            if (body instanceof IBaseResponse2) {

                IBaseResponse2 baseResponse = (IBaseResponse2) body;
                boolean hasData = true;
                // A page response counts as empty when data is null, or when its records list is
                // null or has zero items.
                if (body instanceof BaseListPageResponse) {//分页查询且data是BaseListBean
                    BaseListPageResponse<?> listPageResponse = ((BaseListPageResponse<?>) body);
                    if(listPageResponse.getData()==null){
                        hasData=false;
                    }else {
                        ArrayList<?> records = listPageResponse.getData().getRecords();
                        if (records == null || records.size() == 0) {
                            hasData = false;
                        }
                    }

                }
                if (body instanceof BaseListResponse) {//list 模型
                    ArrayList<?> datas = ((BaseListResponse<?>) body).getData();
                    if (datas == null || datas.size() == 0) {
                        hasData = false;
                    }

                }
                // Example: a list body whose result code is success but whose list is empty still
                // goes to onFailed, because hasData is false.
                if (!hasData || baseResponse.getResultCode() != HttpResultCode.HTTP_RESULT_SUCCESS) {//无数据或者非正常返回
                    String message = baseResponse.getMessage();
                    int resultCode = baseResponse.getResultCode();
                    // HTTP_RESULT_ERROR is reported to subclasses as HTTP_RESULT_UN_KNOW.
                    if (resultCode == HttpResultCode.HTTP_RESULT_ERROR) resultCode = HttpResultCode.HTTP_RESULT_UN_KNOW;
                    if (!TextUtils.isEmpty(message)) {
                        toastMsg = message;
                    }
                    // Empty data replaces the code and message with HTTP_RESULT_NO_RESULT and
                    // "未查询到数据". The exception is HTTP_RESULT_TOKEN_2, which passes through with
                    // the server's message.
                    if (!hasData && resultCode != HttpResultCode.HTTP_RESULT_TOKEN_2) {
                        resultCode = HttpResultCode.HTTP_RESULT_NO_RESULT;// 未查询到数据
                        toastMsg = "未查询到数据";
                    }
                    onFailed(resultCode, toastMsg);
                } else {
                    // Clearing toastMsg stops the final toast from firing on success.
                    toastMsg = null;
                    onSuccess(body);
                }
            } else {
                toastMsg = null;
                onSuccess(body);
            }
        } else {
            Log.i(TAG, "handleData: " + code);
            // A status other than 200 passes the raw HTTP code to onFailed with the default
            // message.
            onFailed(
                    code,
                    toastMsg);
        }
        // Shows at most one toast per reply, and only after the subclass hook has run.
        if (showToa && !TextUtils.isEmpty(toastMsg)) ToastUtils.show(toastMsg);
    }


    public abstract void onSuccess(T data);

    public abstract void onFailed(int resultCode, String message);


}
