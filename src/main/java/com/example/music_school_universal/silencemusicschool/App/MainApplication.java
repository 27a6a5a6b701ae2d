/*
 * Sets up process-wide state when the app starts. It keeps a static reference to the running
 * Application and passes the base context through LocaleHelper.wrap with "en". On API 26 and above
 * it creates one notification channel group and one channel inside it. It also offers a setter
 * that stores a connectivity listener in a static field of ConnectivityReceiver.
 */
package com.example.music_school_universal.silencemusicschool.App;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.example.music_school_universal.silencemusicschool.Receiver.ConnectivityReceiver;
import com.example.music_school_universal.silencemusicschool.util.LocaleHelper;
import com.example.music_school_universal.silencemusicschool.notification.ChannelCreator;
import com.example.music_school_universal.silencemusicschool.notification.ChannelGroupCreator;

public class MainApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static MainApplication instance;

    /**
     * The channel is created with the same "default_group_id" as the group made just before it,
     * which places the channel inside that group.
     */
    private void createNotificationChannels() {
        // Only create channels on Android Oreo (API 26) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Use ChannelGroupCreator to create a channel group
            ChannelGroupCreator.INSTANCE.createChannelGroup(notificationManager, "default_group_id", "Default Group");

            // Use ChannelCreator to create the notification channel
            ChannelCreator.INSTANCE.createChannel(notificationManager, "default_channel_id", "Default Channel", "channel 1", NotificationManager.IMPORTANCE_DEFAULT, "default_group_id");
        }
    }

    public static synchronized MainApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The framework attaches the wrapped context rather than the raw base, so resources read
        // through this application's context come from the "en" wrapper.
        super.attachBaseContext(LocaleHelper.wrap(base, "en"));
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        // The listener lives in a static field of the receiver class, so it is shared by every
        // receiver and each call replaces the previous listener.
        ConnectivityReceiver.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the channels are created, so anything reached from createNotificationChannels
        // already sees a non-null getInstance.
        instance = this;

        createNotificationChannels();

    }

}
