/*
 * Switches the display language by writing a new locale into the given context's resource
 * configuration.
 */
package com.cyrevel.wisdom.structure.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 界面语言：设置里的语言开关（1 中文，2 English），首页启动时应用
 */
public class LanguageUtil {

    public static void setLanguage(Context context, boolean english) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // english true selects Locale.ENGLISH and false selects simplified Chinese. Only resources
        // read after this call see the new locale.
        config.setLocale(english ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
