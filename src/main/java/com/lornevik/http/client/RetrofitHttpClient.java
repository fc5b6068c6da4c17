/*
 * Builds one Retrofit instance for a base URL on an OkHttp client that first adds the common (pop)
 * parameters, then runs MyRequestInterceptor and then ServerSetting.INTERCEPTOR. Gson conversion
 * and RxJava Observables are each switched on per factory method. With RxJava on, a result-code
 * adapter sits in front of the RxJava2 adapter, so the body of every Observable service method is
 * checked before subscribers see it. The pop parameters are shared by all requests made through
 * one instance.
 */
package com.lornevik.http.client;

import android.text.TextUtils;

import com.cyrevel.http.ServerSetting;
import com.cyrevel.wisdom.structure.http.MyRequestInterceptor;
import com.lornevik.http.exception.HttpExceptionUtils;
import com.lornevik.http.response.IBaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 请求工具: a Retrofit for one base URL. The common (pop) parameters are added to form
 * bodies, or to the URL of requests without a body, before MyRequestInterceptor signs the request.
 */
public class RetrofitHttpClient {

    private final Retrofit retrofit;
    /**
     * Read on OkHttp's threads on every request. setPopParams swaps the reference and does not
     * edit the map.
     */
    private HashMap<String, String> popParams = new HashMap<>();

    private RetrofitHttpClient(String baseUrl, boolean hasGson, boolean hasRxJava) {
        // Interceptors run in the order they are added, so the pop parameters are already in the
        // request when MyRequestInterceptor sees it.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(addPopParams(chain.request())))
                .addInterceptor(new MyRequestInterceptor(true))
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        if (hasGson) {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        if (hasRxJava) {
            // Retrofit asks the call adapter factories in order. This one is tried first for
            // Observable types and passes the call on to the RxJava2 factory through
            // nextCallAdapter.
            builder.addCallAdapterFactory(new ResultCodeCallAdapterFactory());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = builder.build();
    }

    public static RetrofitHttpClient build(String baseUrl) {
        return new RetrofitHttpClient(baseUrl, true, false);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean hasGson) {
        return new RetrofitHttpClient(baseUrl, hasGson, false);
    }

    public static RetrofitHttpClient build(String baseUrl, boolean hasGson, boolean hasRxJava) {
        return new RetrofitHttpClient(baseUrl, hasGson, hasRxJava);
    }

    /**
     * Parameters added to every request body (see PopParamsUtils).
     */
    public void setPopParams(HashMap<String, String> popParams) {
        // Null clears the parameters. The given map is kept, not copied, so later changes to it
        // reach the next requests.
        this.popParams = popParams == null ? new HashMap<String, String>() : popParams;
    }

    private Request addPopParams(Request request) {
        // A request passes through unchanged when there are no parameters. It also passes
        // unchanged when its body is neither absent nor a FormBody, for example JSON or multipart.
        if (popParams.isEmpty()) {
            return request;
        }
        // Requests with no body, such as GET, get the parameters as query parameters. A key
        // already in the URL keeps its value, and null values are skipped. Example: "?page=2" with
        // pop {page: 1, token: t} becomes "?page=2&token=t".
        if (request.body() == null) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> e : popParams.entrySet()) {
                if (request.url().queryParameter(e.getKey()) == null && e.getValue() != null) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return request.newBuilder().url(url.build()).build();
        }
        if (request.body() instanceof FormBody) {
            FormBody old = (FormBody) request.body();
            // The form is rebuilt with its existing fields first, still encoded, and then the pop
            // parameters it lacks. A field the caller sent wins over a pop value with the same
            // name.
            FormBody.Builder body = new FormBody.Builder();
            HashMap<String, String> rest = new HashMap<>(popParams);
            for (int i = 0; i < old.size(); i++) {
                body.addEncoded(old.encodedName(i), old.encodedValue(i));
                rest.remove(old.name(i));
            }
            for (Map.Entry<String, String> e : rest.entrySet()) {
                if (e.getValue() != null) {
                    body.add(e.getKey(), e.getValue());
                }
            }
            // Keeps the original method while swapping in the new body.
            return request.newBuilder().method(request.method(), body.build()).build();
        }
        return request;
    }

    /**
     * Observables of the server's answers: an answer whose resultCode is not "0" or "200" (as
     * BaseCallback reads them) ends in onError with the server's code and message.
     */
    private static class ResultCodeCallAdapterFactory extends CallAdapter.Factory {
        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returns null for anything that is not an Observable, so Call and other return types
            // go to the later factories.
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            // Fetches the adapter that would be used without this factory and maps each item it
            // emits through checkResultCode.
            CallAdapter<Object, Observable<Object>> next =
                    (CallAdapter<Object, Observable<Object>>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    return next.responseType();
                }

                @Override
                public Observable<Object> adapt(Call<Object> call) {
                    return next.adapt(call).map(ResultCodeCallAdapterFactory::checkResultCode);
                }
            };
        }

        /**
         * Bodies that are not IBaseResponse pass through untouched.
         */
        private static Object checkResultCode(Object body) throws HttpExceptionUtils.ResponseThrowable {
            if (body instanceof IBaseResponse) {
                String code = ((IBaseResponse) body).getResultCode();
                if (!"0".equals(code) && !"200".equals(code)) {
                    String message = ((IBaseResponse) body).getMessage();
                    HttpExceptionUtils.ResponseThrowable e = new HttpExceptionUtils.ResponseThrowable(null,
                            code != null && code.matches("-?\\d+") ? Integer.parseInt(code) : -1);
                    e.msg = TextUtils.isEmpty(message) ? "没有获取到数据" : message;
                    // Throwing inside map ends the Observable with onError.
                    // HttpExceptionUtils.handleException then returns this ResponseThrowable
                    // unchanged.
                    throw e;
                }
            }
            return body;
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
