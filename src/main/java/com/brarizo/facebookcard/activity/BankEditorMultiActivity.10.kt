package com.brarizo.facebookcard.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBackgroundOfflineBinding
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Card editor screen; it also receives font and background choices through the two adapter
 * listener interfaces it implements.
 */
class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {

    private var root_card: LinearLayout? = null
    private var rvBank: RecyclerView? = null
    private var tvShopName: TextView? = null
    private var tvShopDesc: TextView? = null
    private var tvTopMess: TextView? = null
    private var tvEndMess: TextView? = null
    private var ppImage: ImageView? = null
    private var ppQR: ImageView? = null
    private var ppTitle: TextView? = null
    private var ppId: TextView? = null
    private var ivCardBackground: ImageView? = null

    private var lay_logo: RelativeLayout? = null
    private var frame_logo: FrameLayout? = null

    private val IMAGE_COMPRESSION = 0
    private var toolCurrent: Int = 0
    private var curLogoStyle: Int = 0
    private var listCache: ArrayList<String> = ArrayList()
    private var pd: ProgressDialog? = null

    private var mInterstitialAd: InterstitialAd? = null

    private var adView: AdView? = null

    private var root_view: ConstraintLayout? = null

    private var viewBackground: ConstraintLayout? = null
    var dialogBGOffline: BottomSheetDialog? = null

    private fun cropImage(source: Uri, ratioX: Int, ratioY: Int) {
        val destination = Uri.fromFile(
            File(
                cacheDir,
                "cacheImageCrop" + System.currentTimeMillis() + ".png"
            )
        )
        // Every destination path is recorded, even when the user later cancels the crop.
        listCache.add(destination.path)

        val options = UCrop.Options()
        options.setCompressionQuality(IMAGE_COMPRESSION)
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.withAspectRatio(ratioX, ratioY)
        // Caps the cropped result to at most 1000x1000 px, keeping the chosen ratio.
        options.withMaxResultSize(1000, 1000)

        // UCrop delivers its result to this activity's onActivityResult.
        UCrop.of(source, destination)
            .withOptions(options)
            .start(this)
    }

    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Adaptive banners take width in dp, e.g. 1080 px at density 2.75 gives 392.7, truncated
        // to 392.
        val adWidth = (widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    @Throws(IOException::class)
    private fun getBackgroung(context: Context): List<String> {
        // AssetManager.list returns bare file names without the "background/" prefix, so callers
        // must add the folder before opening one.
        return context.assets.list("background")!!.toList()
    }

    /**
     * The view must already be laid out; a width or height of 0 makes createBitmap throw, and a
     * null view throws at the !! dereference.
     */
    private fun getBitmapFromView(view: View?): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap = Bitmap.createBitmap(view!!.width, view.height, Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Get the view's background
        val bgDrawable = view.background
        // The background is painted first so the view's content lands on top; without a
        // background, white fills the bitmap so it is not transparent.
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas)
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return returnedBitmap
    }

    @Throws(IOException::class)
    private fun getFont(context: Context): List<String> {
        // Like getBackgroung, these are bare names relative to the "font" folder.
        return context.assets.list("font")!!.toList()
    }

