// Stand-in for the stkouyu speech evaluation SDK (com.stkouyu, native cloud engine, not on Maven Central): class setting.EngineSetting.
package com.stkouyu.setting;

import android.content.Context;

/**
 * Engine settings. The stand-in engine works offline on audio files and reads none of them.
 */
public class EngineSetting {

    private static EngineSetting instance;

    private EngineSetting() {
    }

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting();
        }
        return instance;
    }

    public void setVADEnabled(boolean enabled) {
    }

    public void setEngineType(String engineType) {
    }

    public void setUseOnlineProvision(boolean useOnlineProvision) {
    }

    public void setNeedUpdateOnlineProvision(boolean needUpdate) {
    }
}
