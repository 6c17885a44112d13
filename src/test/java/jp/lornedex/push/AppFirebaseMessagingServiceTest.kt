/*
 * Calls the callbacks of AppFirebaseMessagingService directly under Robolectric, without Firebase
 * delivery. The first test feeds a data-only message and reads the posted notification through the
 * NotificationManager shadow, down to the intent a tap would fire. The second test checks two
 * things about onNewToken. It stores the token in PreferencesManager whether or not a user id is
 * set. It registers a device on Backend.server only after a user id is set, and the test creates
 * that user through the account API first.
 */
package jp.lornedex.push

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.request.CreateUserRequest
import jp.lornedex.service.AppFirebaseMessagingService
import jp.lornedex.settle
import jp.lornedex.ui.deeplink.DeepLinkActivity
import jp.lornedex.waitForMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun messageMakesANotificationThatOpensItsLink() {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // Only data keys are set, so the title, text and link must come from rpr_title, rpr_body
        // and rpr_url.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("rpr_title", "Live now").addData("rpr_body", "Final starts")
            .addData("rpr_url", "univas-plus-app://action/game_detail?id=1001").build()
        service.onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Looks the notification up under id 0, so the next assertions pass only if the service
        // posts it with that id.
        val notification = shadowOf(manager).getNotification(0)
        assertEquals("channel_id_normal", notification.channelId)
        assertEquals("Live now", shadowOf(notification).contentTitle)
        assertEquals("Final starts", shadowOf(notification).contentText)
        // savedIntent is the intent wrapped in the notification's PendingIntent. A tap therefore
        // opens DeepLinkActivity with the rpr_url as its data.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DeepLinkActivity::class.java.name, tap.component!!.className)
        assertEquals("univas-plus-app://action/game_detail?id=1001", tap.dataString)
    }

    @Test
    fun newTokenIsStoredAndRegisteredOnlyWithAUserId() {
        Backend.server
        val prefs = PreferencesManager(app)
        // A fresh uuid keeps this device apart from devices registered by other tests on the
        // shared backend.
        prefs.uuid = UUID.randomUUID().toString()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // Counts the existing devices instead of assuming zero, because the backend lives across
        // tests.
        val before = Backend.server.devices().size
        service.onNewToken("token-without-user")
        // Uses a fixed wait instead of waitForMain because the check is that nothing arrives, so
        // there is no condition to poll for.
        settle(500)
        assertEquals("token-without-user", prefs.fcmToken)
        assertEquals(before, Backend.server.devices().size)

        // Creates the user synchronously with execute to get a user id the backend knows. That id
        // is then stored through setUserId.
        val user = DataModule.accountApiRepository.createUser(CreateUserRequest(prefs.uuid, null, "${prefs.uuid}@anonymous.jp"))
            .execute().body()!!
        prefs.setUserId(user.userId.toInt())
        service.onNewToken("token-with-user")
        // Registration does not finish inside onNewToken, so the test polls until the device count
        // grows.
        waitForMain { Backend.server.devices().size > before }
        val device = Backend.server.devices().last()
        assertEquals(user.userId.toString(), device["user_id"])
        assertTrue(device.containsValue("token-with-user"))
        assertTrue(device.containsValue(prefs.uuid))
        // Checked after the service has run: the normal channel must exist by then.
        assertTrue((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel("channel_id_normal") != null)
    }
}
