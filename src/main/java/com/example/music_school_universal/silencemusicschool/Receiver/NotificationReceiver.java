/*
 * Handles taps on notification actions: a free-text "Reply" read through RemoteInput, and six
 * "SELECT_OP" choice buttons. Both paths send the answer with sendReplyAnswer. On a successful
 * response the notification is replaced under the same ID by a thank-you confirmation, which is
 * removed after 4 seconds. On a failure the notification is cancelled after 100 ms. onReceive
 * assigns notificationManager and helper on every broadcast, and the Retrofit callbacks read them
 * later, so the other methods only work after onReceive has run.
 */
package com.example.music_school_universal.silencemusicschool.Receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.example.music_school_universal.silencemusicschool.Service.ApiClient;
import com.example.music_school_universal.silencemusicschool.notification.NotificationBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Assigned in onReceive. The asynchronous callbacks read it after the network call returns.
     */
    NotificationManager notificationManager;
    /**
     * Assigned in onReceive. showConfirmation uses it to build the confirmation notification.
     */
    NotificationBuilder helper;


    /**
     * notifID is the local notification ID to replace and cancel, and notifID2 is sent as the
     * "notifID" query value. String.valueOf turns a null notifAnswer into the text "null".
     */
    void sendReplyToServer(final int notifID, String notifID2, CharSequence notifAnswer) {
        Log.i("logsf", "sendDataNotifToServer: " + notifID2 + "//" + notifAnswer);

        ApiClient.getApiService().sendReplyAnswer(notifID2, String.valueOf(notifAnswer)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Non-2xx responses also arrive here. They show no confirmation and cancel
                // nothing, so the original notification stays.
                if (response.isSuccessful()) {

                    // Uses the same ID, so the confirmation replaces the notification the user
                    // answered, including its action buttons.
                    showConfirmation(notifID);

                    // Keeps the confirmation visible for 4000 ms before removing it.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> cancelLater(notifID), 4000);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                // Covers network or conversion failure: no confirmation, and the notification is
                // removed after 100 ms.
                new Handler(Looper.getMainLooper()).postDelayed(() -> cancelNow(notifID), 100);
            }

            // cancelNow and cancelLater do the same thing; only the delay the caller picks
            // differs.
            private void cancelNow(final int nID) {
                notificationManager.cancel(nID);
            }

            private void cancelLater(final int nID) {
                notificationManager.cancel(nID);
            }
        });
    }

    /**
     * The answer sent is the intent's "title" extra and the server ID is its "id" extra. A missing
     * "notifID" extra falls back to 0.
     */
    void handleSelectAction(Intent intent) {
        final int notifID = intent.getIntExtra("notifID", 0);

        ApiClient.getApiService().sendReplyAnswer(intent.getStringExtra("id"), intent.getStringExtra("title"))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {

                            showConfirmation(notifID);

                            // Same 4000 ms display of the confirmation as the free-text path.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> cancelNotification(notifID), 4000);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable throwable) {

                        new Handler(Looper.getMainLooper()).postDelayed(() -> cancelNotification(notifID), 100);
                    }

                    private void cancelNotification(final int nID) {
                        notificationManager.cancel(nID);
                    }
                });
    }

    /**
     * Posts under notifID, so it overwrites whatever notification has that ID. The channel, group
     * and texts are fixed values.
     */
    void showConfirmation(int notifID) {
        NotificationCompat.Builder nb = helper.buildUrlNotification("default_channel_id", "هنرستان آوا", "از همکاری شما متشکریم", "", 0, "default_group_id");
        notificationManager.notify(notifID, nb.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Refreshed on each broadcast with services from the context this receiver was given.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        helper = new NotificationBuilder(context);


        // Broadcasts without an action are ignored.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "Reply":
                    Log.i("logsf", "sendDataNotifToServer: " + 1);
                    // Returns null when the intent carries no RemoteInput results, and then
                    // nothing is sent.
                    Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);

                    if (remoteInput != null) {
                        // Key provided to RemoteInput
                        CharSequence notifAnswer = remoteInput.getCharSequence("NotificationReply");
                        // A missing "notifID" extra gives 0, and a missing "id" is passed on as
                        // null.
                        sendReplyToServer(intent.getIntExtra("notifID", 0), intent.getStringExtra("id"), notifAnswer);
                    }
                    break;

                // All six options share one handler. The chosen option reaches the server only
                // through the intent's "title" extra.
                case "SELECT_OP1":
                case "SELECT_OP2":
                case "SELECT_OP3":
                case "SELECT_OP4":
                case "SELECT_OP5":
                case "SELECT_OP6":
                    handleSelectAction(intent);
                    break;
            }
        }
    }


}
