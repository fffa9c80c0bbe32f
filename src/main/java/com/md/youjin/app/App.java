/*
 * Sets up process-wide state when the application starts. onCreate stores the instance,
 * initialises the image loader, lets a system property replace the base URL, and builds the Dagger
 * app component around a Common module. getApiManager then serves the API helper from that
 * component. Common builds one Retrofit over an OkHttp client whose interceptor adds the saved
 * token header and turns connection failures into NoNetworkException.
 */
package com.md.youjin.app;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.bean.todo.DaoSession;
import com.jchou.commonlibrary.di.component.CommonComponent;
import com.jchou.commonlibrary.exception.NoNetworkException;
import com.jchou.commonlibrary.utils.prefs.SpUtils;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The application: sets up the library and the app component that hands out the API helper.
 */
public class App extends Application {

    /** API base URL; the system property "youjin.baseUrl" overrides it at start. */
    public static String baseUrl = "http://127.0.0.1:8089/";

    /**
     * Set in onCreate, so it is null until the application is created.
     */
    private static App instance;

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.init(this);
        // Read before the component is built so the override reaches Retrofit; later changes to
        // baseUrl do not.
        baseUrl = System.getProperty("youjin.baseUrl", baseUrl);
        appComponent = DaggerAppComponent.builder()
                .setCommonModule(new Common(baseUrl))
                .build();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Usable only after onCreate, since appComponent is set there.
     */
    public ApiHelper getApiManager() {
        return appComponent.getApiHelper();
    }

    /**
     * The library's component: Retrofit over OkHttp (token header, no-network errors) and the data session.
     */
    private static class Common implements CommonComponent {

        private final Retrofit retrofit;

        /**
         * A single session for the process, handed out by getDaoSession.
         */
        private final DaoSession daoSession = new DaoSession();

        Common(String baseUrl) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read on every request, so a token saved after login applies to the next
                        // call without rebuilding the client. An empty token sends no header.
                        String token = SpUtils.getString("token", "");
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        try {
                            return chain.proceed(request);
                        } catch (ConnectException | NoRouteToHostException | UnknownHostException e) {
                            // Only these three connection failures are wrapped, with the original
                            // kept as the cause; timeouts and other IO errors pass through
                            // unchanged.
                            throw new NoNetworkException("暂无网络，请检查网络连接...", e);
                        }
                    })
                    .build();
            // The RxJava2 adapter lets ApiService return Observables, and the fastjson converter
            // turns each response body into a JSONObject.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .build();
        }

        @Override
        public Retrofit getRetrofit() {
            return retrofit;
        }

        @Override
        public DaoSession getDaoSession() {
            return daoSession;
        }
    }
}
