/*
 * Builds the about page address as a query URL that carries the shared client parameters and their
 * token; it sends no request.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.cyrevel.utils.CommonUtils;

import java.util.HashMap;

public class AboutUsEntry extends BaseEntry {
    public AboutUsEntry(Activity context) {
        super(context);
    }

    public String getAboutUsUrl(){
        HashMap<String,String> params = new HashMap<>();
        params.put("appType","android");
        params.put("version","1.0");
        // addPopParams sets appType again and computes the token from the map's current contents,
        // so it must run after every other put.
        params=addPopParams(params);

        return CommonUtils.HashMapToUrl("http://my.service.example/school-mobile/auth/about?",params);
    }
}
