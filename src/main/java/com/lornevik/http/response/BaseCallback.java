/*
 * Turns Retrofit's Callback into two abstract outcomes, onSuccess and onFailed, which subclasses
 * implement. onResponse hands every HTTP response to handleData. handleData treats status 200 as
 * success only when the body's own result code agrees, and otherwise reports a code and a message.
 * onFailure converts transport errors through HttpExceptionUtils. Both paths can show a toast with
 * the failure message, depending on the showToa flag set at construction, and they log only when
 * ApplicationConfig.showLog is on.
 */
package com.lornevik.http.response;

import android.text.TextUtils;
import android.util.Log;

import com.lornevik.http.exception.HttpExceptionUtils;
import com.lornevik.utils.GsonUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.homework.http.IBaseResponse2;
import com.cyrevel.wisdom.config.ApplicationConfig;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    private final String TAG = "baseCallback";

    /**
     * Defaults to true, so the no-argument constructor shows a toast for every failure.
     */
    private boolean showToa = true;

    public BaseCallback() {
    }

    public BaseCallback(boolean showToa) {
        this.showToa = showToa;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        handleData(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures with no HTTP response are mapped to a result code and message; the
        // toast is shown before onFailed runs.
        HttpExceptionUtils.ResponseThrowable responseThrowable = HttpExceptionUtils.handleException(t);
        if (showToa) ToastUtils.show(responseThrowable.msg);
        onFailed(responseThrowable.resultCode, responseThrowable.msg);
        if (ApplicationConfig.showLog)
            Log.i(TAG, "error: " + responseThrowable.resultCode + " -- " + responseThrowable.msg);
    }


    private void handleData(Call<T> call, Response<T> response) {
        int code = response.code();
        // Default failure text; it survives only when no message can be taken from the body, for
        // example on a non-200 status.
        String msg = "没有获取到数据";
        if (code == 200) {
            final T body = response.body();
            if (ApplicationConfig.showLog)
                Log.i(TAG, "responseData: " + GsonUtils.objectToJson(body));
            // Body types are checked in order: IBaseResponse2 carries an int result code compared
            // with HTTP_RESULT_SUCCESS (200), and IBaseResponse carries a string code where either
            // "0" or "200" counts as success. Any other type, including a null body, goes straight
            // to onSuccess.
            if (body instanceof IBaseResponse2) {
                IBaseResponse2 iBaseResponse2 = (IBaseResponse2) body;
                if (HttpResultCode.HTTP_RESULT_SUCCESS == iBaseResponse2.getResultCode()) {
                    // 成功时不提示
                    msg = null;
                    onSuccess(response.body());
                } else {
                    msg = iBaseResponse2.getMessage();
                    int resultCode = iBaseResponse2.getResultCode();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "没有获取到数据";
                    }
                    // The body's own result code is passed through, e.g. 40002, while the
                    // IBaseResponse branch below always reports -1.
                    onFailed(resultCode, msg);
                }
            } else if (body instanceof IBaseResponse) {
                IBaseResponse iBaseResponse = (IBaseResponse) body;
                if (TextUtils.equals("0", iBaseResponse.getResultCode()) || TextUtils.equals("200", iBaseResponse.getResultCode())) {
                    msg = null;
                    onSuccess(response.body());
                } else {
                    msg = iBaseResponse.getMessage();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "没有获取到数据";
                    }
                    onFailed(-1, msg);
                }
            } else {
                msg = null;
                onSuccess(body);
            }
        } else {
            // The error body is read only for logging; if reading it fails, the exception is
            // printed and onFailed still runs.
            if (ApplicationConfig.showLog) {
                try {
                    if (response.errorBody() != null) {
                        Log.i(TAG, "handleData: " + code + " " + response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            onFailed(code, msg);
        }
        // msg is null on every success path, so the toast fires only for failures, and only after
        // onSuccess or onFailed has returned.
        if (showToa && !TextUtils.isEmpty(msg)) ToastUtils.show(msg);
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(int code, String msg);
}
