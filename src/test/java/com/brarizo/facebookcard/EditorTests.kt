package com.brarizo.facebookcard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.io.File
import java.time.Duration

/* What the two editor tests share. */

internal fun find(v: View, match: (View) -> Boolean): View? {
    if (match(v)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
    return null
}

/** Idles the main looper, giving other threads (Glide, uCrop) real time, until [done]. */
internal fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

internal fun solidPng(file: File, w: Int, h: Int, colour: Int): File {
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(colour)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

internal fun near(a: Int, b: Int) = Math.abs(Color.red(a) - Color.red(b)) < 24 &&
    Math.abs(Color.green(a) - Color.green(b)) < 24 && Math.abs(Color.blue(a) - Color.blue(b)) < 24

/** Runs the real crop screen on [sent], presses crop, and hands its result to [host]. */
internal fun crop(host: Activity, sent: ShadowActivity.IntentForResult) {
    assertEquals(UCrop.REQUEST_CROP, sent.requestCode)
    val ucrop = Robolectric.buildActivity(UCropActivity::class.java, sent.intent).setup().get()
    idleUntil { ucrop.findViewById<UCropView>(com.yalantis.ucrop.R.id.ucrop).cropImageView.drawable != null }
    shadowOf(ucrop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
    idleUntil { ucrop.isFinishing }
    shadowOf(host).receiveResult(sent.intent, shadowOf(ucrop).resultCode, shadowOf(ucrop).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}
