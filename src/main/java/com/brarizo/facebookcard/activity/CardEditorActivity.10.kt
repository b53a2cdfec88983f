/*
 * Runs a card editor screen that keeps the card's editable content, visibility flags, sizes,
 * colours and view references in mutable fields. It also handles the toolbar menu and font
 * selection, gates image picking behind runtime permissions, and shows an interstitial ad between
 * saves. Font choice is written to the shared Constants.curFont and then UpDatePrgUi is called, so
 * other code reads the font from there and not from this activity. Saving uses the shared counters
 * Constants.adsCount and Constants.adsShow, so the ad cycle carries across every screen that
 * touches them. mInterstitialAd and dialogFont must be assigned before their callbacks run,
 * because both are dereferenced with !!.
 */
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
import com.brarizo.facebookcard.adapter.ContactItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.model.ContactItem
import com.brarizo.facebookcard.util.Constants
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

/**
 * Implements the font and background adapter listener interfaces, so those adapters call back into
 * this activity when a choice is made.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    var listCache: ArrayList<String> = ArrayList()



    var oldPathLogo: String? = null
    var oldPathBackground: String? = null
    /**
     * The cur fields start as null, 0, 0f or false and keep those values until they are assigned.
     */
    var curStrNameM: String? = null
    var curStrNameS: String? = null
    var curStrComp: String? = null
    var curStrDescComp: String? = null
    var curStrPos: String? = null
    var curStrAddr: String? = null
    var curStrPhone: String? = null
    var curStrLine: String? = null
    var curStrMail: String? = null
    var curStrFb: String? = null
    var curStrTwit: String? = null
    var curStrWeb: String? = null
    var curStrIg: String? = null
    var curOptionBackground: Int = 0
    var curPathLogo: String? = null
    var curPathBackground: String? = null
    var curLogoStyle: Int = 0
    var curLogoSize: Int = 0
    var curPosLayout: Int = 0
    var curLogoW: Int = 0
    var curLogoH: Int = 0
    var curVLogo: Boolean = false
    var curVNameM: Boolean = false
    var curVNameS: Boolean = false
    var curVComp: Boolean = false
    var curVDescComp: Boolean = false
    var curVPos: Boolean = false
    var curVAddr: Boolean = false
    var curVPhone: Boolean = false
    var curVLine: Boolean = false
    var curVMail: Boolean = false
    var curVFb: Boolean = false
    var curVTwit: Boolean = false
    var curVWeb: Boolean = false
    var curVIg: Boolean = false
    var curVDivLine: Boolean = false
    var curSizeNameM: Float = 0f
    var curSizeNameS: Float = 0f
    var curSizeComp: Float = 0f
    var curSizeDescComp: Float = 0f
    var curSizePos: Float = 0f
    var curSizeAddr: Float = 0f
    var curColorNameM: Int = 0
    var curColorNameS: Int = 0
    var curColorComp: Int = 0
    var curColorDescComp: Int = 0
    var curColorPos: Int = 0
    var curColorAddr: Int = 0
    var curColorDiveLine: Int = 0
    var curColorBackground1: Int = 0
    var curColorBackground2: Int = 0
    var curColorAll: Int = 0
    var curColorBackgroundAll: Int = 0

    /**
     * Being lateinit, reading this list before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactList: ArrayList<ContactItem>
    var adapter: ContactItemAdapter? = null


    /**
     * The prg colour fields are plain Int values that start at 0.
     */
    var prgColorNameM: Int = 0
    var prgColorNameS: Int = 0
    var prgColorComp: Int = 0
    var prgColorDescComp: Int = 0
    var prgColorAddr: Int = 0
    var prgColorContact: Int = 0
    var prgColorDivLive: Int = 0
    var prgColorBackground1: Int = 0
    var prgColorBackground2: Int = 0
    var prgColorAll: Int = 0
    var prgColorBackgroundAll: Int = 0

    var listBankOption: ArrayList<String>? = null
    var listGird: Boolean = false

    var menuMain: BottomNavigationView? = null

    var menuLogoSize: BottomNavigationView? = null
    var menuImage: BottomNavigationView? = null
    var menuInformation: BottomNavigationView? = null
    var menuText: BottomNavigationView? = null
    var menuBackgroung: BottomNavigationView? = null
    var menuLayout: BottomNavigationView? = null

    /**
     * onFontSelected dismisses this dialog with !!, so it must be created before any font can be
     * picked.
     */
    var dialogFont: BottomSheetDialog? = null
    var dialogBGOffline: BottomSheetDialog? = null

    var pd: ProgressDialog? = null

    var circleLogoImage: CircleImageView? = null
    var logoImage: ImageView? = null
    var ivCardBackground: ImageView? = null
    var divLine: FrameLayout? = null
    var frame_logo: FrameLayout? = null
    var infoBackground: RelativeLayout? = null
    var infoCardLayout: RelativeLayout? = null
    var lay_logo: RelativeLayout? = null
    var layoutDivLine: RelativeLayout? = null
    var lay_address: LinearLayout? = null
    var lay_company: LinearLayout? = null
    var lay_email: LinearLayout? = null
    var lay_facebook: LinearLayout? = null
    var lay_ig: LinearLayout? = null
    var lay_line: LinearLayout? = null
    var lay_phone: LinearLayout? = null
    var lay_position: LinearLayout? = null
    var lay_twitter: LinearLayout? = null
    var lay_webside: LinearLayout? = null
    var layoutCardLayout: LinearLayout? = null
    var layoutCompany: LinearLayout? = null
    var layoutDescContect: LinearLayout? = null
    var layoutImageLogoLayout: LinearLayout? = null

    var mTitle: TextView? = null

    /**
     * Dereferenced with !! only when the save counter reaches Constants.adsShow, so it must be
     * created and loading before that save happens.
     */
    private var mInterstitialAd: InterstitialAd? = null


    /**
     * Returning true lets the inflated editor menu be displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        return true
    }

    /**
     * Stores the font globally before UpDatePrgUi runs, so the refresh already sees the new font.
     */
    override fun onFontSelected(font: String?) {
        Constants.curFont = font
        UpDatePrgUi()
        dialogFont!!.dismiss()

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        val id = item.itemId


        when (id) {

            // Returning true here consumes the up or home press after the back navigation.
            android.R.id.home -> {
                onBackPressed()
                return true
            }


            R.id.action_save -> {
                // An interstitial is shown once every adsShow saves; the card is saved after it closes
                if (Constants.adsCount == Constants.adsShow) {

                    // If no ad has finished loading, the else branch skips the ad for this cycle
                    // instead of waiting for one.
                    if (mInterstitialAd!!.isLoaded) {
                        Constants.adsCount = 1
                        mInterstitialAd!!.show()


                        // Both callbacks save the card and then request a fresh ad, so an ad can
                        // be loaded again by the next time the counter reaches the threshold.
                        mInterstitialAd!!.adListener = object : AdListener() {
                            override fun onAdClosed() {
                                super.onAdClosed()

                                saveCard()
                                mInterstitialAd!!.loadAd(AdRequest.Builder().build())

                            }

                            override fun onAdFailedToLoad(i: Int) {
                                super.onAdFailedToLoad(i)

                                saveCard()
                                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                            }
                        }


                    } else {
                        // The counter is reset even though no ad was shown, so the next attempt
                        // comes only after another full cycle of saves.
                        Constants.adsCount = 1
                        saveCard()

                    }

                } else {
                    // Counts saves below the threshold. For example, with adsShow at 3 and the
                    // counter at 1, two saves raise it to 3 and the third save takes the ad branch
                    // and resets it to 1.
                    Constants.adsCount = Constants.adsCount + 1
                    saveCard()
                }


            }
        }


        // The save branch does not return early, so it also reaches the superclass handler, along
        // with any item not matched above.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Asks for camera and external storage write permission together.
     */
    fun onProfileImageClick() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // The two checks are independent. A denial that is not permanent triggers
                        // neither action, so the user simply stays on the screen.
                        if (report.areAllPermissionsGranted()) {
                            showProfilePickerOption()
                        }

                        if (report.isAnyPermissionPermanentlyDenied) {
                            showSettingsDialog()
                        }
                    }

                    // Continues the system request directly, without showing any rationale UI
                    // first.
                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                        token.continuePermissionRequest()
                    }
                }).check()
    }


}
