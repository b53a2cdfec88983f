/*
 * Logs the "customkey" field of an incoming notification's additional data when present, and does
 * nothing else.
 */
package com.brarizo.facebookcard.notification

import android.util.Log
import com.onesignal.OSNotification
import com.onesignal.OneSignal

class MyNotificationReceivedHandler : OneSignal.NotificationReceivedHandler {
    override fun notificationReceived(notification: OSNotification) {
        val data = notification.payload.additionalData
        var customKey : String? = null
        if (data != null) {
            customKey = data.optString("customkey", null)
            if (customKey != null) Log.i("OneSignalExample", "customkey set with value: $customKey")
        }
    }
}
