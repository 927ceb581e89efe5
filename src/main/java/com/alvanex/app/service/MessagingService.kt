/*
 * Receives Firebase Cloud Messaging events and turns each message into either an in-app dialog or
 * a system notification. onMessageReceived and handleIntent both end in initNotification;
 * handleIntent first rebuilds a message from the intent's extras. initNotification chooses by
 * whether the app is in the foreground and whether the data marks a chat message. Refreshed tokens
 * are posted to the server through MessagingFacade on a coroutine scope tied to this service. That
 * scope's job is cancelled in onDestroy. System notifications use the default channel, with a tap
 * target chosen by FeaturePageRouter.
 */
package com.alvanex.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.support.chat.ChatActivity
import com.alvanex.app.view.GlobalDialogFacade
import com.alvanex.base.tools.SystemUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MessagingService"
    }

    /**
     * Parent job of lifecycleScope; cancelling it in onDestroy stops any token registration still
     * running.
     */
    private var coroutineJob = Job()
    private val coroutineContext = Dispatchers.IO + coroutineJob
    private val lifecycleScope = CoroutineScope(coroutineContext)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from)

        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)

            scheduleJob()
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
        }

        initNotification(remoteMessage)

    }

    /**
     * When the intent has extras, each extra is copied into the message data as a string and the
     * base handling is skipped; super.handleIntent runs only for intents without extras.
     */
    override fun handleIntent(intent: Intent) {
        val bundle = intent?.extras
        if (bundle != null) {
            val remoteMessage = RemoteMessage.Builder(TAG).apply {
                bundle.keySet().forEach { key ->
                    addData(key, "${bundle[key]}")
                }
            }.build()
            initNotification(remoteMessage)
        } else {
            super.handleIntent(intent)
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        // pushRegister with a non-null token posts it directly instead of querying Firebase for an
        // id.
        sendRegistrationToServer(token)
    }

    private fun scheduleJob() {
    }

    private fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    private fun sendRegistrationToServer(token: String) {
        Log.d(TAG, "sendRegistrationTokenToServer($token)")
        // Launched on the IO-backed scope because pushRegister suspends and this callback does
        // not.
        lifecycleScope.launch {
            MessagingFacade.pushRegister(token)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineJob.cancel()
    }

    private fun initNotification(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data ?: return
        val chatBody = data["twi_body"]
        val page = data["page"]
        // The notification payload's body wins over the chat body. With no notification and
        // twi_body "hi" the text is "hi"; with neither it is empty.
        val body = (remoteMessage.notification?.body ?: chatBody) ?: ""
        // A message counts as chat when it has twi_body or page is "chat". In the foreground such
        // messages get a dialog instead of a notification. They get nothing at all if ChatActivity
        // is already on top.
        if (SystemUtils.isAppOnForeground() && (chatBody != null || page == "chat")) {
            if (SystemUtils.getTopActivityName() == ChatActivity.ACTIVITY_NAME) {
                return
            }
            GlobalDialogFacade.showGlobalDialog(
                    this,
                    body,
                    methodType = "navigate_chat",
                    negativeId = R.string.cancel,
                    positiveId = R.string.chat_enter
            )
        } else {
            // Tagging chat bodies with page "chat" makes FeaturePageRouter treat them as chat even
            // when the sender left page out.
            if (chatBody != null) {
                data["page"] = "chat"
            }
            sendNotification(FeaturePageRouter.handleNotification(this, data), body)
        }
    }

    private fun sendNotification(pendingIntent: PendingIntent, messageBody: String) {
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this per notification keeps a single channel.
            val channel = NotificationChannel(channelId,
                    "Channel Alvanex Messaging",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // With the fixed id 0, each new notification replaces the one still shown rather than
        // stacking.
        notificationManager.notify(0 /* ID of notification */, builder.build())
    }
}
