/*
 * Builds Retrofit service proxies for the app's network layer. A lazily created singleton holds a
 * base URL, and every createService call first rebuilds the shared Retrofit from that URL and a
 * fresh OkHttpClient, then creates the proxy. The client runs the header interceptor as an
 * application interceptor, so each request gets token, language, country and device headers, and
 * runs the logging interceptor on the network side. A setBaseUrl call affects only services
 * created afterwards, since proxies made earlier keep the Retrofit they were built with.
 */
package com.calverio.lib.net;

import android.content.Context;

import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DeviceUtils;
import com.calverio.lib.common.SessionManager;
import com.calverio.lib.locale.LanguageUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private String baseUrl = "https://api.example";
    /**
     * Created on first getInstance; the static retrofit field is replaced on every rebuild and
     * shared by all callers.
     */
    private static RetrofitClient instance;
    private static Retrofit retrofit;
    private static boolean debugFlag;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test inside the class lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * 设置公共请求头
     */
    public static Interceptor createHeaderInterceptor() {
        // Runs once per request and reads session, language and country at that moment, so a login
        // or language change applies to the next request without rebuilding the client.
        return chain -> {
            Request.Builder builder = chain.request()
                    .newBuilder();
            Context context = BaseApplication.getAppContext();
            // Token
            SessionManager sessionManager = SessionManager.getInstance(context);
            String userToken = sessionManager.getToken();
            // A blank token sends no Access-Token header at all rather than an empty one.
            if (!CommonUtils.isBlank(userToken)) {
                builder.addHeader("Access-Token", userToken);
            }
            // 语言
            int selectedLanguage = LanguageUtils.getLanguageSelect(context);
            // Language selection 1 maps to zhCn and 2 to enUs; any other value also falls back to
            // zhCn.
            if (selectedLanguage == 1) {
                builder.addHeader("Access-language", "zhCn");
            } else if (selectedLanguage == 2) {
                builder.addHeader("Access-language", "enUs");
            } else {
                builder.addHeader("Access-language", "zhCn");
            }
            // 国家
            String countryCode = AppSettings.getInstance().getCountryCode();
            // Only a null country code omits the header; an empty string is still sent as the
            // value.
            if (countryCode != null) {
                builder.addHeader("Access-country", countryCode);
            }
            // 版本
            builder.addHeader("appVersion", "");
            builder.addHeader("phoneDeviceType", DeviceUtils.getDeviceModel());
            builder.addHeader("systemVersion", DeviceUtils.getSystemVersion());
            // proceed passes the rebuilt request down the chain, so later interceptors and the
            // network see the added headers.
            return chain.proceed(builder.build());
        };
    }

    /**
     * 设置日志打印
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 日志内容不输出
            }
        });
        // The level asks OkHttp to format headers and bodies, but the logger above discards every
        // line, so nothing is printed.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * 设置连接超时
     */
    public static OkHttpClient createHttpClient() {
        // Both timeouts are 30 seconds and the write timeout keeps OkHttp's default; the logger
        // sits on the network side so it sees the headers actually sent.
        return new OkHttpClient
                .Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(createHeaderInterceptor())
                .addNetworkInterceptor(createLoggingInterceptor())
                .build();
    }

    public <S> S createService(Class<S> serviceClass) {
        // Rebuilds first so the proxy uses the current baseUrl; each service created this way gets
        // its own OkHttpClient.
        rebuildRetrofit();
        return retrofit.create(serviceClass);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void rebuildRetrofit() {
        // Gson converts request and response bodies, and the RxJava2 adapter lets service methods
        // return RxJava 2 types.
        retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Only stored here; it takes effect at the next rebuildRetrofit or createService call.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

}
