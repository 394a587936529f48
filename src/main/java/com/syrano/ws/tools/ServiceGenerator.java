package com.syrano.ws.tools;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit client of the recognition service. Its base URL is the setting
 * "onprint.base_url" (default http://127.0.0.1:8090/).
 */
public class ServiceGenerator {

    private static final String TAG = "ServiceGenerator";

    /**
     * With authenticated, every request carries the APIpref values as headers (ApiKey, ...).
     */
    public static <S> S createService(Context context, APIpref pref, Class<S> serviceClass, boolean authenticated) {
        String baseUrl = System.getProperty("onprint.base_url", "http://127.0.0.1:8090/");
        Log.i(TAG, "createService: " + baseUrl);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (authenticated) {
            client.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                header(request, "ApiKey", pref.getApiKey());
                header(request, "ApplicationInstanceId", pref.getApplicationInstanceId());
                header(request, "ApplicationName", pref.getApplicationName());
                header(request, "ApplicationVersion", pref.getApplicationVersion());
                header(request, "Product", pref.getProduct());
                header(request, "ApiVersion", pref.getApiVersion());
                return chain.proceed(request.build());
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .build()
                .create(serviceClass);
    }

    // a value that is not set yet (no key given to ONprint.init) is left out
    private static void header(Request.Builder request, String name, String value) {
        if (!Utils.isNullOrEmpty(value)) request.header(name, value);
    }
}
