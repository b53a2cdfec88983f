/*
 * Shows one switch bound to the notification flag: it starts from Constants.isToggle, and each
 * flip writes both that in-memory flag and the SETTING preferences, which MyApplication reads back
 * at startup.
 */
package com.brarizo.facebookcard.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.util.Constants

/** Turns the custom notifications on or off: stored, and put into Constants.isToggle. */
class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val switchNotification = findViewById<SwitchCompat>(R.id.switch_notification)
        // Set before the listener is attached, so showing the stored value does not trigger a
        // write.
        switchNotification.isChecked = Constants.isToggle
        switchNotification.setOnCheckedChangeListener { _, isChecked ->
            Constants.isToggle = isChecked
            getSharedPreferences(PREFS_SETTING, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_NOTIFICATION, isChecked).apply()
        }
    }

    companion object {
        const val PREFS_SETTING = "SETTING"
        const val KEY_NOTIFICATION = "notification"
    }
}
