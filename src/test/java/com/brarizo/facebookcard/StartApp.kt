/*
 * Launches SplashScreen, lets its posted work run, then builds MainActivity from the intent the
 * splash started. It draws the main window's decor view into a bitmap and writes it as a PNG. The
 * NATIVE graphics mode makes drawing real, so the saved image is not blank.
 */
package com.brarizo.facebookcard

import android.graphics.Bitmap
import android.graphics.Canvas
import com.brarizo.facebookcard.activity.MainActivity
import com.brarizo.facebookcard.activity.SplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Starts the app as the launcher would and saves the screen shown as target/main-screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // Advances the main looper clock by two seconds. Work the splash posted with a delay
        // inside that span then runs, which is what puts an intent in nextStartedActivity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        ShadowLooper.idleMainLooper()
        val screen = main.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out by setup and the idle above.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory. The PNG encoder ignores the quality value
        // of 100, since the format is lossless.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
