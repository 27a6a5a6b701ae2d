package com.example.music_school_universal.silencemusicschool.Service;

import n.u;
import n.z.a.a;
import n.z.b.k_2;

public class ApiClient {
    private static u retrofitInstance = null;

    public static NotificationApi getApiService() {
        return getRetrofit().b(NotificationApi.class);
    }

    /**
     * Built on the first call; every later call reuses the same instance and its base URL.
     */
    public static u getRetrofit() {
        if (retrofitInstance == null) {
            retrofitInstance = new u.b()
                    .b("https://app.avaacademy.example/")
                    .a(k_2.f())
                    .a(a.f())
                    .d();
        }
        return retrofitInstance;
    }
}
