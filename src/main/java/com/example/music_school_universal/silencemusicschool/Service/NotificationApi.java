/*
 * Retrofit interface in which every call goes to the same json.aspx path. The operation is told
 * apart only by which query parameters are sent. Values travel in the URL query, even for the POST
 * methods, which send no body.
 */
package com.example.music_school_universal.silencemusicschool.Service;

import com.example.music_school_universal.silencemusicschool.model.DashboardInfo;
import com.example.music_school_universal.silencemusicschool.model.PasswordRecovery;
import com.example.music_school_universal.silencemusicschool.model.UserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationApi {

    @GET("json.aspx")
    Call<Void> dismissNotification(@Query("notifID") String notifID);

    /**
     * Used for free-text replies, option choices and the fixed "cancel" answer. Retrofit leaves
     * out a query parameter whose value is null.
     */
    @GET("json.aspx")
    Call<Void> sendReplyAnswer(@Query("notifID") String notifID, @Query("notifAnswer") String notifAnswer);


    @POST("json.aspx")
    Call<PasswordRecovery> requestVerification( @Query("email") String email,
                                               @Query("nationalCode") String nationalCode);

    /**
     * The user name, password and FCM token are all sent as URL query parameters.
     */
    @POST("json.aspx")
    Call<UserInfo> login(@Query("userName") String userName,
                        @Query("pass") String pass,
                        @Query("FCMToken") String FCMToken);

    @POST("json.aspx")
    Call<DashboardInfo> fetchInfo(@Query("info_id") String info_id);
}
