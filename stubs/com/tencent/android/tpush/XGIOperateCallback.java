// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush), native and not on Maven Central: interface XGIOperateCallback.
package com.tencent.android.tpush;

/**
 * The outcome of a push-service operation.
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
