package com.brarizo.facebookcard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.brarizo.facebookcard.activity.ImagePickerActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The picker as the editors start it. The device's camera and gallery apps are played here; the
 * crop step is the real UCropActivity, whose crop button the test presses.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-xhdpi")
class ImagePickerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(FileProvider::class.java, app.packageName + ".provider")
    }

    /** Starts the picker with the extras CardEditorActivity sends (camera adds the 1000 cap). */
    private fun start(option: Int, x: Int, y: Int): ImagePickerActivity {
        val intent = Intent(app, ImagePickerActivity::class.java)
            .putExtra("image_picker_option", option)
            .putExtra("lock_aspect_ratio", true)
            .putExtra("aspect_ratio_x", x)
            .putExtra("aspect_ratio_Y", y)
        if (option == 0) {
            intent.putExtra("set_bitmap_max_width_height", true).putExtra("max_width", 1000).putExtra("max_height", 1000)
        }
        return Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
    }

    private fun photo(w: Int, h: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(200, 60, 40))
        return bitmap
    }

    /** Plays the camera app: writes a w×h JPEG through EXTRA_OUTPUT (unless [write] is false) and answers. */
    private fun camera(picker: ImagePickerActivity, result: Int, w: Int = 2000, h: Int = 1000, write: Boolean = true) {
        val sent = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sent.intent.action)
        if (write) {
            val out = sent.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            app.contentResolver.openOutputStream(out)!!.use { photo(w, h).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(picker).receiveResult(sent.intent, result, null)
    }

    /** Plays the gallery app: answers with [picked] as a file Uri, or cancels when it is null. */
    private fun gallery(picker: ImagePickerActivity, picked: File?) {
        val sent = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, sent.intent.action)
        val data = picked?.let { Intent().setData(Uri.fromFile(it)) }
        shadowOf(picker).receiveResult(sent.intent, if (picked == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Runs the real UCropActivity on the picker's crop intent; presses crop, or Back, and hands its result back. */
    private fun crop(picker: ImagePickerActivity, press: Boolean = true) {
        val sent = shadowOf(picker).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, sent.requestCode)
        val ucrop = Robolectric.buildActivity(UCropActivity::class.java, sent.intent).setup().get()
        if (press) {
            idleUntil { ucrop.findViewById<UCropView>(com.yalantis.ucrop.R.id.ucrop).cropImageView.drawable != null || ucrop.isFinishing }
            if (!ucrop.isFinishing) shadowOf(ucrop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
        } else {
            ucrop.onBackPressed()
        }
        idleUntil { ucrop.isFinishing }
        shadowOf(picker).receiveResult(sent.intent, shadowOf(ucrop).resultCode, shadowOf(ucrop).resultIntent)
    }

    private fun resultFile(picker: ImagePickerActivity): File {
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val uri = shadowOf(picker).resultIntent.getParcelableExtra<Uri>("path")!!
        assertEquals("file", uri.scheme)
        return File(uri.path!!)
    }

    private fun assertCanceled(picker: ImagePickerActivity) {
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        assertNull(shadowOf(picker).resultIntent?.extras?.get("path"))
    }

    private fun pickWithCamera(): File {
        val picker = start(0, 4, 3)
        camera(picker, Activity.RESULT_OK)
        crop(picker)
        return resultFile(picker)
    }

    @Test
    fun cameraPickIsCroppedToTheRatioAndCapAndNewEachTime() {
        val first = pickWithCamera()
        val options = BitmapFactory.Options()
        val image = BitmapFactory.decodeFile(first.path, options)
        assertTrue(options.outMimeType, options.outMimeType == "image/jpeg" || options.outMimeType == "image/png")
        assertTrue(image.width <= 1000 && image.height <= 1000)
        assertEquals(4.0 / 3.0, image.width.toDouble() / image.height, 0.01)
        assertEquals(1000, image.width)

        val second = pickWithCamera()
        assertNotEquals(first, second)
        assertTrue(first.exists() && second.exists())
    }

    @Test
    fun galleryPickWithFreeRatioReturnsAPrivateCopy() {
        val original = File(app.getExternalFilesDir(null), "holiday.png")
        original.outputStream().use { photo(300, 200).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bytes = original.readBytes()

        val picker = start(1, 0, 0)
        gallery(picker, original)
        crop(picker)
        val copy = resultFile(picker)

        assertNotEquals(original.canonicalFile, copy.canonicalFile)
        assertTrue(copy.canonicalPath.startsWith(app.filesDir.canonicalPath))
        val image = BitmapFactory.decodeFile(copy.path)
        assertEquals(300, image.width)
        assertEquals(200, image.height)
        assertTrue(bytes.contentEquals(original.readBytes()))
    }

    @Test
    fun cancelAtCameraGalleryOrCropReturnsCanceled() {
        val atCamera = start(0, 4, 3)
        camera(atCamera, Activity.RESULT_CANCELED, write = false)
        assertCanceled(atCamera)

        val atGallery = start(1, 1, 1)
        gallery(atGallery, null)
        assertCanceled(atGallery)

        val atCrop = start(0, 4, 3)
        camera(atCrop, Activity.RESULT_OK)
        crop(atCrop, press = false)
        assertCanceled(atCrop)
        assertFalse(File(app.filesDir, "picked").listFiles().orEmpty().any())
    }

    @Test
    fun cameraThatWritesNoPhotoEndsCanceled() {
        val picker = start(0, 4, 3)
        camera(picker, Activity.RESULT_OK, write = false)
        crop(picker)
        assertCanceled(picker)
    }

    @Test
    fun withoutCameraPermissionThePickerAsksFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val picker = start(0, 1, 1)
        val request = shadowOf(picker).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertNull(shadowOf(picker).nextStartedActivityForResult)

        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertCanceled(picker)
    }

    @Test
    fun choosersOfferTheirChoicesAndCallTheMatchingListener() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val all = object : ImagePickerActivity.PickerOptionListener, ImagePickerActivity.PickerProfileListener,
            ImagePickerActivity.PickerQRListener {
            override fun onTakeCameraSelected() { calls.add("camera") }
            override fun onChooseGallerySelected() { calls.add("gallery") }
            override fun onOfflineAssets() { calls.add("assets") }
        }
        val camera = app.getString(R.string.picker_camera)
        val gallery = app.getString(R.string.picker_gallery)
        val assets = app.getString(R.string.picker_backgrounds)
        val shows = listOf<Pair<() -> Unit, List<String>>>(
            { ImagePickerActivity.showImagePickerOptions(host, all) } to listOf(camera, gallery, assets),
            { ImagePickerActivity.showImagePickerProfile(host, all) } to listOf(camera, gallery),
            { ImagePickerActivity.showImagePickerQR(host, all) } to listOf(gallery))
        for ((show, items) in shows) {
            for (position in items.indices) {
                show()
                val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
                assertEquals(items, (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
                list.performItemClick(null, position, 0)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("camera", "gallery", "assets", "camera", "gallery", "gallery"), calls)
    }

    @Test
    fun clearCacheRemovesCapturesButKeepsResults() {
        val result = pickWithCamera()
        val captures = File(app.cacheDir, "picker")
        assertTrue(captures.listFiles()!!.isNotEmpty())

        ImagePickerActivity.clearCache(app)

        assertTrue(captures.listFiles().orEmpty().isEmpty())
        assertTrue(result.exists())
    }
}
