/*
 * Fetches a user's achievement levels and reports them as AchievementLevelBean objects.
 * getUserAchievementList posts the user id to user/getUserAchievementList with an empty final
 * postUrl argument, unlike the list requests that pass "data". praseResoneString decodes the data
 * array and hands it to onGetAchievementFinish on the listener.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.AchievementLevelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetUserAchievementListEntry extends BaseEntry {

    private GetUserAchievementListListener listener;

    public GetUserAchievementListEntry(Activity activity, GetUserAchievementListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserAchievementList(String userId){
        Map<String,String> param = new HashMap<>();
        param.put("userId",userId);
        param.put("version","1.0");
        postUrl("http://my.school.example/school-mobile/","user/getUserAchievementList",param,"");
    }

    @Override
    public void praseResoneString(String result) {
        // Empty on any non-zero code or exception, so the listener gets a list rather than null on
        // those paths.
        List<AchievementLevelBean> achievementLevelBeans = new ArrayList<>();
        String resultCode;
        String message;
        try{
             JSONObject resultJo = new JSONObject(result);
             resultCode = resultJo.optString("resultCode");
             message = resultJo.optString("message");
             if(resultCode.equals("0")){
                 Gson gson = new Gson();
                 String data = resultJo.optString("data");
                 achievementLevelBeans = gson.fromJson(data,new TypeToken<List<AchievementLevelBean>>(){}.getType());
             }
        }catch (Exception e){
            // After a failure the code is forced to "-1" even if the reply's own resultCode was
            // already read. Callers therefore see the same code for a server-side parse problem as
            // for a malformed body.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if(listener != null){
            listener.onGetAchievementFinish(resultCode,message,achievementLevelBeans);
        }
    }

    public interface GetUserAchievementListListener {
        void onGetAchievementFinish(String resultCode,String message,List<AchievementLevelBean> achievementLevelBeans);
    }
}
