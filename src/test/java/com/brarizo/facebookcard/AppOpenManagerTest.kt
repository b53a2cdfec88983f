package com.brarizo.facebookcard

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.brarizo.facebookcard.activity.SplashScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The process lifecycle is one per JVM and keeps every AppOpenManager that a test's MyApplication
 * made, so this test has a class (and, by the pom's surefire settings, a JVM) of its own.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    @Test
    fun appOpenManagerFetchesWithoutAnAdWhenTheAppComesToTheForeground() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        val logs = ShadowLog.getLogsForTag("AppOpenManager").map { it.msg }
        assertTrue(logs.contains("onStart"))
        assertTrue(logs.contains("Can not show ad."))
    }
}
