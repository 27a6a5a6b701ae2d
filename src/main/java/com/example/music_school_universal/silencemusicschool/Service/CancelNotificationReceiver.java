/*
 * Handles the "Cancel" notification action. It reports the dismissal by sending the fixed answer
 * "cancel" through the same sendReplyAnswer call used for replies, then removes the notification.
 * onReceive must assign notificationManager before the callbacks run, since they read it later.
 */
package com.example.music_school_universal.silencemusicschool.Service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.music_school_universal.silencemusicschool.notification.NotificationBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelNotificationReceiver extends BroadcastReceiver {

    /**
     * Assigned in onReceive and read by the asynchronous callbacks.
     */
    NotificationManager notificationManager;
    NotificationBuilder helper;


    /**
     * No confirmation is shown on this path. The notification is cancelled 100 ms after onResponse
     * runs with response.isSuccessful() true, or 100 ms after onFailure runs.
     */
    void sendCancelToServer(final int notifID, String notifID2) {
        Log.i("logsf", "sendDataNotifToServer: " + notifID2 + "//");

        ApiClient.getApiService().sendReplyAnswer(notifID2, "cancel").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx response cancels nothing, so the notification stays visible.
                if (response.isSuccessful()) {

                    new Handler(Looper.getMainLooper()).postDelayed(() -> cancelLater(notifID), 100);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> cancelNow(notifID), 100);
            }

            // cancelNow and cancelLater are identical, and both callers use the same 100 ms delay.
            private void cancelNow(final int nID) {
                notificationManager.cancel(nID);
            }

            private void cancelLater(final int nID) {
                notificationManager.cancel(nID);
            }
        });
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        helper = new com.example.music_school_universal.silencemusicschool.notification.NotificationBuilder(context);

        // Only the "Cancel" action is handled; any other action does nothing.
        if (intent.getAction() != null && "Cancel".equals(intent.getAction())) {
            Log.i("logsf", "sendDataNotifToServer: " + 2);
            // A missing "notifID" extra gives 0, and a missing "id" is passed on as null.
            sendCancelToServer(intent.getIntExtra("notifID", 0), intent.getStringExtra("id"));
        }
    }
}
