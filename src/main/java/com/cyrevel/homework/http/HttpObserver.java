/*
 * Receives decoded responses as an RxJava observer, checks each one's result code, and turns it
 * into either onSuccess with the payload or onHttpError plus a short toast. onNext chooses a
 * branch by the runtime response type: BaseResponseNew has its data unwrapped, while
 * BaseListResponseNew and BaseListPageResponse are handed over whole. Stream errors go through
 * onError, which also calls onHttpError, so a subclass gets one failure callback for both
 * transport failures and server result codes.
 */
package com.cyrevel.homework.http;

import com.lornevik.http.response.HttpResultCode;

import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;

public abstract class HttpObserver<T> extends DisposableObserver<T> {

    /**
     * Of these codes, only CODE_200 is compared against in this observer, and any other value
     * reaching onNext falls into an error branch.
     */
    public static final class CodeRule {
        /**
         * 成功
         */
        static final int CODE_200 = 200;
        static final int CODE_220 = 220;
        static final int CODE_300 = 300;
        static final int CODE_330 = 330;
        static final int CODE_500 = 500;
        static final int CODE_502 = 502;
        static final int CODE_503 = 503;
        static final int CODE_510 = 510;
        static final int CODE_530 = 530;
        static final int CODE_551 = 551;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // onHttpError runs before the toast. A ResponseThrowable shows its own message; anything
        // else shows a generic network message.
        onHttpError();
        if (e instanceof ResponseThrowable) {
            ToastUtils.showShort(((ResponseThrowable) e).message);
        } else {
            ToastUtils.showShort("网络异常");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no network the observer logs and calls onComplete itself, but the base onComplete
        // is empty, so only a subclass that overrides it reacts.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            KLog.d("无网络，读取缓存数据");
            onComplete();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object o) {
        if (o instanceof BaseResponseNew) {
            BaseResponseNew baseResponse = (BaseResponseNew) o;
            switch (baseResponse.getResultCode()) {
                case CodeRule.CODE_200:
                    // The unchecked cast assumes T matches the data type inside BaseResponseNew,
                    // so a mismatch shows up only where the subclass uses the value.
                    onSuccess((T) baseResponse.getData());
                    break;
                // The no-result code reports failure without any log or toast.
                case HttpResultCode.HTTP_RESULT_NO_RESULT:
                    onHttpError();
                    break;
                default:
                    onHttpError();
                    // A null or empty message skips the log and the toast, which leaves only the
                    // onHttpError call above.
                    if (baseResponse.getMessage() != null && !baseResponse.getMessage().isEmpty()) {
                        KLog.e(baseResponse.getResultCode() + ":" + baseResponse.getMessage());
                        ToastUtils.showShort(baseResponse.getMessage());
                        onHttpError();
                    }
                    break;
            }
        } else if (o instanceof BaseListResponseNew) {
            BaseListResponseNew listResponse = (BaseListResponseNew) o;
            if (listResponse.getResultCode() == CodeRule.CODE_200) {
                onSuccess((T) listResponse);
            } else {
                onHttpError();
                if (listResponse.getMessage() != null && !listResponse.getMessage().isEmpty()) {
                    KLog.e(listResponse.getResultCode() + ":" + listResponse.getMessage());
                    ToastUtils.showShort(listResponse.getMessage());
                }
            }
        } else if (o instanceof BaseListPageResponse) {
            BaseListPageResponse response = (BaseListPageResponse) o;
            if (response.getResultCode() == CodeRule.CODE_200) {
                onSuccess((T) response);
            } else {
                onHttpError();
                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                    KLog.e(response.getResultCode() + ":" + response.getMessage());
                    ToastUtils.showShort(response.getMessage());
                }
            }

        }
    }


    public abstract void onSuccess(T model);

    /**
     * 网络异常时回调
     */
    public abstract void onHttpError();

}
