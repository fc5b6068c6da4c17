// Stand-in for the Tencent QQ open SDK (com.tencent.tauth), not on Maven Central: interface IUiListener.
package com.tencent.tauth;

/**
 * The outcome of a QQ request.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
