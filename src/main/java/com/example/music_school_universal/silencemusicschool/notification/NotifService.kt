/*
 * Turns incoming push data messages into local notifications and keeps the latest push token. Each
 * message is copied into the service's fields, its notification id is reported to the server on
 * the calling thread, and then the "mode" value picks which NotificationBuilder method builds the
 * notification. showNotification then posts it under a random id from 0 to 999, sometimes together
 * with a group summary. The fields are shared across calls and are overwritten on each message, so
 * they only hold the current message's values.
 */
package com.example.music_school_universal.silencemusicschool.notification

import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.example.music_school_universal.silencemusicschool.Service.ApiClient
import com.example.music_school_universal.silencemusicschool.util.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.paperdb.Paper
import java.io.IOException
import kotlin.random.Random

class NotifService : FirebaseMessagingService() {
    /**
     * Every field below is reassigned from the message data at the start of onMessageReceived, so
     * any value left from a previous message is replaced before it is read.
     */
    private var notifId: String = ""
    private var title: String = ""
    private var body: String = ""
    private var hint: String = ""
    private var mode: String = ""
    private var smallImageUrl: String = ""
    private var intentUrl: String = ""
    private var appVersion: String = ""
    private var option1: String = ""
    private var option2: String = ""
    private var option3: String = ""
    private var option4: String = ""
    private var option5: String = ""
    private var option6: String = ""

    private val logTag = "logsss"

    /**
     * Assigned at the top of onMessageReceived; reading it before the first message arrives
     * throws, because it is lateinit.
     */
    lateinit var notificationManager: android.app.NotificationManager
    lateinit var builder: NotificationCompat.Builder
    /**
     * Set only by the "update" and "text" branches and kept until a later message replaces it.
     */
    private var summaryBuilder: NotificationCompat.Builder? = null

    private var notifBuilder: NotificationBuilder? = null
    lateinit var localStore: AppPreferences

    private fun showNotification(
        id: Int,
        notification: NotificationCompat.Builder,
        summary: NotificationCompat.Builder?
    ) {
        // The id given here decides replacement: posting again with the same id replaces the
        // existing notification instead of adding a new one.
        notificationManager.notify(id, notification.build())
        // The group summary always uses the fixed id 1
        if (summary != null) {
            notificationManager.notify(1, summary.build())
        }
    }

    /**
     * Sends the request on the calling thread and waits for it to finish before the notification
     * is built.
     * A request that fails, for example with no network, is dropped so that the notification is
     * still shown.
     */
    private fun trackNotification(id: String) {
        if (id.isNotEmpty()) {
            // Only IOException is caught, so other errors thrown by the call still propagate out
            // of onMessageReceived.
            try { ApiClient.getApiService().dismissNotification(id).execute() } catch (e: IOException) { }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // These objects are rebuilt from baseContext for each message instead of once per service.
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as android.app.NotificationManager
        notifBuilder = NotificationBuilder(baseContext)
        localStore = AppPreferences(baseContext)

        // A key missing from the data map gives null, and Kotlin's toString on null yields the
        // text "null", not an empty string; so a message without "notifID" still sends the text
        // "null" to trackNotification.
        notifId = remoteMessage.data["notifID"].toString()
        title = remoteMessage.data["title"].toString()
        body = remoteMessage.data["body"].toString()
        hint = remoteMessage.data["hint"].toString()
        mode = remoteMessage.data["mode"].toString()
        smallImageUrl = remoteMessage.data["smallImageURL"].toString()
        intentUrl = remoteMessage.data["intentURL"].toString()
        appVersion = remoteMessage.data["appVersion"].toString()
        option1 = remoteMessage.data["option1"].toString()
        option2 = remoteMessage.data["option2"].toString()
        option3 = remoteMessage.data["option3"].toString()
        option4 = remoteMessage.data["option4"].toString()
        option5 = remoteMessage.data["option5"].toString()
        option6 = remoteMessage.data["option6"].toString()

        // Runs before any branch is chosen, so a message with an unknown mode is still reported.
        trackNotification(notifId)
        Log.i(logTag, "onMessageReceived: ${remoteMessage.data}")
        // Each known mode calls a different builder; any other value, including a missing key read
        // as "null", reaches else and shows nothing.
        when (mode) {
            "select" -> {
                // Splitting on "\n" and adding "\n" after every part leaves the lines unchanged
                // and adds one trailing newline, for example "a\nb" becomes "a\nb\n".
                if (body.contains("\n")) {
                    var text = ""
                    for (p in body.split("\n")) text += p + "\n"
                    body = text
                }
                // A random id from 0 to 999 lets several notifications of this mode stay visible
                // at the same time instead of replacing each other.
                val d = Random.nextInt(0, 1000)
                notifBuilder?.let {
                    builder = it.buildOptionsNotification(
                        "default_channel_id",
                        d,
                        notifId,
                        title,
                        body,
                        option1,
                        option2,
                        option3,
                        option4,
                        option5,
                        option6,
                        0,
                        "default_group_id"
                    )
                }
                showNotification(d, builder, null)

            }
            "textBox" -> {
                if (body.contains("\n")) {
                    var text = ""
                    for (p in body.split("\n")) text += p + "\n"
                    body = text
                }
                val d = Random.nextInt(0, 1000)
                notifBuilder?.let {
                    builder = it.buildReplyNotification(
                        "default_channel_id",
                        d,
                        notifId,
                        title,
                        body,
                        hint,
                        0,
                        "default_group_id"
                    )
                }
                showNotification(d, builder, null)
            }
            "update" -> {
                val pi = packageManager.getPackageInfo(packageName, 0)
                // API 28 and later give longVersionCode; older releases only have versionCode.
                val version: Number = if (Build.VERSION.SDK_INT >= 28)
                    pi.longVersionCode else pi.versionCode
                // The notification is shown only when the installed version is older, for example
                // installed 12 and appVersion "13"; an equal or newer install shows nothing.
                if (version.toInt() < appVersion.toInt()) {
                    if (body.contains("\n")) {
                        var text = ""
                        for (p in body.split("\n")) text += p + "\n"
                        body = text
                    }
                    notifBuilder?.let {
                        builder = it.buildViewNotification(
                            "default_channel_id",
                            title,
                            body,
                            intentUrl,
                            0,
                            "default_group_id"
                        )
                    }
                    // The summary has an empty list and uses the same group id as the
                    // notification, so it works as the group header posted under id 1.
                    notifBuilder?.let {
                        summaryBuilder = it.buildSummaryNotification(
                            "default_channel_id",
                            1,
                            "default_group_id",
                            emptyList()
                        )
                    }
                    val d = Random.nextInt(0, 1000)
                    showNotification(d, builder, summaryBuilder)
                }

            }
            "text" -> {
                if (body.contains("\n")) {
                    var text = ""
                    for (p in body.split("\n")) text += p + "\n"
                    body = text
                }
                notifBuilder?.let {
                    builder = it.buildUrlNotification(
                        "default_channel_id",
                        title,
                        body,
                        intentUrl,
                        1,
                        "default_group_id"
                    )
                }
                notifBuilder?.let {
                    summaryBuilder = it.buildSummaryNotification(
                        "default_channel_id",
                        1,
                        "default_group_id",
                        emptyList()
                    )
                }
                // This branch passes null as the summary to showNotification, so only the
                // notification itself is posted.
                val d = Random.nextInt(0, 1000)
                showNotification(d, builder, null)
            }
            else -> {
                return
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token is stored on the device only; nothing here sends it to the server.
        Paper.book().write("fcmToken", token)

    }
}
