/*
 * Launcher screen that waits 1.5 seconds on the main looper, then starts MainActivity and finishes
 * itself so Back does not return to it.
 */
package com.brarizo.facebookcard.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.brarizo.facebookcard.R

/** The launcher: shows the app name briefly, then hands over to MainActivity. */
class SplashScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, SPLASH_TIME_MS)
    }

    companion object {
        /**
         * Delay in milliseconds; AppTest idles two seconds, so raising it past that breaks
         * startMain there.
         */
        private const val SPLASH_TIME_MS = 1500L
    }
}
