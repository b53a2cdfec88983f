/*
 * Helpers shared by the editor tests for driving the real ImagePickerActivity and uCrop screens
 * under Robolectric, with the test standing in for the device's camera or gallery app. runPicker
 * checks that the editor started the picker, builds it, and answers the picker's device request
 * with the given file. It then calls crop, which runs UCropActivity, presses its crop button and
 * hands the result back. Last, runPicker forwards the picker's result to the editor and returns
 * the file named in it. idleUntil polls with both virtual and real time, and solidPng and near
 * build and compare test images.
 */
package com.brarizo.facebookcard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import com.brarizo.facebookcard.activity.ImagePickerActivity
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
    // Depth-first and pre-order: the view itself is tested before its children, and the first
    // match found is returned.
    if (match(v)) return v
    // Returns from the whole search as soon as any child subtree yields a match; null means no
    // view in the tree matched.
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
    return null
}

/** Idles the main looper, giving other threads (Glide, uCrop) real time, until [done]. */
internal fun idleUntil(done: () -> Boolean) {
    // At most 500 rounds of 16 ms virtual time plus 10 ms real sleep, about 5 s of wall time,
    // before giving up.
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
    // PNG is lossless, so the solid colour decodes back exactly.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * Compares red, green and blue only, each by less than 24; alpha is ignored. Example:
 * rgb(200,60,40) against rgb(220,60,40) differs by 20 and is near, but against rgb(224,60,40) the
 * difference is 24 and it is not.
 */
internal fun near(a: Int, b: Int) = Math.abs(Color.red(a) - Color.red(b)) < 24 &&
    Math.abs(Color.green(a) - Color.green(b)) < 24 && Math.abs(Color.blue(a) - Color.blue(b)) < 24

/** Runs the real crop screen on [sent], presses crop, and hands its result to [host]. */
internal fun crop(host: Activity, sent: ShadowActivity.IntentForResult) {
    assertEquals(UCrop.REQUEST_CROP, sent.requestCode)
    val ucrop = Robolectric.buildActivity(UCropActivity::class.java, sent.intent).setup().get()
    // Pressing crop before the image has loaded would have nothing to crop, so this waits for the
    // crop view's drawable.
    idleUntil { ucrop.findViewById<UCropView>(com.yalantis.ucrop.R.id.ucrop).cropImageView.drawable != null }
    shadowOf(ucrop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
    idleUntil { ucrop.isFinishing }
    // The sent intent is passed back so the host sees its own request code with uCrop's result.
    shadowOf(host).receiveResult(sent.intent, shadowOf(ucrop).resultCode, shadowOf(ucrop).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Runs the real ImagePickerActivity that [editor] started with [sent]: the device's camera app
 * writes [file], or its gallery app answers with it; the picker's crop goes back to the editor.
 * Returns the picker's copy.
 */
internal fun runPicker(editor: Activity, sent: ShadowActivity.IntentForResult, file: File): File {
    assertEquals(ImagePickerActivity::class.java.name, sent.intent.component!!.className)
    val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, sent.intent).setup().get()
    val device = shadowOf(picker).nextStartedActivityForResult
    // The camera app writes the bytes to the Uri the picker supplied, while the gallery app
    // answers with a file Uri.
    if (device.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
        picker.contentResolver.openOutputStream(device.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!
            .use { it.write(file.readBytes()) }
        shadowOf(picker).receiveResult(device.intent, Activity.RESULT_OK, null)
    } else {
        shadowOf(picker).receiveResult(device.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
    // Once it has the photo, the picker's next started activity is the crop screen.
    crop(picker, shadowOf(picker).nextStartedActivityForResult)
    assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
    // The "path" extra holds a Uri whose path is the picker's own copy of the cropped image.
    return File(shadowOf(picker).resultIntent.getParcelableExtra<Uri>("path")!!.path!!)
}
