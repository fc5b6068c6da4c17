/*
 * Fetches one product's details together with two lists of related products and returns them
 * folded into a single ResourceBean. The top-level purchase value is copied onto the detail bean.
 * The fineRecommend and correlativeRecommend arrays, when non-empty, are attached as its recommend
 * and relative lists. Items in both lists have their id replaced by their productId before they
 * are attached. The listener gets a null bean unless resultCode is "0".
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.bean.ResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetResourceDetailEntry extends BaseEntry {
    private ResourceDetailListener listener;

    public GetResourceDetailEntry(Activity activity, ResourceDetailListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void getResourceDetail(String productId, String productType) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productType", productType);
        params.put("version", "1.0");
        postUrl("http://my.edu-app.example/school-mobile/", "product/getProductDetail", params, "data");
    }

    @Override
    public void praseResoneString(String resultString) {
        String resultCode;
        String message;
        // relativeList and recommendList only carry values into dataBean; the listener receives
        // dataBean alone.
        List<ResourceBean> relativeList = new ArrayList<>();
        ResourceBean dataBean = null;
        List<ResourceBean> recommendList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            resultCode = object.optString("resultCode");
            message = object.optString("message");
            // Read before the code check; optInt returns 0 when purchase is absent or not numeric.
            int purchase = object.optInt(("purchase"));
            if (resultCode.equals("0")) {
                Gson gson = new Gson();
                String detailString = object.optString("data");
                // data maps straight onto the bean, while the two recommend arrays sit beside it
                // at the top level of the reply, not inside data.
                dataBean = gson.fromJson(detailString, ResourceBean.class);

                dataBean.setPurchase(purchase);

                String recommendString = object.optString("fineRecommend");
                List<ResourceBean> recommendTempList = gson.fromJson(recommendString,
                        new TypeToken<List<ResourceBean>>() {
                        }.getType());
                // An absent key gives optString "", which Gson turns into null, so this check
                // covers a missing array as well as an empty one; either way the bean's recommend
                // list is left unset.
                if (recommendTempList != null && recommendTempList.size() != 0) {
                    for (ResourceBean resourceBean : recommendTempList) {
                        resourceBean.setId(resourceBean.getProductId());
                    }
                    recommendList = recommendTempList;
                    dataBean.setRecommendList(recommendList);
                }

                String relativeString = object.optString("correlativeRecommend");
                List<ResourceBean> relativeTempList = gson.fromJson(relativeString,
                        new TypeToken<List<ResourceBean>>() {
                        }.getType());
                // Same rule as the recommend list: ids are rewritten only for a non-empty array,
                // and an empty or missing one leaves the relative list unset.
                if (relativeTempList != null && relativeTempList.size() != 0) {
                    for (ResourceBean resourceBean : relativeTempList) {
                        resourceBean.setId(resourceBean.getProductId());
                    }
                    relativeList = relativeTempList;
                    dataBean.setRelativeList(relativeList);
                }
            }
        } catch (Exception e) {
            // Any parse error sets "-1"; dataBean may already be assigned at that point, and it is
            // passed on as it stands.
            e.printStackTrace();
            resultCode = "-1";
            message = "无法获取数据,网络连接超时";
        }

        if (listener != null) {
            listener.onGetResourceDetailFinish(resultCode, message, dataBean);
        }

    }

    public interface ResourceDetailListener {
        void onGetResourceDetailFinish(String resultCode, String resultMessage, ResourceBean resourceBean);
    }
}
