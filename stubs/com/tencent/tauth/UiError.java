// Stand-in for the Tencent QQ open SDK (com.tencent.tauth), not on Maven Central: class UiError.
package com.tencent.tauth;

/**
 * Why a QQ request failed.
 */
public class UiError {

    /**
     * This stub has only a message, while the SDK's UiError also carries errorCode and
     * errorDetail.
     */
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
