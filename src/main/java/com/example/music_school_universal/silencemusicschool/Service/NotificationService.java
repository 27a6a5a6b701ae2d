/*
 * Started service that, 3 seconds after each start command, posts a fixed Persian confirmation
 * notification under ID 1011 and shows a toast. Tapping the notification opens MainActivity.
 * onCreate caches the context and NotificationManager that the delayed runnable uses.
 * onStartCommand calls stopSelf straight away, so the delayed work is posted to the main looper
 * rather than tied to the service staying alive.
 */
package com.example.music_school_universal.silencemusicschool.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.example.music_school_universal.silencemusicschool.Main.MainActivity;
import com.example.music_school_universal.silencemusicschool.R;

public class NotificationService extends Service {
    /**
     * Set to the service itself in onCreate, and used inside the delayed runnable.
     */
    Context context;

    NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.i("logg", "run: ");
    }

    /**
     * Tapping the notification opens MainActivity in a new task and clears any existing task.
     * FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later. On Android
     * 8 and later the "default_channel_id" channel must already exist for the notification to appear.
     */
    public static Notification buildNotification(String title, String content, Context context) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with an equal intent means every call gets back a matching PendingIntent,
        // not a separate one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);


        return new NotificationCompat.Builder(context, "default_channel_id")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("loggg", "onStartCommand: ");

        // The "title" extra is only logged and never reaches the notification, which always has an
        // empty title.
        Bundle extras = intent.getExtras();

        if (extras != null) {
            final String title = extras.getString("title");
            Log.i("logg", "run: " + title);
        }
        // Runs 3000 ms later on the main looper, after the stopSelf call below has already been
        // made.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // startForeground and notify share ID 1011, so the second call updates the same
                // entry instead of adding another.
                startForeground(1011, buildNotification("", "درخواست شما با موفقیت ثبت شد", context));

                notificationManager.notify(1011, buildNotification("", "درخواست شما با موفقیت ثبت شد", context));
                Toast.makeText(context, "updated data", Toast.LENGTH_SHORT).show();

            }
        }, 3000L);


        // Stops immediately. START_NOT_STICKY means the system does not recreate the service if
        // its process is killed.
        stopSelf(); //stop this service process
        return START_NOT_STICKY;
    }

}
