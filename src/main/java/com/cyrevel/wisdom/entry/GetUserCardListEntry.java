/*
 * Requests one page of a user's cards from the school-mobile service and turns the reply into a
 * list of UserCardBean objects for a listener. getUserCardList builds the form parameters and
 * hands them to the inherited postUrl. The reply later arrives in praseResoneString, which decodes
 * it and then calls the listener once with a result code, a message and a list. Each card is
 * stamped with the page number the server sends back in the reply, not with the number that was
 * requested.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.UserCardBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetUserCardListEntry extends BaseEntry {

    private GetUserCardListListener listener;

    public GetUserCardListEntry(Activity activity,GetUserCardListListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getUserCardList(String userCode,String mobile,int pageNo,int pageSize){
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        params.put("mobile", mobile);
        // Numbers are sent as decimal strings, so pageNo 2 and pageSize 20 become "2" and "20".
        params.put("pageNo", pageNo+"");
        params.put("pageSize", pageSize+"");
        params.put("version", "1.0");
        postUrl("http://service.example/school-mobile/","auth/getUserCardList", params,"data");
    }

    @Override
    public void praseResoneString(String result) {
        String resultCode, message;
        List<UserCardBean> cardBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                // optInt returns 0 when the reply has no pageNo, so in that case every card is
                // tagged with page 0.
                int pageNo = object.optInt("pageNo");
                String data = object.optString("data");
                JSONObject dataObject = new JSONObject(data);
                String records = dataObject.optString("records");

                cardBeanList = gson.fromJson(records, new TypeToken<List<UserCardBean>>() {
                }.getType());

                for(UserCardBean cardBean:cardBeanList){
                    cardBean.setPageNo(pageNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a reply that is not JSON, replaces the code the server
            // sent with "-1" and a fixed message.
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }
        if (listener != null) {
            listener.onGetCardsFinish(resultCode, message,cardBeanList);
        }
    }

    public interface GetUserCardListListener{
        void onGetCardsFinish(String resultCode,String message,List<UserCardBean> cardBeanList);
    }
}
