/*
 * PROPERTY is read on every call rather than cached, so HTTP requests, WebView pages and Qiniu
 * uploads all follow the property's current value.
 */
package com.cyrevel.http;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting for the school backend: with the system property {@code zxxy.server} set (e.g.
 * {@code http://127.0.0.1:8089}), every request of the app's HTTP clients, the pay pages and Qiniu's
 * uploads go to that server, path and query kept; without it the hosts written in the code stay.
 */
public class ServerSetting {

    public static final String PROPERTY = "zxxy.server";

    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Rewrites each outgoing request's url before it is sent; newBuilder carries the
            // headers and body over.
            return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
        }
    };

    public static HttpUrl redirect(HttpUrl url) {
        // HttpUrl.parse returns null for an empty or non-http(s) value, which leaves the url
        // untouched.
        HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (server == null) {
            return url;
        }
        // Only scheme, host and port are replaced. A property without a port gets the scheme's
        // default, 80 for http or 443 for https.
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /** A page that a WebView loads (the pay pages). */
    public static String redirect(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url. Even with no property
        // set, the result is the normalized form, so a bare host gains a trailing '/'.
        return redirect(HttpUrl.get(url)).toString();
    }

    /** Qiniu's uploads: to that server (as a fixed zone) when set, else to Qiniu's own hosts. */
    public static UploadManager uploadManager() {
        HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (server == null) {
            return new UploadManager();
        }
        return new UploadManager(qiniuConfig(new Configuration.Builder()).build());
    }

    /** A Qiniu configuration's hosts: that server (as a fixed zone) when set, else the ones given. */
    public static Configuration.Builder qiniuConfig(Configuration.Builder config) {
        HttpUrl server = HttpUrl.parse(System.getProperty(PROPERTY, ""));
        if (server == null) {
            return config;
        }
        // One fixed-zone host written as host:port, with https used only when the property's
        // scheme is https.
        return config.useHttps(server.isHttps()).zone(new FixedZone(new String[]{server.host() + ":" + server.port()}));
    }
}