    /**
     * Returns the whole display width in pixels, not the width of any view.
     */
    private fun getMainImageWidth(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    private fun initViewCardLayout() {
        root_card = findViewById(R.id.root_card)
        lay_logo = findViewById(R.id.lay_logo)
        frame_logo = findViewById(R.id.frame_logo)
        tvShopName = findViewById(R.id.tv_shop_name)
        tvShopDesc = findViewById(R.id.tv_shop_desc)
        tvTopMess = findViewById(R.id.top_mess)
        tvEndMess = findViewById(R.id.end_mess)
        rvBank = findViewById(R.id.rv_bank)
        ppImage = findViewById(R.id.pp_img)
        ppQR = findViewById(R.id.pp_qr)
        ppTitle = findViewById(R.id.pp_id_title)
        ppId = findViewById(R.id.pp_id)
        viewBackground = findViewById(R.id.view_background)
        ivCardBackground = findViewById(R.id.bg_card)
    }

    private fun launchCameraIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // toolCurrent 4 takes its ratio from curLogoStyle, 5 from the background view's size, and
        // other values get 0:0 with the lock still on.
        when (toolCurrent) {
            4 -> {
                when (curLogoStyle) {
                    1,
                    2 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 1)
                        // Intent extra keys are case-sensitive, so any reader must use
                        // "aspect_ratio_Y" with the capital Y.
                        intent.putExtra("aspect_ratio_Y", 1)

                    }
                    3 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 4)
                        intent.putExtra("aspect_ratio_Y", 3)

                    }
                    4 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 3)
                        intent.putExtra("aspect_ratio_Y", 4)
                    }
                    5 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 16)
                        intent.putExtra("aspect_ratio_Y", 9)
                    }
                    6 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 9)
                        intent.putExtra("aspect_ratio_Y", 16)
                    }
                    else -> {
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 0)
                        intent.putExtra("aspect_ratio_Y", 0)
                    }
                }
            }

            5 -> {

                // image aspect ratio
                intent.putExtra("lock_aspect_ratio", true)
                // The camera path passes the background view's raw pixel size as the ratio, e.g.
                // 1080:720, unlike the gallery path, which divides by 100.
                intent.putExtra("aspect_ratio_x", viewBackground!!.width)
                intent.putExtra("aspect_ratio_Y", viewBackground!!.height)

            }

            else -> {
                intent.putExtra("lock_aspect_ratio", true)
                intent.putExtra("aspect_ratio_x", 0)
                intent.putExtra("aspect_ratio_Y", 0)
            }
        }

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        // Only the camera path asks for the 1000x1000 cap.
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)

        // Camera and gallery share request code 100, so the code alone does not tell which source
        // produced the result.
        startActivityForResult(intent, 100)
    }

    private fun launchGalleryIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 1)

        when (toolCurrent) {
            4 -> {
                when (curLogoStyle) {
                    1,
                    2 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 1)
                        intent.putExtra("aspect_ratio_Y", 1)

                    }
                    3 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 4)
                        intent.putExtra("aspect_ratio_Y", 3)

                    }
                    4 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 3)
                        intent.putExtra("aspect_ratio_Y", 4)
                    }
                    5 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 16)
                        intent.putExtra("aspect_ratio_Y", 9)
                    }
                    6 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 9)
                        intent.putExtra("aspect_ratio_Y", 16)
                    }
                    else -> {
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 0)
                        intent.putExtra("aspect_ratio_Y", 0)
                    }
                }
            }

            5 -> {

                // image aspect ratio
                intent.putExtra("lock_aspect_ratio", true)
                // Integer division by 100 turns pixel size into a small ratio, e.g. 1080x720 gives
                // 10:7; any side under 100 px becomes 0.
                intent.putExtra("aspect_ratio_x", viewBackground!!.width/100)
                intent.putExtra("aspect_ratio_Y", viewBackground!!.height/100)

            }

            1 -> {
                intent.putExtra("lock_aspect_ratio", true)
                intent.putExtra("aspect_ratio_x", 1)
                intent.putExtra("aspect_ratio_Y", 1)
            }

            else -> {
                intent.putExtra("lock_aspect_ratio", true)
                intent.putExtra("aspect_ratio_x", 0)
                intent.putExtra("aspect_ratio_Y", 0)
            }
        }
        startActivityForResult(intent, 100)
    }

    private fun loadBanner() {
        val adRequestBuilder = AdRequest.Builder()
        val adRequest: AdRequest = adRequestBuilder.build()

        val adSize = getAdSize()
        // The size is set before loadAd, as AdMob requires; adView must already be assigned here.
        adView!!.setAdSize(adSize)
        // Start loading the ad in the background.
        adView!!.loadAd(adRequest)
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        // Request code 101 keeps the settings return apart from the picker's 100.
        startActivityForResult(intent, 101)
    }

    /**
     * Even if writing fails, the File is still returned and scanned, so a non-null result does not
     * mean the image was written.
     */
    private fun saveBitMap(context: Context, drawView: View?): File? {
        val pictureDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            getString(R.string.directory_name_bank)
        )

        if (!pictureDir.exists())
            pictureDir.mkdirs()

        // Millisecond timestamp names keep each save in its own file; two saves in the same
        // millisecond would share one name.
        val fileName = pictureDir.path + File.separator + System.currentTimeMillis() + ".jpg"
        val pictureFile = File(fileName)

        val bitmap = getBitmapFromView(drawView)
        try {
            pictureFile.createNewFile()
            val oStream = FileOutputStream(pictureFile)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream)
            oStream.flush()
            oStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue saving the image.")
        }

        // Registers the new file with the media store so gallery apps can list it.
        scanGallery(context, pictureFile.absolutePath)
        return pictureFile
    }

    private fun saveCard(){
        pd = ProgressDialog(this)
        pd!!.setMessage(getResources().getString(R.string.saving_img))
        pd!!.show()

        val bmp = saveBitMap(this, root_card)

        if (bmp != null) {
            pd!!.cancel()
            Log.i("TAG", "Drawing saved to the gallery!")
            val snack =
                Snackbar.make(
                    root_view!!,
                    getString(R.string.save_card_sucess),
                    Snackbar.LENGTH_LONG
                )
            snack.show()

        } else {
            pd!!.cancel()
            Log.i("TAG", "Oops! Image could not be saved.")
            val snack =
                Snackbar.make(root_view!!, getString(R.string.save_fail), Snackbar.LENGTH_LONG)
            snack.show()
        }

    }

    private fun scanGallery(cntx: Context, path: String) {
        try {
            MediaScannerConnection.scanFile(cntx, arrayOf(path), null) { _, _ -> }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue scanning gallery.")
        }
    }

    private fun showBottomSheetOfflineAssets() {
        dialogBGOffline = BottomSheetDialog(this)
        val sheetBinding = BottomsheetBackgroundOfflineBinding.inflate(layoutInflater)
        val view = sheetBinding.root
        dialogBGOffline!!.setContentView(view)

        dialogBGOffline!!.setOnShowListener { }

        // If listing fails, this empty list stays, and the sheet opens with an empty grid rather
        // than failing.
        var assets: List<String> = ArrayList()
        try {
            assets = getBackgroung(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // This activity is passed as the BackgroundAdapterListener, so picks in the sheet come
        // back here.
        val adapter = BackgroundAdapter(this, assets, this)

        // Two columns in the grid.
        val layManager = GridLayoutManager(this, 2)

        sheetBinding.recyclerBackground.layoutManager = layManager
        sheetBinding.recyclerBackground.adapter = adapter

        sheetBinding.closeBottomsheetBackgroundImage.setOnClickListener {
            dialogBGOffline!!.dismiss()
        }

        dialogBGOffline!!.show()
    }

    private fun showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(this, object :
            ImagePickerActivity.PickerOptionListener {
            override fun onTakeCameraSelected() {
                launchCameraIntent()
            }

            override fun onChooseGallerySelected() {
                launchGalleryIntent()
            }

            override fun onOfflineAssets() {
                showBottomSheetOfflineAssets()
            }
        })
    }

    companion object{
        /**
         * Returns null when the asset cannot be opened or decoded; a null filePath throws at the
         * !! dereference, which the IOException catch does not handle.
         */
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager = context.assets

            val istr: InputStream
            var bitmap: Bitmap? = null
            try {
                istr = assetManager.open(filePath!!)
                // decodeStream itself returns null for data it cannot decode.
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {
                // unreadable asset: null is returned
            }

            return bitmap
        }
    }
}
