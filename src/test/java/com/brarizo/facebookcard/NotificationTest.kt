/*
 * Drives the app's OneSignal extender service through the SDK's own work method with a hand-built
 * push payload, then reads the posted notifications from Robolectric's notification manager
 * shadow. Tests that need to open a notification feed the intents saved in its PendingIntents to
 * NotificationOpenedReceiver, and check the started activity, toasts or log lines.
 * Constants.isToggle is static state shared across tests. It is restored after each test.
 */
package com.brarizo.facebookcard

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.brarizo.facebookcard.activity.SplashScreen
import com.brarizo.facebookcard.notification.MyNotificationExtenderService
import com.brarizo.facebookcard.util.Constants
import com.onesignal.NotificationExtenderService
import com.onesignal.NotificationOpenedReceiver
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/**
 * Pushes as OneSignal's server would deliver them: the payload that the SDK hands to the extender
 * service, then the intents of the notification it shows.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The off test sets the shared static flag to false. Without this reset, every later test in
     * the same process would see no notifications.
     */
    @After
    fun notificationsOn() {
        Constants.isToggle = true
    }

    private fun push(data: JSONObject, buttons: String? = null) {
        // A fresh random UUID goes under "i", so no two pushes carry the same value there.
        val custom = JSONObject().put("i", UUID.randomUUID().toString()).put("a", data)
        // The button JSON goes into the same "a" object as the data, as an array under
        // actionButtons.
        if (buttons != null) custom.getJSONObject("a").put("actionButtons", org.json.JSONArray(buttons))
        val payload = JSONObject().put("title", "Card news").put("alert", "A new card layout")
            .put("custom", custom.toString())
        val intent = Intent().putExtra("json_payload", payload.toString()).putExtra("timestamp", 1L)
        val service = Robolectric.buildService(MyNotificationExtenderService::class.java, intent).create().get()
        // getDeclaredMethod only finds methods declared on that exact class, so the lookup is on
        // NotificationExtenderService and not on the subclass. isAccessible is needed because the
        // method is not public.
        NotificationExtenderService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(service, intent)
        // Runs the work posted to the main looper, such as posting the notification, before any
        // assertion reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * single() in the tests fails when there are zero notifications or more than one, so each test
     * expects exactly one.
     */
    private fun shown(): List<Notification> = shadowOf(notifications).allNotifications

    @Test
    fun pushIsShownWithIconColourTitleAndText() {
        push(JSONObject())
        val notification = shown().single()
        // 0xFF0000FF exceeds Int.MAX_VALUE, so Kotlin types it as Long. toInt wraps 4278190335 to
        // -16776961, which matches the int colour field.
        assertEquals(0xFF0000FF.toInt(), notification.color)
        assertNotNull(notification.getLargeIcon())
        assertEquals("Card news", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("A new card layout", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun pushShowsNothingWithNotificationsOff() {
        Constants.isToggle = false
        push(JSONObject())
        assertTrue(shown().isEmpty())
    }

    private fun open(intent: Intent) {
        NotificationOpenedReceiver().onReceive(app, intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun openingANotificationWithDataStartsTheApp() {
        push(JSONObject().put("activityToBeOpened", "MainActivity"))
        // Only the Intent saved in the content PendingIntent is handed to the receiver directly,
        // without sending the PendingIntent itself.
        open(shadowOf(shown().single().contentIntent).savedIntent)
        val started = shadowOf(app).nextStartedActivity
        // The test expects SplashScreen even though the payload names MainActivity.
        assertEquals(SplashScreen::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun notificationButtonsShowTheirMessages() {
        push(JSONObject().put("k", "v"), """[{"id":"ActionOne","text":"One"},{"id":"ActionTwo","text":"Two"}]""")
        val actions = shown().single().actions
        // The button order follows the JSON array, so actions[0] is ActionOne. Only the latest
        // toast is read, so each check must follow its own open.
        open(shadowOf(actions[0].actionIntent).savedIntent)
        assertEquals("ActionOne Button was pressed", ShadowToast.getTextOfLatestToast())
        open(shadowOf(actions[1].actionIntent).savedIntent)
        assertEquals("ActionTwo Button was pressed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun receivedNotificationWithCustomKeyReachesTheReceivedHandler() {
        push(JSONObject().put("customkey", "card-sale"))
        // The test passes only if some log line under that tag equals the whole message exactly.
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").any { it.msg == "customkey set with value: card-sale" })
    }
}
