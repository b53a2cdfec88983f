/*
 * While Constants.isToggle is true, each OneSignal notification is posted with a custom large icon
 * and blue accent applied through an extender. onNotificationProcessing always returns true, which
 * tells OneSignal not to show its own default notification. As a result, turning the toggle off
 * suppresses display entirely.
 */
package com.brarizo.facebookcard.notification

import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import androidx.core.app.NotificationCompat
import com.brarizo.facebookcard.MyApplication
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.util.Constants
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult

class MyNotificationExtenderService : NotificationExtenderService() {
    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {
        if (Constants.isToggle) {
            val overrideSettings = OverrideSettings()
            overrideSettings.extender = NotificationCompat.Extender { builder ->
                val context = MyApplication.getContext()
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,

                        R.drawable.ic_notification
                    )
                )

                builder.setColor(Color.BLUE)
            }

            // Posts the notification with the overrides applied; the returned id is only logged.
            val displayResponse = displayNotification(overrideSettings)
            Log.d("OneSignalExample", "Notification displayed with id: " + displayResponse.androidNotificationId)
        }

        return true
    }
}
