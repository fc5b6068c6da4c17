/*
 * Sends a like for a resource package and reports the code, the message and the new like total.
 * saveProductPraise posts userId and packageId, with version 1.0, to product/saveProductPraise.
 * praseResoneString reads resultCode, message and praiseNum from the reply and passes all three to
 * the listener.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 点赞资源
 */
public class PraiseResourcePackageEntry extends BaseEntry{


    public interface SaveProductPraiseListener{
        /**
         * 获得数据
         * @param code
         * @param message
         * @param sum   总赞数
         */
        void onSavePraiseFinish(String code,  String message,int sum);
    }

    /**
     * Gets the code, the message and the like count. It may be null, and then the result is
     * discarded.
     */
    private SaveProductPraiseListener listener;


    public PraiseResourcePackageEntry(Context context, SaveProductPraiseListener listener){
        super(context);


        this.listener = listener;
    }


    /**
     * userId        用户id
     * packageId       资源id
     *
     * @param userId
     * @param packageId
     */
    public void saveProductPraise(String userId, String packageId  ){
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("userId",userId);
        params.put("packageId",packageId);
        params.put("version","1.0");
        // Unlike the event-posting entries, this passes an empty fourth argument to postUrl.
        postUrl("http://api.example/school-mobile/","product/saveProductPraise",params,"");
    }


    @Override
    public void praseResoneString(String response) {

        String resultCode="";
        String message="";
        // Starts at 0 so the count is defined even if parsing never reaches the praiseNum line.
        int praiseNum=0;

        try {
            JSONObject responeJson = new JSONObject(response);

            resultCode= responeJson.optString("resultCode");
            message = responeJson.optString("message");
            // optInt returns 0 when praiseNum is absent or not numeric, so a reply of
            // {"resultCode":"0"} alone reports a total of 0.
            praiseNum = responeJson.optInt("praiseNum");



        } catch (Exception e) {
            e.printStackTrace();
            // On failure the count is reset to 0 along with code -1, so callers should check the
            // code before trusting the sum.
            praiseNum=0;
            resultCode="-1";
            message="无法获取数据,网络连接超时";

        }

        if(listener!=null){
            listener.onSavePraiseFinish(resultCode,message,praiseNum);
        }

    }
}
