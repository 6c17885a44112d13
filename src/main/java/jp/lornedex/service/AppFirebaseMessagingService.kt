/*
 * Shows incoming push messages as system notifications and keeps the server's device registration
 * in step with the messaging token. A received message's data map supplies a title, a body and an
 * optional deep-link URL, which sendNotification turns into a notification that opens
 * DeepLinkActivity. When a new token arrives, onNewToken creates the notification channel on
 * Android O and later and stores the token in PreferencesManager. registerDevice then reads the
 * token back and sends it together with the stored uuid and user id.
 */
package jp.lornedex.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.RegisterDeviceRequest
import jp.lornedex.remote.model.response.RegisterDeviceResponse
import jp.lornedex.ui.deeplink.DeepLinkActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * 通知のハンドリング
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(AppFirebaseMessagingService::class.java.name, "From: " + remoteMessage.from)

        // Only the data payload is read: the title and body come from it through the two helpers
        // below, and rpr_url, when present, becomes the notification's deep link.
        remoteMessage.data?.also {
            sendNotification(getPushTitle(it), getPushMessage(it), it["rpr_url"])
        }
    }

    /**
     * プッシュ通知メッセージ
     */
    private fun getPushMessage(data: Map<String, String>): String {
        // A present rpr_body key wins over body, and an absent value falls back to an empty
        // string: {rpr_body=A, body=B} gives A, {body=B} gives B, and a map with neither gives "".
        return (if (data.keys.contains("rpr_body")) data["rpr_body"] else data["body"]) ?: ""
    }

    /**
     * プッシュ通知タイトル
     */
    private fun getPushTitle(data: Map<String, String>): String {
        // Same rule as getPushMessage with rpr_title and title, so a missing title yields an empty
        // string rather than null.
        return (if (data.keys.contains("rpr_title")) data["rpr_title"] else data["title"]) ?: ""
    }

    /**
     * 通知を送信する
     */
    private fun sendNotification(title: String, messageBody: String, path: String?) {
        // PendingIntentでラップしたIntentを発行
        val intent = Intent(this, DeepLinkActivity::class.java) // 遷移後のActivity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        path?.also {
            intent.data = Uri.parse(it)
        }
        // Both branches use request code 0; below Android S the intent is also one-shot, so it can
        // be sent only once.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // 音声を設定
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // 通知を作成
        val notificationBuilder = NotificationCompat.Builder(this, "channel_id_normal")
        // The channel id must match the one addChannel creates, because on Android O and later a
        // notification posted to a channel that does not exist is not shown.
        notificationBuilder.run {
            setSmallIcon(R.mipmap.push_icon)
            color = resources.getColor(R.color.push_icon)
            setContentTitle(title)
            setContentText(messageBody)
            setAutoCancel(true)
            setSound(defaultSoundUri)
            setContentIntent(pendingIntent)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 makes each new push replace the one already showing instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        Log.e(AppFirebaseMessagingService::class.java.name, "Refreshed token")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every token refresh is harmless.
            addChannel()
        }
        // The token must be stored before registerDevice runs, because the request reads fcmToken
        // back from preferences rather than taking this parameter.
        PreferencesManager(this).fcmToken = token
        registerDevice(this)
    }

    private fun addChannel() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(
            "channel_id_normal",
            "通知",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.WHITE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * デバイスを登録する
     */
    private fun registerDevice(context: Context) {
        val registerDeviceRequest = RegisterDeviceRequest(
            PreferencesManager(context).uuid,
            PreferencesManager(context).fcmToken,
            PreferencesManager(context).userId
        )
        // Only a user id of exactly 0 stops registration, while a null id is still sent: null or 5
        // register, but 0 returns here.
        if (registerDeviceRequest.userId != null && registerDeviceRequest.userId == 0L) return
        DataModule.accountApiRepository.registerDevice(registerDeviceRequest)
            .enqueue(object : Callback<RegisterDeviceResponse> {
                override fun onResponse(
                    call: Call<RegisterDeviceResponse>,
                    response: Response<RegisterDeviceResponse>
                ) {
                    // An unsuccessful HTTP response ends silently, and nothing is retried.
                    if (!response.isSuccessful) return
                    Log.d("AppFirebaseMessagingService", "registerDevice api Successful")
                }

                override fun onFailure(call: Call<RegisterDeviceResponse>, t: Throwable) {
                    Log.e("AppFirebaseMessagingService", "registerDevice api onFailure")
                }
            })
    }

    companion object
}
