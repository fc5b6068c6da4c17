/*
 * Notifies the caller that a third-party platform login succeeded; it carries no data.
 */
package com.cyrevel.wisdom.im;

public interface ThirdPlatformLoginListener {
    void onThirdLoginSuccess();
}
