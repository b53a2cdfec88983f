package com.brarizo.facebookcard.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.brarizo.facebookcard.R
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.UUID

/**
 * Takes a photo with the device's camera app or picks one from its gallery app, crops it with
 * uCrop, and returns RESULT_OK with the extra "path": a file:// Uri of a new copy in the app's
 * own files, under a new name on every pick. Anything else ends with RESULT_CANCELED.
 */
class ImagePickerActivity : AppCompatActivity() {

    interface PickerOptionListener {
        fun onTakeCameraSelected()
        fun onChooseGallerySelected()
        fun onOfflineAssets()
    }

    interface PickerProfileListener {
        fun onTakeCameraSelected()
        fun onChooseGallerySelected()
    }

    interface PickerQRListener {
        fun onChooseGallerySelected()
    }

    /** The raw camera capture; a scratch file that clearCache removes. */
    private var captureFile: File? = null

    /** uCrop's output; deleted when the crop does not end with RESULT_OK. */
    private var cropFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Recreated while the camera, gallery or crop screen was open: wait for its result.
            captureFile = savedInstanceState.getString("capture_file")?.let { File(it) }
            cropFile = savedInstanceState.getString("crop_file")?.let { File(it) }
            return
        }
        when (intent.getIntExtra("image_picker_option", -1)) {
            0 -> if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takeCameraImage()
            } else {
                // The background chooser reaches the camera without asking for the permission first.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
            1 -> chooseImageFromGallery()
            else -> cancel()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("capture_file", captureFile?.path)
        outState.putString("crop_file", cropFile?.path)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takeCameraImage()
        } else {
            cancel()
        }
    }

    private fun takeCameraImage() {
        val dir = File(cacheDir, SCRATCH_DIR)
        dir.mkdirs()
        val file = File(dir, "capture_" + UUID.randomUUID() + ".jpg")
        captureFile = file
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.provider", file))
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
    }

    private fun chooseImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_GALLERY_IMAGE)
    }

    /**
     * Crops into a new file under filesDir/picked. The ratio is used only when it is locked and
     * both sides are above 0; otherwise uCrop starts at the image's own ratio and offers others.
     */
    private fun cropImage(source: Uri) {
        val dir = File(filesDir, RESULT_DIR)
        dir.mkdirs()
        val file = File(dir, "image_" + UUID.randomUUID() + ".jpg")
        cropFile = file
        var crop = UCrop.of(source, Uri.fromFile(file))
        val x = intent.getIntExtra("aspect_ratio_x", 0)
        val y = intent.getIntExtra("aspect_ratio_Y", 0)
        if (intent.getBooleanExtra("lock_aspect_ratio", false) && x > 0 && y > 0) {
            crop = crop.withAspectRatio(x.toFloat(), y.toFloat())
        }
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            crop = crop.withMaxResultSize(intent.getIntExtra("max_width", 1000), intent.getIntExtra("max_height", 1000))
        }
        crop.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                // uCrop may already have copied a gallery image into the output file.
                cropFile?.delete()
            }
            cancel()
            return
        }
        when (requestCode) {
            REQUEST_IMAGE_CAPTURE -> cropImage(Uri.fromFile(captureFile))
            REQUEST_GALLERY_IMAGE -> data?.data?.let { cropImage(it) } ?: cancel()
            UCrop.REQUEST_CROP -> {
                val uri = UCrop.getOutput(data!!)
                if (uri == null) {
                    cancel()
                } else {
                    setResult(Activity.RESULT_OK, Intent().putExtra("path", uri))
                    finish()
                }
            }
        }
    }

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val REQUEST_IMAGE_CAPTURE = 0
        private const val REQUEST_GALLERY_IMAGE = 1
        private const val REQUEST_CAMERA_PERMISSION = 2

        /** cacheDir subfolder for camera captures; also named in res/xml/file_paths.xml. */
        private const val SCRATCH_DIR = "picker"

        /** filesDir subfolder for the returned copies, which the editors keep or delete. */
        private const val RESULT_DIR = "picked"

        /** A dialog with one row a choice; a tap runs that choice. */
        private fun showChoices(context: Context, vararg choices: Pair<Int, () -> Unit>) {
            AlertDialog.Builder(context)
                .setTitle(R.string.picker_title)
                .setItems(choices.map { context.getString(it.first) }.toTypedArray()) { _, which ->
                    choices[which].second()
                }
                .show()
        }

        /**
         * Offers camera, gallery and the bundled backgrounds.
         */
        fun showImagePickerOptions(context: Context, listener: PickerOptionListener) = showChoices(context,
            R.string.picker_camera to listener::onTakeCameraSelected,
            R.string.picker_gallery to listener::onChooseGallerySelected,
            R.string.picker_backgrounds to listener::onOfflineAssets)

        /**
         * Offers camera and gallery.
         */
        fun showImagePickerProfile(context: Context, listener: PickerProfileListener) = showChoices(context,
            R.string.picker_camera to listener::onTakeCameraSelected,
            R.string.picker_gallery to listener::onChooseGallerySelected)

        /**
         * Offers the gallery only.
         */
        fun showImagePickerQR(context: Context, listener: PickerQRListener) = showChoices(context,
            R.string.picker_gallery to listener::onChooseGallerySelected)

        /**
         * Deletes the camera captures in cacheDir/picker. The returned copies in filesDir/picked
         * stay, since the editors keep them as logo, QR or background.
         */
        fun clearCache(context: Context) {
            File(context.cacheDir, SCRATCH_DIR).listFiles()?.forEach { it.delete() }
        }
    }
}
