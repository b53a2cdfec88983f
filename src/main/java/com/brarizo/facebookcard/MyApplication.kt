package com.brarizo.facebookcard

import android.app.Application
import android.content.Context
import com.brarizo.facebookcard.activity.OnCreateInitializationListener
import com.brarizo.facebookcard.activity.SettingActivity
import com.brarizo.facebookcard.manager.AppOpenManager
import com.brarizo.facebookcard.notification.MyNotificationOpenedHandler
import com.brarizo.facebookcard.notification.MyNotificationReceivedHandler
import com.brarizo.facebookcard.util.Constants
import com.google.android.gms.ads.MobileAds
import com.onesignal.OneSignal

/**
 * Restores the notification setting, starts OneSignal with the notification handlers and the ads
 * SDK, and keeps the one AppOpenManager, which fetches its ad only once an activity is in the
 * foreground.
 */
class MyApplication : Application() {
    private var appOpenManager: AppOpenManager? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        Constants.isToggle = getSharedPreferences(SettingActivity.PREFS_SETTING, Context.MODE_PRIVATE)
            .getBoolean(SettingActivity.KEY_NOTIFICATION, true)
        OneSignal.startInit(this)
            .setNotificationOpenedHandler(MyNotificationOpenedHandler())
            .setNotificationReceivedHandler(MyNotificationReceivedHandler())
            .init()
        MobileAds.initialize(this, OnCreateInitializationListener)
        appOpenManager = AppOpenManager(this)
    }

    companion object {
        private lateinit var instance: MyApplication

        fun getContext(): Context = instance.applicationContext
    }
}
