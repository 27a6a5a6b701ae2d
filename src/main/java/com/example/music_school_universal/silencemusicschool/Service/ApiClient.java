/*
 * Lazily builds a single shared Retrofit client and hands out NotificationApi proxies from it.
 * Callbacks are delivered on the main thread.
 */
package com.example.music_school_universal.silencemusicschool.Service;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    private static Retrofit retrofitInstance = null;

    /**
     * Creates a new proxy on each call, all backed by the one Retrofit instance.
     */
    public static NotificationApi getApiService() {
        return getRetrofit().create(NotificationApi.class);
    }

    public static Retrofit getRetrofit() {
        if (retrofitInstance == null) {
            // The "api.baseUrl" system property overrides the default base URL. Retrofit rejects a
            // base URL whose path does not end in "/".
            retrofitInstance = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.baseUrl", "https://app.avaacademy.example/"))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitInstance;
    }
}
