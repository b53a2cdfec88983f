/*
 * Shows one image file whose path arrives in the launching intent, and lets the user share it or
 * delete it. onCreate stores the path in imgUrl, decodes it once into bitmap, shows it with Glide
 * and wires the share buttons. Each share compresses that bitmap into a new MediaStore JPEG and
 * hands its uri to an ACTION_SEND chooser, either limited to one installed app or open to every
 * app. Deleting starts from the options menu and goes through a confirmation dialog to
 * deleteCardFile, which removes the file and its MediaStore row and then closes the activity.
 */
package com.brarizo.facebookcard.activity

import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.databinding.ActivityViewimageBinding

import java.io.File
import java.io.IOException
import java.io.OutputStream

class ViewImageActivity : AppCompatActivity() {

    /**
     * Set in onCreate. Every view except the toolbar is reached through it.
     */
    private lateinit var binding: ActivityViewimageBinding
    /**
     * Stays null when the intent has no extras or no "img_url" string. The delete dialog reads it
     * when OK is pressed.
     */
    var imgUrl : String? = null
    /**
     * Decoded once in onCreate. Both share paths compress this bitmap rather than copying the
     * file.
     */
    var bitmap : Bitmap? = null

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, so this returns true
     * only when that lookup succeeds.
     */
    private fun appInstalledOrNot(appPackage: String): Boolean {
        val pm = packageManager
        var app_installed = false
        try {
            pm.getApplicationInfo(appPackage, 0)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            // Not installed
            app_installed = false
        }
        return app_installed
    }

