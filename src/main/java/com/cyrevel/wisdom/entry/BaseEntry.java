/*
 * Base for request objects. A subclass calls getUrl or postUrl, which cancels any earlier call,
 * adds shared client parameters and a token, and sends the request through RetrofitUtil with this
 * object as the callback. The reply arrives in praseResone. Depending on the constructor used, it
 * either passes the raw string to praseResoneString or parses resultCode, message and the field
 * named by jsonObjectName and hands them to the one matching callback. The context is held weakly,
 * and a request is skipped when the context is gone or its Activity is finishing.
 */
package com.cyrevel.wisdom.entry;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyrevel.http.RetrofitStringCallback;
import com.cyrevel.http.RetrofitUtil;
import com.cyrevel.utils.TokenManger;
import com.cyrevel.wisdom.config.ApplicationConfig;
import com.cyrevel.wisdom.im.PostDaoEntryCallBack;
import com.cyrevel.wisdom.im.QueryDaoEntryCallBack;
import com.cyrevel.wisdom.im.QueryDaoListEntryCallBack;
import com.cyrevel.wisdom.im.QueryDaoListPageEntryCallBack;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class BaseEntry implements RetrofitStringCallback {

    /**
     * The latest request sent. Each new request cancels it first, so this class keeps at most one
     * live call per entry.
     */
    protected Call call;
    /**
     * Key of the payload field that praseResone reads; each getUrl or postUrl call sets it before
     * sending.
     */
    protected String jsonObjectName = "";
    protected WeakReference<Context> context;
    /**
     * Chosen by the constructor from BaseResponseDaoType and never changed by this class. It
     * decides how praseResone parses the reply and which callback gets the result.
     */
    protected int daoType = -1;

    protected PostDaoEntryCallBack postDaoEntryCallBack;
    protected QueryDaoEntryCallBack queryDaoEntryCallBack;
    protected QueryDaoListPageEntryCallBack queryDaoListPageEntryCallBack;
    protected QueryDaoListEntryCallBack queryDaoListEntryCallBack;

    /**
     * With no callback the type is NULL, so subclasses receive the raw reply through
     * praseResoneString.
     */
    public BaseEntry(Context context) {
        this.context = new WeakReference<>(context);
        daoType = BaseResponseDaoType.NULL;
    }

    public BaseEntry(Context context, PostDaoEntryCallBack postDaoEntryCallBack) {
        this.context = new WeakReference<>(context);
        this.postDaoEntryCallBack = postDaoEntryCallBack;
        daoType = BaseResponseDaoType.EMPTY;
    }

    public BaseEntry(Context context, QueryDaoEntryCallBack queryDaoEntryCallBack) {
        this.context = new WeakReference<>(context);
        this.queryDaoEntryCallBack = queryDaoEntryCallBack;
        daoType = BaseResponseDaoType.DAO;
    }

    public BaseEntry(Context context, QueryDaoListPageEntryCallBack queryDaoListPageEntryCallBack) {
        this.context = new WeakReference<>(context);
        this.queryDaoListPageEntryCallBack = queryDaoListPageEntryCallBack;
        daoType = BaseResponseDaoType.DAO_LIST_PAGE;
    }

    public BaseEntry(Context context, QueryDaoListEntryCallBack queryDaoListEntryCallBack) {
        this.context = new WeakReference<>(context);
        this.queryDaoListEntryCallBack = queryDaoListEntryCallBack;
        daoType = BaseResponseDaoType.DAO_LIST;
    }

    @Override
    public void praseResone(String response) {
        // NULL skips all parsing, so the subclass gets a null or malformed response unchanged.
        if (daoType == BaseResponseDaoType.NULL) {
            praseResoneString(response);
            return;
        }

        String errorCode = "";
        String message = "";
        String data = "";
        int pageSize = 0;
        int pageNum = 0;

        // If parsing throws, the finally block still reports, using whatever fields were set
        // before the failure. An invalid body gives an empty code, message and data.
        try {
            JSONObject jsonObject = new JSONObject(response);
            errorCode = jsonObject.optString("resultCode");
            message = jsonObject.optString("message");

            if (daoType == BaseResponseDaoType.EMPTY) {
                //无需解析
            } else {
                data = jsonObject.optString(jsonObjectName);

                // pageNumber wins when both keys are present; when neither is present, pageNum
                // stays 0.
                if (daoType == BaseResponseDaoType.DAO_LIST_PAGE) {
                    pageSize = jsonObject.optInt("pageSize");
                    if (jsonObject.has("pageNumber")) {
                        pageNum = jsonObject.optInt("pageNumber");
                    } else if (jsonObject.has("pageNum")) {
                        pageNum = jsonObject.optInt("pageNum");
                    }
                }

                //data为空的情况
                if (data.equals("[]")) {
                    // For example, {"resultCode":"0","data":[]} with jsonObjectName "data" reports
                    // "-2" instead of "0".
                    errorCode = "-2";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Exactly one callback is considered, chosen by daoType; if that callback is null, the
            // result is dropped.
            if (daoType == BaseResponseDaoType.EMPTY) {
                if (postDaoEntryCallBack != null) {
                    postDaoEntryCallBack.postDaoFinish(errorCode, message);
                }
            } else if (daoType == BaseResponseDaoType.DAO) {
                if (queryDaoEntryCallBack != null) {
                    queryDaoEntryCallBack.queryDaoFinish(errorCode, message, data);
                }
            } else if (daoType == BaseResponseDaoType.DAO_LIST) {
                if (queryDaoListEntryCallBack != null) {
                    queryDaoListEntryCallBack.queryDaoListFinish(errorCode, message, data);
                }
            } else if (daoType == BaseResponseDaoType.DAO_LIST_PAGE) {
                if (queryDaoListPageEntryCallBack != null) {
                    queryDaoListPageEntryCallBack.queryDaoListFinish(errorCode, message, data, pageSize, pageNum);
                }
            }
        }
    }

    public static final class BaseResponseDaoType {
        public static final int NULL = 0;
        public static final int DAO_LIST = 1;
        public static final int DAO_LIST_PAGE = 2;
        public static final int DAO = 3;
        public static final int EMPTY = 4;
    }

    /**
     * Does nothing by default. Only entries built with the plain context constructor reach it, and
     * those override it to parse the reply.
     */
    public void praseResoneString(String response) {

    }

    public void getUrl(String url, Map<String, String> params, String jsonObjectName, long expiredInSecond) {
        getUrl("", url, params, jsonObjectName, expiredInSecond);
    }

    public void getUrl(String popUrl, String url, Map<String, String> params, String jsonObjectName, long expiredInSecond) {
        this.jsonObjectName = jsonObjectName;
        // The cancel happens before the context checks. A request skipped because the context is
        // dead or finishing still cancels the previous one, and no callback fires for either.
        if (call != null) {
            call.cancel();
        }
        if (context.get() == null) {
            return;
        }
        if (context.get() instanceof Activity) {
            if (((Activity) context.get()).isFinishing()) {
                return;
            }
        }

        // The common parameters go into the caller's own map, so the caller sees them after this
        // call.
        params = addPopParams(params);
        logcatEntry(popUrl,params);
        if (TextUtils.isEmpty(popUrl)) {
            call = RetrofitUtil.build().getUrl(url, params, expiredInSecond, this);
        } else {
            call = RetrofitUtil.build().getUrl(popUrl, url, params, expiredInSecond, this);
        }
    }

    public void postUrl(String url, Map<String, String> params, String jsonObjectName) {
        postUrl("", url, params, jsonObjectName);
    }

    public void postUrl(String popUrl, String url, Map<String, String> params, String jsonObjectName) {
        this.jsonObjectName = jsonObjectName;
        if (call != null) {
            call.cancel();
        }
        if (context.get() == null) {
            return;
        }
        if (context.get() instanceof Activity) {
            if (((Activity) context.get()).isFinishing()) {
                return;
            }
        }
        params = addPopParams(params);

        logcatEntry(popUrl+url,params);
        if (TextUtils.isEmpty(popUrl)) {
            call = RetrofitUtil.build().postUrl(url, params, this);
        } else {
            call = RetrofitUtil.build().postUrl(popUrl, url, params, this);
        }
    }

    /**
     * Builds a query string from url and params. It adds '?' unless url already ends with one,
     * then joins key=value pairs with '&'. The first pair gets no '&' unless the line already
     * contains '='. For example, url "a/b" with x=1 and y=2 gives "a/b?x=1&y=2", in map iteration
     * order.
     */
    private String logcatEntry(String url,Map<String,String>params){
        String entryLine = url;
        if (!entryLine.endsWith("?")){
            entryLine+="?";
        }
        for (Map.Entry<String,String> param:params.entrySet()){
            if (!entryLine.contains("=")){
                entryLine+=param.getKey()+"="+param.getValue();
            } else {
                entryLine+="&"+param.getKey()+"="+param.getValue();
            }
        }
        // only the parameter names are logged, values may hold passwords or tokens
        Log.i("requestUrl","logcatEntry: "+ url + " params: " + params.keySet());
        return entryLine;
    }

    /**
     * call is set to null after cancelling, so a later send does not cancel it again and a second
     * cancelEntry does nothing.
     */
    public void cancelEntry() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Adds the shared client fields to map in place and returns that same map. The token is
     * computed after the client fields and the caller's parameters are in, but before token and
     * accessKey are added. Any parameter added afterwards is not covered by it.
     */
    public <M extends Map<String, String>> M addPopParams(M map){
        map.put("clientVersion", ApplicationConfig.getPackageVersion(context.get()));
        map.put("clientPackage", ApplicationConfig.getPackageName(context.get()));
        map.put("systemVersion", ApplicationConfig.getAndroidVersion());
        map.put("appType", "android");
        map.put("rdmTime", TokenManger.getRdmTime());
        map.put(ApplicationConfig.DeviceId, TokenManger.getDeviceId());
        map.put("operatorId", TokenManger.getUserId());
        String token = TokenManger.createToken(map);
        map.put("token", token);
        map.put("accessKey","com.cyrevel.zsxy");

        return map;
    }
}
