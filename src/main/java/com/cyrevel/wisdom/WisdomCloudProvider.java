/*
 * A FileProvider subclass; its static getAuthority returns the app package name followed by
 * ".provider".
 */
package com.cyrevel.wisdom;

import android.support.v4.content.FileProvider;

import com.cyrevel.wisdom.application.WisDomApplication;

public class WisdomCloudProvider extends FileProvider {
    public static String getAuthority(){
        return WisDomApplication.getInstance().getPackageName() + ".provider";
    }
}
