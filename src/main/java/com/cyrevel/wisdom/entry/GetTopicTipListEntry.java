/*
 * Serves two reply shapes from event/getTopicTipList, chosen by the type argument: type 1 returns
 * a tip count, and type 2 returns a page of EventReplyBean records. getTopicTipList stores the
 * type in a field before posting. praseResoneString reads that field both to decode data and to
 * pick which listener callback to call, so the type of the most recent request decides how every
 * reply is handled.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.EventReplyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetTopicTipListEntry extends BaseEntry{
    private GetTopicTipListListener listener;
    /**
     * -1 until getTopicTipList runs. With -1, or any value other than 1 or 2, a reply is parsed
     * but no callback fires at all.
     */
    private int type = -1;

    public GetTopicTipListEntry(Activity activity, GetTopicTipListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getTopicTipList(String userId,int  type){
        this.type = type;
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("type", type+"");
        param.put("version", "1.0");
        postUrl("http://my.school.example/school-mobile/", "event/getTopicTipList", param, "data");
    }

    @Override
    public void praseResoneString(String result) {
        List<EventReplyBean> eventReplyBeans = new ArrayList<>();
        // Stays -1 on a non-zero code or an exception. A successful reply with non-numeric data
        // gives 0 via optInt.
        int tipsNumber = -1;
        String resultCode;
        String message;
        try{
            JSONObject resultJo = new JSONObject(result);
            resultCode = resultJo.optString("resultCode");
            message = resultJo.optString("message");
            if(resultCode.equals("0")){
                if(type == 1){
                    tipsNumber = resultJo.optInt("data");
                }else if(type == 2){
                    Gson gson = new Gson();
                    String dataStr = resultJo.optString("data");
                    JSONObject dataJo = new JSONObject(dataStr);
                    // The page number sits beside records in data and is copied onto every record;
                    // for example, pageNo 3 with five records sets 3 on each of the five.
                    int pageNo =dataJo.optInt("pageNo");
                    eventReplyBeans = gson.fromJson(dataJo.optString("records"),new TypeToken<List<EventReplyBean>>(){}.getType());
                    for(EventReplyBean e:eventReplyBeans){
                        e.setPageNo(pageNo);
                        e.initAttachBeanList();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if(type == 1  && listener != null){
            listener.onGetTipsNumber(resultCode, message, tipsNumber);
        }else if(type == 2  && listener != null){
            listener.onGetListFinish(resultCode, message, eventReplyBeans);
        }
    }

    public interface GetTopicTipListListener{
        void onGetTipsNumber(String resultCode, String message, int number);
        void onGetListFinish(String resultCode, String message, List<EventReplyBean> eventReplyBeans);

    }
}
