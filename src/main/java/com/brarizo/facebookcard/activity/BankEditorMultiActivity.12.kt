package com.brarizo.facebookcard.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBankDetailEditBinding
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BankEditorMultiActivity : AppCompatActivity(),
    FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    // UI components and binding objects
    var subControl: ConstraintLayout? = null
        private set

    var subToolOk: ImageButton? = null
        private set
    var subToolCancel: ImageButton? = null
        private set
    var subToolTitle: TextView? = null
        private set
    var root_view: ConstraintLayout? = null
        private set
    var toolbar: Toolbar? = null
        private set
    var root_card: LinearLayout? = null
        private set
    var tvShopName: TextView? = null
        private set
    var tvShopDesc: TextView? = null
        private set
    var tvTopMess: TextView? = null
        private set
    var tvEndMess: TextView? = null
        private set

    // Shared preferences
    var spFont: SharedPreferences? = null
        private set
    var spTextSize: SharedPreferences? = null
        private set
    var spTextColor: SharedPreferences? = null
        private set
    var spBackground: SharedPreferences? = null
        private set
    var spCardInfo: SharedPreferences? = null
        private set
    var spDetail: SharedPreferences? = null
        private set
    var spImageLogo: SharedPreferences? = null
        private set
    var spOption: SharedPreferences? = null
        private set

    // Card texts
    var strShopName: String? = null
        private set
    var strShopDesc: String? = null
        private set
    var strMessTop: String? = null
        private set
    var strMessEnd: String? = null
        private set
    var strPromptpayID: String? = null
        private set

    // Bank and wallet account names and ids
    var strBankBAACId: String? = null
        private set
    var strBankBAACName: String? = null
        private set
    var strBankBAYId: String? = null
        private set
    var strBankBAYName: String? = null
        private set
    var strBankBBLId: String? = null
        private set
    var strBankBBLName: String? = null
        private set
    var strBankCIMBTId: String? = null
        private set
    var strBankCIMBTName: String? = null
        private set
    var strBankGHBId: String? = null
        private set
    var strBankGHBName: String? = null
        private set
    var strBankGSBId: String? = null
        private set
    var strBankGSBName: String? = null
        private set
    var strBankISBTId: String? = null
        private set
    var strBankISBTName: String? = null
        private set
    var strBankKBANKId: String? = null
        private set
    var strBankKBANKName: String? = null
        private set
    var strBankKKPId: String? = null
        private set
    var strBankKKPName: String? = null
        private set
    var strBankKTBId: String? = null
        private set
    var strBankKTBName: String? = null
        private set
    var strBankSCBId: String? = null
        private set
    var strBankSCBName: String? = null
        private set
    var strBankTBANKId: String? = null
        private set
    var strBankTBANKName: String? = null
        private set
    var strBankTISCOId: String? = null
        private set
    var strBankTISCOName: String? = null
        private set
    var strBankTMBId: String? = null
        private set
    var strBankTMBName: String? = null
        private set
    var strBankUOBTId: String? = null
        private set
    var strBankUOBTName: String? = null
        private set
    var strWalletAirPayId: String? = null
        private set
    var strWalletAirPayName: String? = null
        private set
    var strWalletTrueId: String? = null
        private set
    var strWalletTrueName: String? = null
        private set

    // Third party integrations
    private var mInterstitialAd: InterstitialAd? = null

    var viewBackground: ConstraintLayout? = null
        private set

    private var dialogBGOffline: BottomSheetDialog? = null

    private var curPathBackground: String? = null
    private var curPathLogo: String? = null
    private var curPathQR: String? = null

    /**
     * Styles 1 to 6 pick the logo crop shape in onBackgroundSelected. Any other value leaves both
     * crop values at 0.
     */
    private var curLogoStyle = 0

    var rvBank: RecyclerView? = null
        private set

    /**
     * Collects the file path of every image picked or copied into the cache. Nothing removes
     * duplicates, so picking the same asset twice adds its path twice.
     */
    private var listCache = ArrayList<String>()

    /**
     * Selects which part of the card an incoming image targets: 1 for the QR code, 4 for the logo
     * and 5 for the background.
     */
    var toolCurrent = 0
        private set

    private var bindingEditInfo: BottomsheetBankDetailEditBinding? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("444555", "tool current : $toolCurrent")

        // handle the returned image path
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Request 100 returns the chosen image as a Uri under the "path" extra, and
            // toolCurrent decides whether it becomes the QR image (1), the logo (4) or the
            // background (5). Other tool values ignore the result.
            val bitmap = data!!.getParcelableExtra<Uri>("path")
            when (toolCurrent) {
                4 -> {
                    curPathLogo = bitmap.toString()
                    listCache.add(bitmap!!.path)
                    UpDatePrgUi()
                }
                5 -> {
                    curPathBackground = bitmap.toString()
                    listCache.add(bitmap!!.path)
                    UpDatePrgUi()
                }
                1 -> {
                    curPathQR = bitmap.toString()
                    listCache.add(bitmap!!.path)
                    Glide.with(this)
                        .load(curPathQR)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.img_qrcode)
                        .error(R.drawable.img_qrcode)
                        .into(bindingEditInfo!!.imgSampleQr)
                }
            }
        }

        // code for crop image
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)

            // Only the background tool applies the cropped result. When UCrop returns no output
            // Uri, the previous background stays in place.
            if (toolCurrent == 5) // when crop background
            {
                if (resultUri!=null) {
                    curPathBackground = resultUri.toString()
                    UpDatePrgUi()
                }
            }

        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()

            // Both a closed ad and an ad that fails to load end the activity. When no ad has
            // loaded yet, the activity finishes straight away.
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
        } else finish()
    }


    override fun onBackgroundSelected(name: String?) {
        Log.d("5555555", "background name : $name")

        // value for crop
        var height = 0
        // value for crop
        var wide = 0

        val assetManager = assets
        val bin = File("$cacheDir/$name")

        // copy the asset into the cache directory once
        if (!bin.exists()) {
            try {
                val `is` = assetManager.open("background/$name")
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                val fos = FileOutputStream(bin)
                fos.write(buffer)
                fos.close()

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val web: Uri = Uri.fromFile(bin)
        listCache.add(web.path)

        // Logo styles map to fixed width:height pairs, for example style 5 gives 16:9 and style 6
        // gives 9:16. Styles 1 and 2 are both square.
        if (toolCurrent == 4) {
            when (curLogoStyle) {
                1 -> {
                    wide = 1
                    height = 1
                }
                2 -> {
                    wide = 1
                    height = 1
                }
                3 -> {
                    wide = 4
                    height = 3
                }
                4 -> {
                    wide = 3
                    height = 4
                }
                5 -> {
                    wide = 16
                    height = 9
                }
                6 -> {
                    wide = 9
                    height = 16
                }
            }
        } else if (toolCurrent == 5) {
            // The background is cropped to the view's own pixel size, so a 1080×1920 view yields
            // the values 1080 and 1920.
            wide = viewBackground!!.width
            height = viewBackground!!.height
        }

        cropImage(web, wide, height)
        // The picker sheet is dismissed only after the crop has been requested.
        dialogBGOffline!!.dismiss()
    }

}
