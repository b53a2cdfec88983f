/*
 * Handles a tapped OneSignal notification. If the payload has additional data, it starts
 * SplashScreen in a fresh task. If an action button was pressed, it toasts which of two known
 * button ids was used. Opens with no additional data start no activity.
 */
package com.brarizo.facebookcard.notification

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.brarizo.facebookcard.MyApplication
import com.brarizo.facebookcard.activity.SplashScreen
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

class MyNotificationOpenedHandler : OneSignal.NotificationOpenedHandler {
    // This fires when a notification is opened by tapping on it.
    override fun notificationOpened(result: OSNotificationOpenResult) {
        val actionType = result.action.type
        val data = result.notification.payload.additionalData
        var customKey : String? = null
        if (data != null) {
            // With a null fallback, a missing key leaves customKey null, so the final else branch
            // runs.
            customKey = data.optString("activityToBeOpened", null)
            // All three branches build the same SplashScreen intent; the key only changes what is
            // logged.
            val intent : Intent? = if (customKey != null && customKey == "SplashActivity"){
                Log.i("OneSignalExample", "customkey set with value: $customKey")
                Intent(MyApplication.getContext(), SplashScreen::class.java)
            } else if (customKey != null && customKey == "MainActivity") {
                Log.i("OneSignalExample", "customkey set with value: $customKey")
                Intent(MyApplication.getContext(), SplashScreen::class.java)
            }else{
                Intent(MyApplication.getContext(), SplashScreen::class.java)
            }
            // NEW_TASK is needed because the start comes from an application context. CLEAR_TASK
            // removes the task's existing activities so SplashScreen becomes the root.
            intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            MyApplication.getContext().startActivity(intent)
        }
        // Independent of the data block, so a button tap with payload data both starts
        // SplashScreen and shows a toast.
        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID)
            // Ids other than ActionOne and ActionTwo are logged but show no toast.
            if (result.action.actionID == "ActionOne") Toast.makeText(
                MyApplication.getContext(),
                "ActionOne Button was pressed",
                Toast.LENGTH_LONG
            ).show() else if (result.action.actionID == "ActionTwo") Toast.makeText(
                MyApplication.getContext(),
                "ActionTwo Button was pressed",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
