package com.brarizo.facebookcard.activity

import android.Manifest
import android.app.ProgressDialog
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.BankItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBankDetailEditBinding
import com.brarizo.facebookcard.model.BankItem
import com.brarizo.facebookcard.util.Constants
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class BankEditorMultiActivity : AppCompatActivity() , FontAdapter.FontAdapterListener,
        BackgroundAdapter.BackgroundAdapterListener {


    var mTitle: TextView? = null


    var logoImage: ImageView? = null
    var ppImage: ImageView? = null
    var ivCardBackground: ImageView? = null
    var menuImage: BottomNavigationView? = null
    var dialogBGOffline: BottomSheetDialog? = null
    var pd: ProgressDialog? = null

    var circleLogoImage: CircleImageView? = null

    var bindingEditInfo: BottomsheetBankDetailEditBinding? = null
    lateinit var listBank: ArrayList<BankItem>
    var adapter: BankItemAdapter? = null

    var dialogFont: BottomSheetDialog? = null



    var linear: LinearLayout? = null

    var curColorAll: Int = 0
    var curColorBackground1: Int = 0
    var curColorEndMess: Int = 0
    var curColorPPId: Int = 0
    var curColorPPTitle: Int = 0
    var curColorShopDesc: Int = 0
    var curColorShopName: Int = 0
    var curColorTopMess: Int = 0
    var curLogoH: Int = 0
    var curLogoSize: Int = 0
    var curLogoStyle: Int = 0
    var curLogoW: Int = 0
    var curOptionBackground: Int = 0
    var curPathBackground: String? = null
    var curPathLogo: String? = null
    var curPathQR: String? = null
    var curSizeBankAccID: Float = 0f
    var curSizeBankAccName: Float = 0f
    var curSizeBankName: Float = 0f
    var curSizeEndMess: Float = 0f
    var curSizePPId: Float = 0f
    var curSizePPTitle: Float = 0f
    var curSizeShopDesc: Float = 0f
    var curSizeShopName: Float = 0f
    var curSizeTopMess: Float = 0f
    var curVBankBAAC: Boolean = false
    var curVBankBAY: Boolean = false
    var curVBankBBL: Boolean = false
    var curVBankCIMBT: Boolean = false
    var curVBankGHB: Boolean = false
    var curVBankGSB: Boolean = false
    var curVBankISBT: Boolean = false
    var curVBankKBANK: Boolean = false
    var curVBankKKP: Boolean = false
    var curVBankKTB: Boolean = false
    var curVBankSCB: Boolean = false
    var curVBankTBANK: Boolean = false
    var curVBankTISCO: Boolean = false
    var curVBankTMB: Boolean = false
    var curVBankUOBT: Boolean = false
    var curVMessEnd: Boolean = false
    var curVMessTop: Boolean = false
    var curVPromptpayID: Boolean = false
    var curVPromptpayQR: Boolean = false
    var curVShopDesc: Boolean = false
    var curVShopLogo: Boolean = false
    var curVShopName: Boolean = false
    var curVWalletAirPay: Boolean = false
    var curVWalletTrue: Boolean = false
    var frame_logo: FrameLayout? = null
    var infoBackground: RelativeLayout? = null
    var lay_logo: RelativeLayout? = null
    var layoutCardLayout: LinearLayout? = null
    var layoutImageLogoLayout: LinearLayout? = null
    var listBankOption: ArrayList<String>? = null
    var listGird: Boolean = false
    var menuBackgroung: BottomNavigationView? = null
    var menuInformation: BottomNavigationView? = null
    var menuLayout: BottomNavigationView? = null
    var menuLogoSize: BottomNavigationView? = null
    var menuMain: BottomNavigationView? = null
    var menuText: BottomNavigationView? = null
    var oldPathBackground: String? = null
    var oldPathLogo: String? = null
    var oldPathQR: String? = null
    var ppId: TextView? = null
    var listCache: ArrayList<String> = ArrayList()





    /**
     * Returning true makes the editor menu, including the save action, visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        return true
    }

    /**
     * The font is kept in shared Constants rather than in this screen. The UI is rebuilt from it
     * before the sheet closes. dialogFont must already be set, or the dismiss call throws.
     */
    override fun onFontSelected(font: String?) {
        Constants.curBankFont = font
        UpDatePrgUi()
        dialogFont!!.dismiss()
    }

    private var mInterstitialAd: InterstitialAd? = null


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_save ->{
                // Every save either advances the shared counter or, once it equals
                // Constants.adsShow, resets it to 1 and tries an interstitial. With the counter at
                // 1 and adsShow at 3, the first two saves only count up (to 2, then 3) and the
                // third shows the ad.
                if (Constants.adsCount == Constants.adsShow) {
                    if (mInterstitialAd!!.isLoaded) {
                        Constants.adsCount = 1
                        mInterstitialAd!!.show()
                        // The listener is attached after show(). The card is saved only when the
                        // ad closes or fails, so the save never happens underneath the ad. The ad
                        // then reloads for the next turn.
                        mInterstitialAd!!.adListener = object : AdListener() {
                            override fun onAdClosed() {
                                super.onAdClosed()
                                saveCard()
                                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                            }

                            override fun onAdFailedToLoad(p0: Int) {
                                super.onAdFailedToLoad(p0)
                                saveCard()
                                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                            }
                        }
                    } else {
                        Constants.adsCount = 1
                        saveCard()
                    }
                } else {
                    // Below the threshold no ad is involved and the save is immediate.
                    Constants.adsCount = Constants.adsCount + 1
                    saveCard()
                }
                // Returns the base class result instead of true, so other handlers may still see
                // this item.
                super.onOptionsItemSelected(item)
            }
            // The toolbar back arrow behaves the same as the system back button and is reported as
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * The picker needs both camera and storage access. If only some permissions are granted and
     * none is permanently denied, nothing happens.
     */
    fun onProfileImageClick() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        showProfilePickerOption()
                    }

                    // This is checked separately from the grant result, so a permanent denial
                    // always leads to the settings prompt.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showSettingsDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>,
                    token: PermissionToken
                ) {
                    // The request goes ahead without showing any rationale to the user.
                    token.continuePermissionRequest()
                }
            }).check()
    }


    override fun onResume() {
        super.onResume()

    }
}
