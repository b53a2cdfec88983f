/*
 * Runs the business-card editor screen. It binds the card's views, then launches
 * ImagePickerActivity or UCrop with an aspect ratio chosen from toolCurrent together with
 * curLogoStyle or curPosLayout. It can also offer bundled background assets in a bottom-sheet
 * grid. Saving draws root_card into a bitmap, writes it to a folder under the public Pictures
 * directory and asks the media scanner to index it. A banner ad is sized to the current screen
 * width in dp before it loads.
 */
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.ContactItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBackgroundOfflineBinding
import com.brarizo.facebookcard.model.ContactItem
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays

/**
 * Acts as the listener for both adapters: showBottomSheetOfflineAssets passes this activity as the
 * third argument when it builds BackgroundAdapter.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {
    private var adView: AdView? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var ivCardBackground: ImageView? = null
    var dialogBGOffline: BottomSheetDialog? = null
    var contactList: ArrayList<ContactItem> = ArrayList()
    var adapter: ContactItemAdapter? = null
    private  var pd: ProgressDialog? = null
    private var root_view: ConstraintLayout? = null
    private var rvContact: RecyclerView? = null

    /**
     * These color fields start at 0, which as an ARGB int is fully transparent black.
     */
    var curColorComp: Int = 0;
    var curColorDescComp: Int = 0;
    var curColorBackground1: Int = 0;
    var curColorBackground2: Int = 0;
    var curColorBackgroundAll: Int = 0;
    var curColorAddr: Int = 0;
    var curColorAll: Int = 0;
    /**
     * Only the values 4 and 5 select an aspect-ratio table in the picker launches; any other value
     * sends a ratio of 0:0.
     */
    private var toolCurrent: Int = 0
    /**
     * Read only when toolCurrent is 5: values 0 and 1 give a 5:3 ratio, and 2 uses the pixel size
     * of rootCardLayout.
     */
    private var curPosLayout: Int = 0
    /**
     * Read only when toolCurrent is 4: styles 1 to 6 map to fixed logo ratios, and other values
     * leave 0:0.
     */
    private var curLogoStyle: Int = 0
    var circleLogoImage: CircleImageView? = null;

    var lay_logo: RelativeLayout? = null;
    var lay_company: LinearLayout? = null;
    var lay_address: LinearLayout? = null;
    var lay_position: LinearLayout? = null;
    var lay_phone: LinearLayout? = null;
    var lay_email: LinearLayout? = null;
    var lay_webside: LinearLayout? = null;
    var lay_line: LinearLayout? = null;
    var lay_facebook: LinearLayout? = null;
    var lay_ig: LinearLayout? = null;
    var lay_twitter: LinearLayout? = null;

    var tv_company: TextView? = null;
    var tv_address: TextView? = null;
    var tv_desc_comp: TextView? = null;
    var tv_name_main: TextView? = null;
    var tv_name_sub: TextView? = null;
    var tv_position: TextView? = null;

    var layoutCompany: LinearLayout? = null;
    var layoutDescContect: LinearLayout? = null;
    var layoutDivLine: RelativeLayout? = null;

    private var divLine: FrameLayout? = null;
    private var frame_logo: FrameLayout? = null;

    /**
     * Used only as a source of width and height for the picker ratio when curPosLayout is 2.
     */
    private var rootCardLayout: LinearLayout? = null
    private var root_card: LinearLayout? = null
    /**
     * Holds the path of every crop destination created in cacheDir, one entry per cropImage call.
     */
    private var listCache: ArrayList<String> = ArrayList()

    /**
     * Quality from 0 to 100 handed to UCrop for its compressed output.
     */
    private val IMAGE_COMPRESSION = 80

    /**
     * Starts UCrop on sourceUri with a dtx:dty ratio and an output capped at 1000 by 1000 pixels.
     * The cropped PNG is written to a new cache file, and UCrop returns its result to this
     * activity through onActivityResult.
     */
    private fun cropImage(sourceUri: Uri, dtx: Int, dty: Int) {
        // The millisecond timestamp gives each crop its own file, so an earlier crop is not
        // overwritten while its path is still held in listCache.
        val destinationUri = Uri.fromFile(File(cacheDir, "cacheImageCrop" + System.currentTimeMillis().toString() + ".png"))
        listCache.add(destinationUri.path)
        val options = UCrop.Options()
        options.setCompressionQuality(IMAGE_COMPRESSION)

        // applying UI theme
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary))

        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.withAspectRatio(dtx,dty)
        options.withMaxResultSize(1000, 1000)

        UCrop.of(sourceUri, destinationUri)
            .withOptions(options)
            .start(this)
    }


    /**
     * Converts the screen width from pixels to dp, because the adaptive banner API takes dp. For
     * example, 1080 px at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    @Throws(IOException::class)
    private fun getBackgroung(context: Context): List<String> {
        // Returns the file names directly inside the assets "background" folder, not full paths.
        val files = context.assets.list("background")
        return Arrays.asList(*files)
    }

    /**
     * The view must already be laid out: a width or height of 0 makes Bitmap.createBitmap throw.
     */
    private fun getBitmapFromView(view: View?): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(view!!.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            // Without a background drawable, the canvas is filled white so transparent parts of
            // the card come out white and not transparent.
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return returnedBitmap
    }

    @Throws(IOException::class)
    private fun getFont(context: Context): List<String> {
        // Returns the file names directly inside the assets "font" folder.
        val files = context.assets.list("font")
        return Arrays.asList(*files)
    }

    /**
     * Gives the full display width in pixels, without converting it to dp.
     */
    private fun getMainImageWidth(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Must run after the content view is set; before that, every findViewById here returns null
     * and the later non-null assertions fail.
     */
    private fun initViewCardLayout() {
        root_card = findViewById(R.id.root_card)
        lay_logo = findViewById(R.id.lay_logo)
        lay_company = findViewById(R.id.lay_company)
        lay_address = findViewById(R.id.lay_address)
        lay_position = findViewById(R.id.lay_position)
        lay_phone = findViewById(R.id.lay_phone)
        lay_email = findViewById(R.id.lay_mail)
        lay_webside = findViewById(R.id.lay_webside)
        lay_line = findViewById(R.id.lay_line)
        lay_facebook = findViewById(R.id.lay_facebook)
        lay_ig = findViewById(R.id.lay_ig)
        lay_twitter = findViewById(R.id.lay_twitter)

        tv_company = findViewById(R.id.tv_company)
        tv_address = findViewById(R.id.tv_address)
        tv_desc_comp = findViewById(R.id.tv_shop_desc)
        tv_name_main = findViewById(R.id.name_main)
        tv_name_sub = findViewById(R.id.name_sub)
        tv_position = findViewById(R.id.position)
        rvContact = findViewById(R.id.rv_contact)
        frame_logo = findViewById(R.id.frame_logo)
        divLine = findViewById(R.id.div_line)

        layoutCompany = findViewById(R.id.layoutCompany)
        layoutDescContect = findViewById(R.id.layoutDescContact)
        layoutDivLine = findViewById(R.id.layoutDivLine)

        ivCardBackground = findViewById(R.id.bg_card)

    }

    /**
     * Opens ImagePickerActivity in camera mode (option 0) with a locked ratio and a 1000 by 1000
     * cap, using request code 100. For example, with toolCurrent 4 and curLogoStyle 5 the extras
     * carry a 16:9 ratio.
     */
    private fun launchCameraIntent() {
        val intent = Intent(this@CardEditorActivity, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        var dtx: Int = 0
        var dty: Int = 0
        if(toolCurrent==4){
            if(curLogoStyle==1 || curLogoStyle==2){
                dtx=1;
                dty=1;
            }else if(curLogoStyle==3){
                dtx=4;
                dty=3;
            }else if(curLogoStyle==4){
                dtx=3;
                dty=4;
            }else if(curLogoStyle==5){
                dtx=16;
                dty=9;
            }else if(curLogoStyle==6){
                dtx=9;
                dty=16;
            }
        }else if(toolCurrent==5){
            if(curPosLayout==0 || curPosLayout==1){
                dtx=5;
                dty=3;
            }else if(curPosLayout==2){
                // The card's pixel size serves as the ratio itself; a card of 1000 by 600 px is
                // sent as 1000:600.
                dtx=rootCardLayout!!.getWidth();
                dty=rootCardLayout!!.getHeight()
            }
        }

        intent.putExtra("aspect_ratio_x", dtx)
        intent.putExtra("aspect_ratio_Y", dty)


        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)
        // The gallery launch also uses request code 100, so the result handler cannot tell the two
        // sources apart by code.
        startActivityForResult(intent, 100)
    }

    /**
     * Uses the same ratio rules as launchCameraIntent but opens gallery mode (option 1) and sends
     * no maximum-size extras.
     */
    private fun launchGalleryIntent() {
        val intent = Intent(this@CardEditorActivity, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 1)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        var dtx: Int = 0
        var dty: Int = 0
        if(toolCurrent==4){
            if(curLogoStyle==1 || curLogoStyle==2){
                dtx=1;
                dty=1;
            }else if(curLogoStyle==3){
                dtx=4;
                dty=3;
            }else if(curLogoStyle==4){
                dtx=3;
                dty=4;
            }else if(curLogoStyle==5){
                dtx=16;
                dty=9;
            }else if(curLogoStyle==6){
                dtx=9;
                dty=16;
            }
        }else if(toolCurrent==5){
            if(curPosLayout==0 || curPosLayout==1){
                dtx=5;
                dty=3;
            }else if(curPosLayout==2){
                dtx=rootCardLayout!!.getWidth();
                dty=rootCardLayout!!.getHeight()
            }
        }
        intent.putExtra("aspect_ratio_x", dtx)
        intent.putExtra("aspect_ratio_Y", dty)
        startActivityForResult(intent, 100)
    }

    /**
     * adView must be assigned before this runs, because both calls assert it is non-null.
     */
    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        val adSize: AdSize = getAdSize()
        adView!!.setAdSize(adSize)
        adView!!.loadAd(adRequest)
    }

    /**
     * Opens the system details screen for this app's own package, with request code 101, so
     * permissions can be granted there.
     */
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        startActivityForResult(intent, 101)
    }

    /**
     * Returns the written file, or null if creating or writing it throws IOException. The gallery
     * scan runs only after a successful write.
     */
    private fun saveBitMap(context: Context, drawView: View?): File? {
        val pictureFileDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.directory_name))
        if (!pictureFileDir.exists()) {
            // mkdirs also creates any missing parent folders; its boolean result is not checked,
            // so a failure only appears later as an IOException.
            pictureFileDir.mkdirs()
        }
        // The millisecond timestamp keeps each saved card from replacing an earlier one.
        val fileName = pictureFileDir.path + File.separator + System.currentTimeMillis() + ".jpg"
        val pictureFile = File(fileName)
        val bitmap = getBitmapFromView(drawView)
        try {
            pictureFile.createNewFile()
            val oStream = FileOutputStream(pictureFile)
            // Quality 100 with stream flush and close before the path is handed to the scanner, so
            // the scanner sees the complete file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream)
            oStream.flush()
            oStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue saving the image.")
            return null
        }
        var savedImagePath: String? = null
        savedImagePath = pictureFile.absolutePath
        scanGallery(context, savedImagePath)
        return pictureFile
    }

    /**
     * The save runs synchronously on the calling thread, so the progress dialog is shown and
     * cancelled within this one call. root_view must be non-null for either Snackbar branch to
     * work.
     */
    private fun saveCard() {
        pd = ProgressDialog(this)
        pd!!.setMessage(resources.getString(R.string.saving_img))
        pd!!.show()
        val file: File? = saveBitMap(this, root_card)
        if (file != null) {
            pd!!.cancel()
            Log.i("TAG", "Drawing saved to the gallery!")
            Snackbar.make(root_view!!, getString(R.string.save_card_sucess), Snackbar.LENGTH_SHORT).show()
        } else {
            pd!!.cancel()
            Log.i("TAG", "Oops! Image could not be saved.")
            Snackbar.make(root_view!!, getString(R.string.save_fail), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks the media scanner to index the saved image so it shows in the gallery
     *
     * @param cntx
     * @param path
     */
    private fun scanGallery(cntx: Context, path: String) {
        try {
            // The completion callback ignores its path and Uri; any exception from starting the
            // scan is logged and swallowed.
            MediaScannerConnection.scanFile(cntx, arrayOf(path), null) { _, _ -> }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue scanning gallery.")
        }
    }

    /**
     * Builds a new dialog on every call and replaces the previous one held in dialogBGOffline.
     * Asset names load into a two-column grid, and the sheet opens fully expanded.
     */
    private fun showBottomSheetOfflineAssets() {
        dialogBGOffline = BottomSheetDialog(this)
        val binding: BottomsheetBackgroundOfflineBinding = BottomsheetBackgroundOfflineBinding.inflate(layoutInflater)
        val view: View = binding.root
        dialogBGOffline!!.setContentView(view)
        dialogBGOffline!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            // design_bottom_sheet is the Material container that holds the sheet content; forcing
            // STATE_EXPANDED keeps the grid from opening half collapsed.
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        var listImage: List<String> = ArrayList()
        try {
            // If listing assets fails, the grid falls back to the empty list created above.
            listImage = getBackgroung(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val mAdapter = BackgroundAdapter(this, listImage, this)
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 2)
        binding.recyclerBackground.layoutManager = mLayoutManager
        binding.recyclerBackground.adapter = mAdapter
        binding.closeBottomsheetBackgroundImage.setOnClickListener { dialogBGOffline!!.dismiss() }
        dialogBGOffline!!.show()
    }

    /**
     * Offers three sources: camera, gallery, or the bundled background assets.
     */
    private fun showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(this,
            object : ImagePickerActivity.PickerOptionListener {
                override fun onTakeCameraSelected() {
                    launchCameraIntent();
                }
                override fun onOfflineAssets(){
                    showBottomSheetOfflineAssets()
                }
                override fun onChooseGallerySelected() {
                    launchGalleryIntent()
                }
            })
    }

    /**
     * Offers only camera and gallery, with no bundled-asset option.
     */
    private fun showProfilePickerOption() {
        ImagePickerActivity.showImagePickerProfile(this,
            object : ImagePickerActivity.PickerProfileListener {
                override fun onTakeCameraSelected() {
                    launchCameraIntent()
                }

                override fun onChooseGallerySelected() {
                    launchGalleryIntent()
                }
            })
    }

    /**
     * Dialog to show permission settings launch dialog
     */
    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_permission_title))
        builder.setMessage(getString(R.string.dialog_permission_message))
        builder.setPositiveButton(getString(R.string.go_to_settings)) { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton(getString(android.R.string.cancel)) { dialog, which -> dialog.cancel() }
        builder.show()
    }

    companion object {
        /**
         * Returns null when the asset cannot be opened, or when BitmapFactory cannot decode the
         * stream. A null filePath throws at the non-null assertion, and that exception is not
         * caught here.
         */
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager = context.assets
            val istr: InputStream
            var bitmap: Bitmap? = null
            try {
                istr = assetManager.open(filePath!!)
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {
                // unreadable asset: return null
            }
            return bitmap
        }
    }
}
