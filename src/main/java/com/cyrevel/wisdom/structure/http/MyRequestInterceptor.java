/*
 * Hooks into the library's RequestInterceptor to sign each outgoing request with operatorId,
 * rdmTime and token, in form bodies, multipart bodies and URL query strings alike. In every hook,
 * operatorId and rdmTime go into tempMap before createToken runs, so the token is computed over
 * them together with the request's other parameters. The token itself is added only to the body or
 * URL, never to tempMap.
 */
package com.cyrevel.wisdom.structure.http;

import com.lornevik.retrofit2.interceptor.RequestInterceptor;
import com.cyrevel.utils.TokenManger;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

public class MyRequestInterceptor extends RequestInterceptor {
    public MyRequestInterceptor() {
    }

    public MyRequestInterceptor(boolean mShowUrl) {
        // showUrl is a field inherited from RequestInterceptor.
        this.showUrl = mShowUrl;
    }


    @Override
    public void putExtraParamsToFromBody(FormBody.Builder builder, HashMap<String, String> tempMap) {
        String operatorId = TokenManger.getUserId();
        tempMap.put("operatorId", operatorId);
        builder.add("operatorId", operatorId);

        String rdmTime = TokenManger.getRdmTime();
        tempMap.put("rdmTime", rdmTime);
        builder.add("rdmTime", rdmTime);

        String token = TokenManger.createToken(tempMap);
        builder.add("token", token);
    }

    @Override
    public void putExtraParamsToMulFormBody(MultipartBody.Builder builder, HashMap<String, String> tempMap) {
        String operatorId = TokenManger.getUserId();
        tempMap.put("operatorId", operatorId);
        builder.addFormDataPart("operatorId", operatorId);
        String rdmTime = TokenManger.getRdmTime();
        tempMap.put("rdmTime", rdmTime);
        builder.addFormDataPart("rdmTime", rdmTime);
        String token = TokenManger.createToken(tempMap);
        builder.addFormDataPart("token", token);
    }

    @Override
    public void putExtraParamsToUrl(StringBuilder urlBuild, HashMap<String, String> tempMap) {
        String operatorId = TokenManger.getUserId();
        tempMap.put("operatorId", operatorId);
        String rdmTime = TokenManger.getRdmTime();
        tempMap.put("rdmTime", rdmTime);

        // Each pair starts with &, so urlBuild should already carry the ? and any earlier
        // parameters.
        urlBuild.append("&");
        urlBuild.append("operatorId");
        urlBuild.append("=");
        urlBuild.append(operatorId);

        urlBuild.append("&");
        urlBuild.append("rdmTime");
        urlBuild.append("=");
        urlBuild.append(rdmTime);

        urlBuild.append("&");
        urlBuild.append("token");
        urlBuild.append("=");
        urlBuild.append(TokenManger.createToken(tempMap));
    }
}