    /**
     * If no file exists at the path, nothing happens: the dialog stays open and no toast is shown.
     * The MediaStore cleanup runs whatever file.delete() returns.
     */
    private fun deleteCardFile(path : String?){
        val file = File( path )
        if( file.exists() ){
            file.delete()
            deleteFileFromMediaStore(contentResolver,file)
            finish()
            Toast.makeText(this,getString(R.string.delete_sucess),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses only the given ContentResolver and File and touches no activity state.
     */
    companion object {
        /**
         * Removes MediaStore rows whose DATA column equals the file's path. It tries the canonical
         * form first and then the absolute form.
         */
        fun deleteFileFromMediaStore(contentResolver: ContentResolver, file: File) {
            var canonicalPath: String
            try {
                // The canonical path resolves "." and "..", so "/x/dir/../a.jpg" becomes
                // "/x/a.jpg". It can throw IOException, and then the absolute path is used
                // instead.
                canonicalPath = file.getCanonicalPath();
            } catch (e: IOException) {
                canonicalPath = file.getAbsolutePath();
            }

            // The Files table of the "external" volume holds rows for all media types, so an image
            // row is matched here too.
            val uri = MediaStore.Files.getContentUri("external")
            // delete returns the number of rows removed. Zero triggers the retry below.
            val result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", arrayOf<String>(canonicalPath)
            )

            // Retry with the absolute path when the canonical one matched no row
            if (result == 0) {
                val absolutePath = file.getAbsolutePath();
                // When both strings are equal, a second query would match nothing again, so it is
                // skipped.
                if (absolutePath != canonicalPath) {
                    contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", arrayOf<String>(absolutePath)
                    )
                }
            }
        }
    }

    /**
     * Each call inserts a new JPEG entry into MediaStore, writes the current bitmap into it, and
     * shares its uri with one target package. A write failure is printed, the entry is removed and
     * nothing is shared.
     */
    private fun shareImage(targetPackage : String) {
        val share = Intent(Intent.ACTION_SEND)
        share.setType("image/jpeg")

        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "title")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // insert may return null. In that case uri!! throws inside the try, and because uri is
        // null, nothing is deleted.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        try {
            val outstream: OutputStream?
            outstream = contentResolver.openOutputStream(uri!!)
            // Quality ranges from 0 to 100, and 100 keeps the most detail. A false result (nothing
            // written) fails like an exception.
            check(outstream!!.use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, it) })
        } catch (e: Exception) {
            System.err.println(e.toString())
            // Nothing is shared, and the unwritten entry is removed.
            if (uri != null) contentResolver.delete(uri, null, null)
            return
        }

        // Reached only after the JPEG was fully written. Each successful share leaves its new
        // MediaStore entry in place.
        share.putExtra(Intent.EXTRA_STREAM, uri)
        // Limits the chooser to activities of the target package, which the caller has already
        // confirmed is installed.
        share.setPackage(targetPackage);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Works like shareImage but sets no package, so the chooser lists every app that accepts
     * image/jpeg. Failure handling is the same.
     */
    private fun shareImageMore() {
        val share = Intent(Intent.ACTION_SEND)
        share.setType("image/jpeg")

        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "title")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        try {
            val outstream: OutputStream?
            outstream = contentResolver.openOutputStream(uri!!)
            check(outstream!!.use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, it) })
        } catch (e: Exception) {
            System.err.println(e.toString())
            if (uri != null) contentResolver.delete(uri, null, null)
            return
        }
        share.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(share, "Share Image"))
    }

    /**
     * Cancel only dismisses the dialog. OK calls deleteCardFile, which finishes the activity when
     * the file exists; the dialog itself is not dismissed there.
     */
    private fun showDialogDelete() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert)
        dialog.setCancelable(true)
        // A transparent window background lets the dialog_alert layout's own background show
        // instead of the default frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var txtTitle = dialog.findViewById<TextView>(R.id.title)
        txtTitle.setText(getString(R.string.delete_title))

        var txtMessage = dialog.findViewById<TextView>(R.id.message)
        txtMessage.setText(getString(R.string.delete_message))

        val btnLeft = dialog.findViewById(R.id.button_left) as Button
        btnLeft.setText(getString(R.string.cancel))
        btnLeft.setTextColor(resources.getColor(R.color.colorPrimary))
        btnLeft.setOnClickListener { dialog.dismiss() }

        val btnRight = dialog.findViewById(R.id.button_right) as Button
        btnRight.setText(getString(R.string.ok))
        btnRight.setOnClickListener { deleteCardFile(imgUrl)}

        dialog.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewimageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar( toolbar )
        // Non-null here because setSupportActionBar was just called with the toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled( true )
        supportActionBar!!.setDisplayHomeAsUpEnabled( true )
        supportActionBar!!.setTitle( getString(R.string.tab_2) )

        val extras = intent.extras
        if (extras != null) {
            // The "img_url" extra is a file path. It is used for display, for sharing and by
            // deleteCardFile.
            imgUrl = extras.getString("img_url")
        }

        // ARGB_8888 takes 4 bytes per pixel, so a 1080×1080 image needs 1080·1080·4 = 4,665,600
        // bytes. decodeFile returns null for a null or undecodable path, and then each share fails
        // at bitmap!! inside its try.
        var options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        bitmap = BitmapFactory.decodeFile(imgUrl, options)

        // Glide decodes the file on its own for display, separately from the bitmap above.
        Glide.with(this).load(imgUrl).into(binding.img);

        // Each fixed-app button follows one pattern: check that the package is installed, then
        // share to it; otherwise show a Snackbar on rootView naming that app.
        binding.shareFacebook.setOnClickListener(View.OnClickListener {
            if (appInstalledOrNot("com.facebook.katana")) {
                // Installed!
                shareImage("com.facebook.katana")
            }else{
                Snackbar.make(binding.rootView, "Facebook ไม่ได้ติดตั้ง", Snackbar.LENGTH_SHORT).show();
            }
        })

        binding.shareLine.setOnClickListener(View.OnClickListener {
            if (appInstalledOrNot("jp.naver.line.android")) {
                // Installed!
                shareImage("jp.naver.line.android")
            }else{
                Snackbar.make(binding.rootView, "LINE ไม่ได้ติดตั้ง", Snackbar.LENGTH_SHORT).show();
            }
        })

        binding.shareInstagram.setOnClickListener(View.OnClickListener {
            if (appInstalledOrNot("com.instagram.android")) {
                // Installed!
                shareImage("com.instagram.android")
            }else{
                Snackbar.make(binding.rootView, "Instagram ไม่ได้ติดตั้ง", Snackbar.LENGTH_SHORT).show();
            }
        })

        binding.shareWhat.setOnClickListener(View.OnClickListener {
            if (appInstalledOrNot("com.whatsapp")) {
                // Installed!
                shareImage("com.whatsapp")
            }else{
                Snackbar.make(binding.rootView, "Whatsapp ไม่ได้ติดตั้ง", Snackbar.LENGTH_SHORT).show();
            }
        })

        binding.shareTwit.setOnClickListener(View.OnClickListener {
            if (appInstalledOrNot("com.twitter.android")) {
                // Installed!
                shareImage("com.twitter.android")
            }else{
                Snackbar.make(binding.rootView, "twitter ไม่ได้ติดตั้ง", Snackbar.LENGTH_SHORT).show();
            }
        })

        // No install check here, because the chooser itself offers only apps that can take the
        // image.
        binding.shareMore.setOnClickListener(View.OnClickListener {
            shareImageMore()
        })
    }

    /**
     * Returning true makes the inflated menu, including the delete action, visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_viewimg, menu)
        return true
    }

    /**
     * Home behaves like back. The delete action only opens the confirmation dialog; the file is
     * removed after OK.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_delete -> {
                showDialogDelete()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
