/*
 * Posts a user's recitation result for a poem (ids, title, audio, score, duration, detail and a
 * fixed version 1.0) through postUrl. From the reply it reports a result code, a message and, on
 * success, a PoemShareBean to the SaveUserPoetryInfoListener. The bean is built only when
 * resultCode is exactly "0"; any other code leaves it null.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.cyrevel.wisdom.bean.PoemShareBean;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveUserPoetryInfoEntry extends BaseEntry {

    public interface SaveUserPoetryInfoListener{

        void onSavePoetryInfoFinish(String resultCode, String resultMsg, PoemShareBean result);
    }

    private SaveUserPoetryInfoListener listener;

    public SaveUserPoetryInfoEntry(Activity activity, SaveUserPoetryInfoListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void saveUserPoetryInfo(String userId, String poetryId, String poetryTitle, String poemMp3, String score, String duration, String detail){
        HashMap<String,String> map = new HashMap<>();
        map.put("poetryId",poetryId);
        map.put("userId",userId);
        map.put("poetryTitle",poetryTitle);
        map.put("poemMp3",poemMp3);
        map.put("score",score);
        map.put("duration",duration);
        map.put("detail",detail);
        map.put("version", "1.0");
        postUrl("http://app.example/school-mobile/","poetry/saveUserPoetryInfo", map, "data");
    }

    @Override
    public void praseResoneString(String pararesult) {
        String resultCode = "-1";
        String resultMsg = "无法获取数据,网络连接超时";
        PoemShareBean resultBean = null;
        try {
            JSONObject object = new JSONObject(pararesult);
            resultCode = object.optString("resultCode");
            resultMsg = object.optString("message");
            // Gson maps the whole reply, not a nested field, onto PoemShareBean.
            if(resultCode.equals("0")){
                resultBean = new Gson().fromJson(pararesult, PoemShareBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The reset is needed because a Gson failure happens after resultCode was already set
            // to "0". Without it the listener would see success together with a null bean.
            resultCode = "-1";
            resultMsg = "无法获取数据,网络连接超时";
        }
        if (null != listener) {
            listener.onSavePoetryInfoFinish(resultCode, resultMsg, resultBean);
        }
    }
}
