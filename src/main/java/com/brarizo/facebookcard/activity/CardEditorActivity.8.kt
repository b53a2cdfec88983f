/*
 * Hosts the card editor screen and holds its state in two parallel groups of fields, prg-prefixed
 * and cur-prefixed, next to references to the card's views and SharedPreferences handles. Image
 * work starts either when BackgroundAdapter reports a chosen asset or when another screen returns
 * a result. Either path branches on toolCurrent, so it must be set before the pick starts: 4
 * targets the logo and 5 the background. A chosen asset is copied into the cache directory, its
 * path is recorded in listCache, and it is passed to cropImage with an aspect ratio from the logo
 * style or card layout. Returned results write curPathLogo or curPathBackground and then call
 * UpDatePrgUi; a back press may show an interstitial before finishing.
 */
package com.brarizo.facebookcard.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Registers as the listener for both adapters; of these callbacks, onBackgroundSelected drives the
 * asset copy and crop flow.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {
    /**
     * These preference handles start as null, so any read before assignment needs a null check or
     * fails on !!.
     */
    var spCardInfo: SharedPreferences? = null
    var spDetail: SharedPreferences? = null
    var spBackground: SharedPreferences? = null
    var spFont: SharedPreferences? = null
        private set
    var spOption: SharedPreferences? = null
        private set
    var pd: ProgressDialog? = null
    /** Program state value*/
    var prgColorAll = 0
        private set
    var prgColorNameM = 0
        private set
    var prgColorNameS = 0
        private set
    var prgColorPos = 0
        private set
    var prgColorComp = 0
        private set
    var prgColorDescComp = 0
        private set
    var prgColorContact = 0
        private set
    var prgColorAddr = 0
        private set
    var prgColorBackground1 = 0
        private set
    var prgColorBackground2 = 0
        private set
    var prgColorDivLive = 0
        private set
    var prgColorBackgroundAll = 0
        private set
    var prgVLogo = false
        private set
    var prgVNameM = false
        private set
    var prgVNameS = false
        private set
    var prgVPos = false
        private set
    var prgVComp = false
        private set
    var prgVDescComp = false
        private set
    var prgVPhone = false
        private set
    var prgVMail = false
        private set
    var prgVFb = false
        private set
    var prgVLine = false
        private set
    var prgVWeb = false
        private set
    var prgVTwit = false
        private set
    var prgVIg = false
        private set
    var prgVAddr = false
        private set
    var prgVDivLine = false
        private set
    /**
     * curPathLogo is set only in onActivityResult, to the string form of the returned Uri when
     * toolCurrent is 4.
     */
    var oldPathLogo: String? = null
        private set
    var curPathLogo: String? = null
        private set
    var prgPosLayout = 0
        private set
    /**
     * Unlike its neighbours, oldPathBackground has a public setter.
     */
    var oldPathBackground: String? = null
    /**
     * curPathBackground is written by two results: request code 100 and a UCrop result, in both
     * cases only while toolCurrent is 5.
     */
    var curPathBackground: String? = null
        private set
    var curColorNameM = 0
        private set
    var curColorNameS = 0
        private set
    var curColorPos = 0
        private set
    var curColorDiveLine = 0
        private set
    var curSizeNameM = 0f
        private set
    var curSizeNameS = 0f
        private set
    var curSizePos = 0f
        private set
    var curSizeComp = 0f
        private set
    var curSizeDescComp = 0f
        private set
    var curSizeAddr = 0f
        private set
    /**
     * When toolCurrent is 5 this picks the background crop ratio: 0 or 1 gives 5:3, and 2 uses the
     * card root's current pixel size.
     */
    var curPosLayout = 0
        private set
    var curOptionBackground = 0
        private set
    /**
     * When toolCurrent is 4 this picks the logo crop ratio: 1 or 2 gives 1:1, 3 gives 4:3, 4 gives
     * 3:4, 5 gives 16:9 and 6 gives 9:16; any other value leaves 0 by 0.
     */
    var curLogoStyle = 0
        private set
    var curLogoSize = 0
        private set
    var curLogoW = 0
        private set
    var curLogoH = 0
        private set
    var curStrNameM: String? = null
        private set
    var curStrNameS: String? = null
        private set
    var curStrPos: String? = null
        private set
    var curStrComp: String? = null
        private set
    var curStrDescComp: String? = null
        private set
    var curStrPhone: String? = null
        private set
    var curStrMail: String? = null
        private set
    var curStrFb: String? = null
        private set
    var curStrLine: String? = null
        private set
    var curStrWeb: String? = null
        private set
    var curStrTwit: String? = null
        private set
    var curStrIg: String? = null
        private set
    var curStrAddr: String? = null
        private set
    var curVLogo = false
        private set
    var curVNameM = false
        private set
    var curVNameS = false
        private set
    var curVPos = false
        private set
    var curVComp = false
        private set
    var curVDescComp = false
        private set
    var curVPhone = false
        private set
    var curVMail = false
        private set
    var curVFb = false
        private set
    var curVLine = false
        private set
    var curVWeb = false
        private set
    var curVTwit = false
        private set
    var curVIg = false
        private set
    var curVAddr = false
        private set
    var curVDivLine = false
        private set
    var listBankOption: ArrayList<String>? = null
    /**
     * A path is added on every copy or returned result with no duplicate check, so choosing the
     * same background twice adds its path twice.
     */
    var listCache = arrayListOf<String>()

    /**
     * Layout's control
     */
    var toolbar: Toolbar? = null
        private set
    var mTitle: TextView? = null
    var root_card: LinearLayout? = null
        private set
    var root_view: ConstraintLayout? = null
        private set
    var menuInformation: BottomNavigationView? = null
        private set
    var menuImage: BottomNavigationView? = null
        private set
    var menuText: BottomNavigationView? = null
        private set
    var menuMain: BottomNavigationView? = null
        private set
    var menuLayout: BottomNavigationView? = null
        private set
    var menuBackgroung: BottomNavigationView? = null
        private set
    var menuLogoSize: BottomNavigationView? = null
        private set
    var subControl: ConstraintLayout? = null
        private set
    var subToolTitle: TextView? = null
        private set
    var subToolCancel: ImageButton? = null
        private set
    var subToolOk: ImageButton? = null
        private set
    /**
     * Read by both image handlers: 4 means logo and 5 means background. With any other value a
     * code-100 result is dropped, and a background choice is cropped at 0 by 0.
     */
    var toolCurrent = 0
        private set

    /**
     * Buttom options
     */
    var rvContact: RecyclerView? = null
        private set
    var dialogFont: BottomSheetDialog? = null
        private set
    var dialogBGOffline: BottomSheetDialog? = null
        private set
    var infoCardLayout: RelativeLayout? = null
        private set
    var ivCardBackground: ImageView? = null
        private set
    var frame_logo: FrameLayout? = null
        private set
    var logoImage: ImageView? = null
        private set
    var tv_name_main: TextView? = null
        private set
    var tv_name_sub: TextView? = null
        private set
    var tv_position: TextView? = null
        private set
    var tv_company: TextView? = null
        private set
    var tv_desc_comp: TextView? = null
        private set
    var lay_company: LinearLayout? = null
        private set
    var lay_position: LinearLayout? = null
        private set
    var lay_phone: LinearLayout? = null
        private set
    var lay_email: LinearLayout? = null
        private set
    var lay_facebook: LinearLayout? = null
        private set
    var lay_ig: LinearLayout? = null
        private set
    var lay_line: LinearLayout? = null
        private set
    var lay_twitter: LinearLayout? = null
        private set
    var lay_webside: LinearLayout? = null
        private set
    var lay_address: LinearLayout? = null
        private set
    var lay_logo: RelativeLayout? = null
        private set
    var tv_address: TextView? = null
        private set
    var divLine: FrameLayout? = null
        private set
    var layoutCompany: LinearLayout? = null
        private set
    var layoutDescContect: LinearLayout? = null
        private set
    var layoutDivLine: RelativeLayout? = null
        private set
    var infoBackground: RelativeLayout? = null
        private set
    var rootCardLayout: LinearLayout? = null
        private set
    var layoutCardLayout: LinearLayout? = null
        private set
    var layoutImageLogoLayout: LinearLayout? = null
        private set
    var listGird = false
        private set
    var spImageLogo: SharedPreferences? = null
        private set
    var spTextColor: SharedPreferences? = null
        private set
    var spTextSize: SharedPreferences? = null
        private set

    /**
     * Handles two kinds of result: a Uri under the "path" extra for request code 100, and a UCrop
     * output.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("444555", "tool current : $toolCurrent")
        if ((requestCode == 100) && resultCode == Activity.RESULT_OK) {
            val resultUri = data!!.getParcelableExtra<Uri>("path")
            // For a tool other than 4 or 5 the method returns here, which also skips the listCache
            // entry, UpDatePrgUi and the UCrop check below.
            when (toolCurrent) {
                4 -> curPathLogo = resultUri.toString()
                5 -> curPathBackground = resultUri.toString()
                else -> return
            }
            // Records the returned file path and then refreshes the card from the newly set
            // current path.
            resultUri!!.path?.let { listCache.add(it) }
            UpDatePrgUi()
        }
        if (resultCode == Activity.RESULT_OK) {
            // The crop output is only applied while toolCurrent is 5. A crop made for the logo is
            // not stored by this branch.
            if (requestCode == UCrop.REQUEST_CROP) {
                val resultUri: Uri? = UCrop.getOutput(data!!)
                if (toolCurrent == 5 && resultUri != null) {
                    curPathBackground = resultUri.toString()
                    UpDatePrgUi()
                }
            }
        }
    }

    /**
     * The activity is finished on every path: directly when no ad is loaded, otherwise once the ad
     * closes or fails.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
            // The listener is attached after show(), and both of its callbacks end the activity.
            mInterstitialAd!!.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    finish()
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    finish()
                }

            }
        } else {
            finish()
        }
    }

    /**
     * Copies the named asset from the "background" assets folder into cacheDir under the same
     * name, then asks for a crop whose ratio depends on toolCurrent. Finally it closes the
     * background sheet.
     */
    override fun onBackgroundSelected(name: String?) {
        Log.d("5555555", "background name : $name")
        //這個要載入Assets的檔案
        val assetManager = assets
        //這邊準備指定從路徑file:///android_asset/讀檔案，同樣僅供讀取
        val bannerFile = File(cacheDir.toString() + "/" + name)
        // The copy happens only when the cached file is missing, so later picks of the same name
        // reuse the existing file.
        if (!bannerFile.exists()) {
            try {
                val inputStream = assetManager.open("background/$name")
                //從Assets裡面讀取檔案
                //讀檔
                val bytes = ByteArray(inputStream.available())
                // The whole asset is read in a single call into a buffer sized by available().
                inputStream.read(bytes)
                inputStream.close()
                //讀完之後關閉
                val fos = FileOutputStream(bannerFile)
                //開啟輸出串流
                fos.write(bytes)
                //take all image's data to file
                //[儲存到內部快取空間]
                fos.close()
            } catch (e: IOException) {
                // After an IOException the method still continues with the same file path, which
                // may not exist.
                e.printStackTrace()
            }
        }
        // The Uri points at the cached copy, not at the asset, so the cropper receives an ordinary
        // file.
        val uri = Uri.fromFile(bannerFile)
        uri.path?.let { listCache.add(it) }
        // Crop aspect ratio for the current logo style or card layout
        var w = 0
        // Both sides stay 0 when no case matches. Example: toolCurrent 4 with curLogoStyle 5 gives
        // w=16 and h=9, so cropImage is called with 16 and 9.
        var h = 0
        if (toolCurrent == 4) {
            when (curLogoStyle) {
                1, 2 -> {
                    w = 1
                    h = 1
                }
                3 -> {
                    w = 4
                    h = 3
                }
                4 -> {
                    w = 3
                    h = 4
                }
                5 -> {
                    w = 16
                    h = 9
                }
                6 -> {
                    w = 9
                    h = 16
                }
            }
        } else if (toolCurrent == 5) {
            when (curPosLayout) {
                0, 1 -> {
                    w = 5
                    h = 3
                }
                2 -> {
                    // Case 2 uses the card root's measured pixel size. For example, a 1000 by 600
                    // pixel view gives a ratio of 1000:600. The view must already be laid out, or
                    // both values are 0.
                    w = rootCardLayout!!.width
                    h = rootCardLayout!!.height
                }
            }
        }
        cropImage(uri, w, h)
        // dialogBGOffline must be assigned before a background is chosen, because !! throws when
        // it is null.
        dialogBGOffline!!.dismiss()
    }
}
