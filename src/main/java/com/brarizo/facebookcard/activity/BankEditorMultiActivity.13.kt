package com.brarizo.facebookcard.activity

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.util.Constants

import java.io.File
import java.io.IOException

class BankEditorMultiActivity : AppCompatActivity(),
    FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    // tool current
    var toolCurrent: Int = 0

    var infoBackground: RelativeLayout? = null

    /**
     * Starts at -1. Pressing OK in the image tool writes whatever value this holds to logo_style.
     */
    var curLogoStyle = -1

    // Shared preference
    var spDetail: SharedPreferences? = null
    /**
     * Each group of card settings lives in its own private preference file. The keys written on OK
     * must match the names read back when the card is drawn.
     */
    var spOption: SharedPreferences? = null
    var spFont: SharedPreferences? = null
    var spTextColor: SharedPreferences? = null
    var spTextSize: SharedPreferences? = null
    var spImageLogo: SharedPreferences? = null
    var spBackground: SharedPreferences? = null
    var spCardInfo: SharedPreferences? = null

    // UI
    private var root_view : ConstraintLayout? = null
    var toolbar : Toolbar? = null
    var subControl : ConstraintLayout? = null
    private var subToolCancel : ImageButton? = null
    private var subToolOk : ImageButton? = null
    var subToolTitle : TextView? = null
    private var menuMain : BottomNavigationView? = null
    var menuInformation : BottomNavigationView? = null
    var menuText : BottomNavigationView? = null
    private var menuImage : BottomNavigationView? = null
    private var menuLogoSize : BottomNavigationView? = null
    var menuBackgroung : BottomNavigationView? = null
    private var linear : LinearLayout? = null
    private var mTitle : TextView? = null

    private var layoutCardLayout : LinearLayout? = null
    private var menuLayout : BottomNavigationView? = null
    var layoutImageLogoLayout : LinearLayout? = null

    // Ads
    private var adContainerView : FrameLayout? = null
    private var adView : AdView? = null
    private var mInterstitialAd : InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_editor_multi)

        root_view = findViewById(R.id.root_view)

        //Show Toolbar
        toolbar = findViewById(R.id.toolbar_main)
        setSupportActionBar(toolbar)
        // setSupportActionBar just ran, so supportActionBar is non-null here. The title is hidden
        // in favour of toolbar_title.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        mTitle = toolbar!!.findViewById(R.id.toolbar_title)
        mTitle!!.setText(R.string.bank_card_editor)

        //Shared Preference
        spDetail = getSharedPreferences("BANKDETAIL", Context.MODE_PRIVATE)
        spOption = getSharedPreferences("BANKOPTION", Context.MODE_PRIVATE)
        spFont = getSharedPreferences("BANKFONT", Context.MODE_PRIVATE)
        spTextColor = getSharedPreferences("BANKTEXTCOLOR", Context.MODE_PRIVATE)
        spTextSize = getSharedPreferences("BANKTEXTSIZE", Context.MODE_PRIVATE)
        spImageLogo = getSharedPreferences("BANKLOGO", Context.MODE_PRIVATE)
        spBackground = getSharedPreferences("BANKBACKGROUND", Context.MODE_PRIVATE)
        spCardInfo = getSharedPreferences("CARDINFOMATION", Context.MODE_PRIVATE)

        //Information background
        infoBackground = findViewById(R.id.infoBackground)
        // Closing the hint hides it now and stores false, so later visits to the background tool
        // no longer show it.
        findViewById<ImageButton>(R.id.btnCloseInfoBackground).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                infoBackground!!.visibility = View.GONE

                //Save status
                val dontShowAgain = spCardInfo!!.edit()
                // This key is read with a default of true when the background tool opens.
                dontShowAgain.putBoolean("showBackgroundInfoBank", false)
                dontShowAgain.apply()
            }
        })

        //Card layout
        val inflater = LayoutInflater.from(this)
        linear = findViewById(R.id.card_layout)
        // The layout is inflated with no parent, so layout_* attributes on its root are ignored.
        // It is then added to card_layout by hand.
        val preview = inflater.inflate(R.layout.bank_1, null, false) as RelativeLayout
        // The preview must be in card_layout before the card views are set up and filled below.
        linear!!.addView(preview)

        initViewCardLayout()

        //Show data
        UpdateMainUi()

        //Delete Cache
        ImagePickerActivity.clearCache(this)

        //AdMob
        MobileAds.initialize(this) { }
        adContainerView = findViewById(R.id.adView_container)
        // The banner view is created in code, given the unit id from resources, and attached to
        // its container before loadBanner runs.
        adView = AdView(this)
        adView!!.adUnitId = getString(R.string.admob_banner)
        adContainerView!!.addView(adView)
        loadBanner()

        //Interstitial
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.admob_interstitial)
        // The interstitial starts loading as soon as the editor opens.
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())

        //Show & Hide tool
        subControl = findViewById(R.id.sub_control)
        subToolCancel = findViewById(R.id.sub_tool_cancel)
        subToolOk = findViewById(R.id.sub_tool_ok)
        subToolTitle = findViewById(R.id.sub_tool_title)

        //Sub menus
        menuInformation = findViewById(R.id.information_menu)
        menuLayout = findViewById(R.id.layout_menu)
        menuText = findViewById(R.id.text_menu)
        menuImage = findViewById(R.id.image_menu)
        menuLogoSize = findViewById(R.id.image_logo_size_menu)
        menuBackgroung = findViewById(R.id.background_menu)

        layoutCardLayout = findViewById(R.id.layout_menu_card_layout_menu)
        layoutImageLogoLayout = findViewById(R.id.layout_menu_logo_image_menu)

        //Information menu
        menuInformation!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_edit_detail ->
                        ShowBottomSheetEditInformation()
                    R.id.action_detail ->
                        ShowBottomSheetOptionInformation()
                }
                // Returning true lets BottomNavigationView mark the tapped item as selected.
                return true
            }
        })

        //Text menu
        menuText!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_text_font ->
                        ShowBottomSheetTextFont()
                    R.id.action_text_color ->
                        ShowBottomSheetTextColor()
                    R.id.action_text_size ->
                        ShowBottomSheetTextSize()
                }
                return true
            }
        })

        //Image menu
        menuImage!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_image_select ->
                        onProfileImageClick()

                    R.id.action_image_size ->
                        ShowBottomSheetLogoSize()

                    R.id.action_image_style ->
                        ShowBottomSheetLogoStyle()
                }
                return true
            }
        })

        //Background menu
        menuBackgroung!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_bg_image -> {
                        // 0 means background image and 1 means background colour. It is set before
                        // the picker or sheet opens and saved as option_background on OK.
                        curOptionBackground = 0
                        showImagePickerOptions()
                    }

                    R.id.action_bg_color -> {
                        // Selecting colour sets the option to 1 even if the colour sheet is
                        // dismissed. A later OK saves 1.
                        curOptionBackground = 1
                        ShowBottomSheetBackgroundColor()
                    }
                }
                return true
            }
        })

        //Main menu
        menuMain = findViewById(R.id.main_menu)
        // Each item opens its sub menu, shows the sub control bar and hides the main toolbar.
        // toolCurrent is set so Cancel and OK know which panel to close and what to save.
        menuMain!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menu_card_information -> {
                        //Save Current tool
                        toolCurrent = 1

                        //Open menu Information
                        menuInformation!!.visibility = View.VISIBLE

                        //Show menu control
                        subControl!!.visibility = View.VISIBLE

                        //Hide main toolbar
                        toolbar!!.visibility = View.GONE

                        //Change title
                        subToolTitle!!.text = resources.getString(R.string.card_infomation)
                    }

                    R.id.menu_card_text -> {
                        //Save Current tool
                        toolCurrent = 3

                        //Open menu text
                        menuText!!.visibility = View.VISIBLE

                        //Show menu control
                        subControl!!.visibility = View.VISIBLE

                        //Hide main toolbar
                        toolbar!!.visibility = View.GONE

                        //Change title
                        subToolTitle!!.text = resources.getString(R.string.text_card)
                    }

                    // The image tool shows layoutImageLogoLayout, not menuImage directly. Cancel
                    // and OK hide the same layout.
                    R.id.menu_card_image -> {
                        //Save Current tool
                        toolCurrent = 4

                        //Open image menu
                        layoutImageLogoLayout!!.visibility = View.VISIBLE

                        //Show menu control
                        subControl!!.visibility = View.VISIBLE

                        //Hide main toolbar
                        toolbar!!.visibility = View.GONE

                        //Change title
                        subToolTitle!!.text = resources.getString(R.string.image_card)
                    }

                    R.id.menu_card_background -> {
                        //Save Current tool
                        toolCurrent = 5

                        //Open menu background
                        menuBackgroung!!.visibility = View.VISIBLE

                        //Show menu control
                        subControl!!.visibility = View.VISIBLE

                        //Hide main toolbar
                        toolbar!!.visibility = View.GONE

                        //Change title
                        subToolTitle!!.text = resources.getString(R.string.background)

                        //Show information
                        if (spCardInfo!!.getBoolean("showBackgroundInfoBank", true))
                            // The default of true shows the hint until the close button stores
                            // false under showBackgroundInfoBank.
                            infoBackground!!.visibility = View.VISIBLE
                        else
                            infoBackground!!.visibility = View.GONE
                    }
                }
                return true
            }
        })

        // Cancel leaves the open tool without saving. Files picked during this session are
        // deleted, and UpdateMainUi redraws the card from the existing state.
        subToolCancel!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // toolCurrent records the open tool: 0 none, 1 information, 3 text, 4 image, 5
                // background. Both Cancel and OK branch on it.
                if (toolCurrent == 1) {
                    //Reset current tool
                    toolCurrent = 0

                    //Close menu Information
                    menuInformation!!.visibility = View.GONE

                    //Hide menu control
                    subControl!!.visibility = View.GONE

                    //Show main toolbar
                    toolbar!!.visibility = View.VISIBLE

                    //Delete Cache
                    if (listCache.size > 0) {
                        // Every cached path is deleted, including the newest, because nothing from
                        // this session was committed. Paths whose file no longer exists are
                        // skipped.
                        for (i in 0 until listCache.size) {
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        // Clearing the list keeps a later OK from treating deleted files as new
                        // picks.
                        listCache.clear()
                    }
                } else if (toolCurrent == 3) {
                    //Reset current tool
                    toolCurrent = 0

                    //Close menu text
                    menuText!!.visibility = View.GONE

                    //Hide menu control
                    subControl!!.visibility = View.GONE

                    //Show main toolbar
                    toolbar!!.visibility = View.VISIBLE
                } else if (toolCurrent == 4) {
                    //Reset current tool
                    toolCurrent = 0

                    //Close image menu
                    layoutImageLogoLayout!!.visibility = View.GONE

                    //Hide menu control
                    subControl!!.visibility = View.GONE

                    //Show main toolbar
                    toolbar!!.visibility = View.VISIBLE

                    //Delete Cache
                    if (listCache.size > 0) {
                        for (i in 0 until listCache.size) {
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        listCache.clear()
                    }
                } else if (toolCurrent == 5) {

                    //Hide information
                    infoBackground!!.visibility = View.GONE

                    //Reset current tool
                    toolCurrent = 0

                    //Close menu background
                    menuBackgroung!!.visibility = View.GONE

                    //Hide menu control
                    subControl!!.visibility = View.GONE

                    //Show main toolbar
                    toolbar!!.visibility = View.VISIBLE


                    //Delete Cache
                    if (listCache.size > 0) {
                        for (i in 0 until listCache.size) {
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        listCache.clear()
                    }
                } else {
                    // No tool is open, so there is nothing to revert and the redraw is skipped.
                    return
                }

                //Show Data
                UpdateMainUi()
            }
        })

        // OK commits the open tool's edits to its preference file, then re-renders. For tools 1, 4
        // and 5, images picked during the session sit in listCache. The newest one replaces the
        // saved image, and every other cached file is deleted.
        subToolOk!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Information tool. If images were picked (listCache not empty), the previous QR
                // file at oldPathQR is deleted. The last cached path becomes curPathQR, and all
                // detail text and visibility flags are saved.
                if (toolCurrent == 1) {
                    //Reset current tool
                    toolCurrent = 0

                    //Close menu Information
                    menuInformation!!.visibility = View.GONE

                    //Hide menu control
                    subControl!!.visibility = View.GONE

                    //Show main toolbar
                    toolbar!!.visibility = View.VISIBLE

                    //Check path Cache
                    if (listCache.size > 0) {
                        //Delete old QR image
                        val selectedUri: Uri = Uri.parse(oldPathQR)
                        val selectedImagePath = selectedUri.path

                        val file = File(selectedImagePath)
                        if (file.exists()) {
                            file.delete()
                        }

                        //Use newest file
                        curPathQR = listCache[listCache.size - 1]

                        //Save to shared preference
                        val editor = spDetail!!.edit()
                        editor.putString("detail_shop_name", strShopName)
                        editor.putString("detail_shop_desc", strShopDesc)
                        editor.putString("detail_bank_bbl_name", strBankBBLName)
                        editor.putString("detail_bank_bbl_id", strBankBBLId)
                        editor.putString("detail_bank_kbank_name", strBankKBANKName)
                        editor.putString("detail_bank_kbank_id", strBankKBANKId)
                        editor.putString("detail_bank_ktb_name", strBankKTBName)
                        editor.putString("detail_bank_ktb_id", strBankKTBId)
                        editor.putString("detail_bank_tmb_name", strBankTMBName)
                        editor.putString("detail_bank_tmb_id", strBankTMBId)
                        editor.putString("detail_bank_scb_name", strBankSCBName)
                        editor.putString("detail_bank_scb_id", strBankSCBId)
                        editor.putString("detail_bank_bay_name", strBankBAYName)
                        editor.putString("detail_bank_bay_id", strBankBAYId)
                        editor.putString("detail_bank_kkp_name", strBankKKPName)
                        editor.putString("detail_bank_kkp_id", strBankKKPId)
                        editor.putString("detail_bank_cimbt_name", strBankCIMBTName)
                        editor.putString("detail_bank_cimbt_id", strBankCIMBTId)
                        editor.putString("detail_bank_tisco_name", strBankTISCOName)
                        editor.putString("detail_bank_tisco_id", strBankTISCOId)
                        editor.putString("detail_bank_tbank_name", strBankTBANKName)
                        editor.putString("detail_bank_tbank_id", strBankTBANKId)
                        editor.putString("detail_bank_uobt_name", strBankUOBTName)
                        editor.putString("detail_bank_uobt_id", strBankUOBTId)
                        editor.putString("detail_bank_baac_name", strBankBAACName)
                        editor.putString("detail_bank_baac_id", strBankBAACId)
                        editor.putString("detail_bank_gsb_name", strBankGSBName)
                        editor.putString("detail_bank_gsb_id", strBankGSBId)
                        editor.putString("detail_bank_ghb_name", strBankGHBName)
                        editor.putString("detail_bank_ghb_id", strBankGHBId)
                        editor.putString("detail_bank_isbt_name", strBankISBTName)
                        editor.putString("detail_bank_isbt_id", strBankISBTId)
                        editor.putString("detail_wallet_true_name", strWalletTrueName)
                        editor.putString("detail_wallet_true_id", strWalletTrueId)
                        editor.putString("detail_wallet_airpay_name", strWalletAirPayName)
                        editor.putString("detail_wallet_airpay_id", strWalletAirPayId)
                        // This key is written in both branches. After a new pick it holds the
                        // newest cache path; otherwise it holds the unchanged curPathQR.
                        editor.putString("detail_promptpay_qr", curPathQR)
                        editor.putString("detail_promptpay_id", strPromptpayID)
                        editor.putString("detail_mess_top", strMessTop)
                        editor.putString("detail_mess_end", strMessEnd)
                        editor.apply()

                        val saveOption = spOption!!.edit()
                        saveOption.putBoolean("view_shop_logo", curVShopLogo)
                        saveOption.putBoolean("view_shop_name", curVShopName)
                        saveOption.putBoolean("view_shop_desc", curVShopDesc)
                        saveOption.putBoolean("view_bank_bbl", curVBankBBL)
                        saveOption.putBoolean("view_bank_kbank", curVBankKBANK)
                        saveOption.putBoolean("view_bank_ktb", curVBankKTB)
                        saveOption.putBoolean("view_bank_tmb", curVBankTMB)
                        saveOption.putBoolean("view_bank_scb", curVBankSCB)
                        saveOption.putBoolean("view_bank_bay", curVBankBAY)
                        saveOption.putBoolean("view_bank_kkp", curVBankKKP)
                        saveOption.putBoolean("view_bank_cimbt", curVBankCIMBT)
                        saveOption.putBoolean("view_bank_tisco", curVBankTISCO)
                        saveOption.putBoolean("view_bank_tbank", curVBankTBANK)
                        saveOption.putBoolean("view_bank_uobt", curVBankUOBT)
                        saveOption.putBoolean("view_bank_baac", curVBankBAAC)
                        saveOption.putBoolean("view_bank_gsb", curVBankGSB)
                        saveOption.putBoolean("view_bank_ghb", curVBankGHB)
                        saveOption.putBoolean("view_bank_isbt", curVBankISBT)
                        saveOption.putBoolean("view_wallet_true", curVWalletTrue)
                        saveOption.putBoolean("view_wallet_airpay", curVWalletAirPay)
                        saveOption.putBoolean("view_promptpay_qr", curVPromptpayQR)
                        saveOption.putBoolean("view_promptpay_id", curVPromptpayID)
                        saveOption.putBoolean("view_mess_top", curVMessTop)
                        saveOption.putBoolean("view_mess_end", curVMessEnd)
                        saveOption.apply()

                        //Delete Cache
                        for (i in 0 until listCache.size - 1) {
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        // Empties only the list. The kept newest file stays on disk as the saved
                        // QR image.
                        listCache.clear()
                    } else {
                        //Save to shared preference
                        val editor = spDetail!!.edit()
                        editor.putString("detail_shop_name", strShopName)
                        editor.putString("detail_shop_desc", strShopDesc)
                        editor.putString("detail_bank_bbl_name", strBankBBLName)
                        editor.putString("detail_bank_bbl_id", strBankBBLId)
                        editor.putString("detail_bank_kbank_name", strBankKBANKName)
                        editor.putString("detail_bank_kbank_id", strBankKBANKId)
                        editor.putString("detail_bank_ktb_name", strBankKTBName)
                        editor.putString("detail_bank_ktb_id", strBankKTBId)
                        editor.putString("detail_bank_tmb_name", strBankTMBName)
                        editor.putString("detail_bank_tmb_id", strBankTMBId)
                        editor.putString("detail_bank_scb_name", strBankSCBName)
                        editor.putString("detail_bank_scb_id", strBankSCBId)
                        editor.putString("detail_bank_bay_name", strBankBAYName)
                        editor.putString("detail_bank_bay_id", strBankBAYId)
                        editor.putString("detail_bank_kkp_name", strBankKKPName)
                        editor.putString("detail_bank_kkp_id", strBankKKPId)
                        editor.putString("detail_bank_cimbt_name", strBankCIMBTName)
                        editor.putString("detail_bank_cimbt_id", strBankCIMBTId)
                        editor.putString("detail_bank_tisco_name", strBankTISCOName)
                        editor.putString("detail_bank_tisco_id", strBankTISCOId)
                        editor.putString("detail_bank_tbank_name", strBankTBANKName)
                        editor.putString("detail_bank_tbank_id", strBankTBANKId)
                        editor.putString("detail_bank_uobt_name", strBankUOBTName)
                        editor.putString("detail_bank_uobt_id", strBankUOBTId)
                        editor.putString("detail_bank_baac_name", strBankBAACName)
                        editor.putString("detail_bank_baac_id", strBankBAACId)
                        editor.putString("detail_bank_gsb_name", strBankGSBName)
                        editor.putString("detail_bank_gsb_id", strBankGSBId)
                        editor.putString("detail_bank_ghb_name", strBankGHBName)
                        editor.putString("detail_bank_ghb_id", strBankGHBId)
                        editor.putString("detail_bank_isbt_name", strBankISBTName)
                        editor.putString("detail_bank_isbt_id", strBankISBTId)
                        editor.putString("detail_wallet_true_name", strWalletTrueName)
                        editor.putString("detail_wallet_true_id", strWalletTrueId)
                        editor.putString("detail_wallet_airpay_name", strWalletAirPayName)
                        editor.putString("detail_wallet_airpay_id", strWalletAirPayId)
                        editor.putString("detail_promptpay_qr", curPathQR)
                        editor.putString("detail_promptpay_id", strPromptpayID)
                        editor.putString("detail_mess_top", strMessTop)
                        editor.putString("detail_mess_end", strMessEnd)
                        editor.apply()

                        //Save to shared preference
                        val saveOption = spOption!!.edit()
                        saveOption.putBoolean("view_shop_logo", curVShopLogo)
                        saveOption.putBoolean("view_shop_name", curVShopName)
                        saveOption.putBoolean("view_shop_desc", curVShopDesc)
                        saveOption.putBoolean("view_bank_bbl", curVBankBBL)
                        saveOption.putBoolean("view_bank_kbank", curVBankKBANK)
                        saveOption.putBoolean("view_bank_ktb", curVBankKTB)
                        saveOption.putBoolean("view_bank_tmb", curVBankTMB)
                        saveOption.putBoolean("view_bank_scb", curVBankSCB)
                        saveOption.putBoolean("view_bank_bay", curVBankBAY)
                        saveOption.putBoolean("view_bank_kkp", curVBankKKP)
                        saveOption.putBoolean("view_bank_cimbt", curVBankCIMBT)
                        saveOption.putBoolean("view_bank_tisco", curVBankTISCO)
                        saveOption.putBoolean("view_bank_tbank", curVBankTBANK)
                        saveOption.putBoolean("view_bank_uobt", curVBankUOBT)
                        saveOption.putBoolean("view_bank_baac", curVBankBAAC)
                        saveOption.putBoolean("view_bank_gsb", curVBankGSB)
                        saveOption.putBoolean("view_bank_ghb", curVBankGHB)
                        saveOption.putBoolean("view_bank_isbt", curVBankISBT)
                        saveOption.putBoolean("view_wallet_true", curVWalletTrue)
                        saveOption.putBoolean("view_wallet_airpay", curVWalletAirPay)
                        saveOption.putBoolean("view_promptpay_qr", curVPromptpayQR)
                        saveOption.putBoolean("view_promptpay_id", curVPromptpayID)
                        saveOption.putBoolean("view_mess_top", curVMessTop)
                        saveOption.putBoolean("view_mess_end", curVMessEnd)
                        saveOption.apply()
                    }
                } else if (toolCurrent == 3) {
                    //Reset current tool
                    toolCurrent = 0

                    //Close menu text
                    menuText!!.visibility = View.GONE

                    //Hide menu control
                    subControl!!.visibility = View.GONE

                    //Show main toolbar
                    toolbar!!.visibility = View.VISIBLE

                    //Save to shared preference
                    val editorFont = spFont!!.edit()
                    // The font and the bank name, account name and account number colours and
                    // sizes come from Constants. The remaining text colours and sizes come from
                    // this activity's fields.
                    editorFont.putString("font_style", Constants.curBankFont)
                    editorFont.apply()

                    val editorColor = spTextColor!!.edit()
                    editorColor.putInt("fontcolor_shop_name", curColorShopName)
                    editorColor.putInt("fontcolor_shop_desc", curColorShopDesc)
                    editorColor.putInt("fontcolor_top_mess", curColorTopMess)
                    editorColor.putInt("fontcolor_end_mess", curColorEndMess)
                    editorColor.putInt("fontcolor_pp_title", curColorPPTitle)
                    editorColor.putInt("fontcolor_pp_id", curColorPPId)
                    editorColor.putInt("fontcolor_bank_name", Constants.curBankColorBankName)
                    editorColor.putInt("fontcolor_bank_acc_name", Constants.curBankColorAccountName)
                    editorColor.putInt("fontcolor_bank_acc_id", Constants.curBankColorAccountNumber)
                    // fontcolor_all is stored alongside the per-field colours. The size
                    // preferences have no matching key.
                    editorColor.putInt("fontcolor_all", curColorAll)
                    editorColor.apply()

                    val editorSize = spTextSize!!.edit()
                    editorSize.putFloat("fontsize_shop_name", curSizeShopName)
                    editorSize.putFloat("fontsize_shop_desc", curSizeShopDesc)
                    editorSize.putFloat("fontsize_top_mess", curSizeTopMess)
                    editorSize.putFloat("fontsize_end_mess", curSizeEndMess)
                    editorSize.putFloat("fontsize_pp_title", curSizePPTitle)
                    editorSize.putFloat("fontsize_pp_id", curSizePPId)
                    editorSize.putFloat("fontsize_bank_name", Constants.curBankSizeBankName)
                    editorSize.putFloat("fontsize_bank_acc_name", Constants.curBankSizeAccountName)
                    editorSize.putFloat("fontsize_bank_acc_id", Constants.curBankSizeAccountNumber)
                    editorSize.apply()
                } else if (toolCurrent == 4) {
                    //Reset current tool
                    toolCurrent = 0

                    //Close image menu
                    layoutImageLogoLayout!!.visibility = View.GONE

                    //Hide menu control
                    subControl!!.visibility = View.GONE

                    //Show main toolbar
                    toolbar!!.visibility = View.VISIBLE

                    // Same commit pattern as the information tool. The old logo file is deleted,
                    // the newest cached image becomes curPathLogo, and the earlier cache entries
                    // are removed.
                    if (listCache.size > 0) {
                        val selectedUri: Uri = Uri.parse(oldPathLogo)
                        val selectedImagePath = selectedUri.path
                        val file = File(selectedImagePath)
                        if (file.exists()) {
                            file.delete()
                        }
                        curPathLogo = listCache[listCache.size - 1]
                        val editor = spImageLogo!!.edit()
                        editor.putString("path_logo", curPathLogo)
                        // Size, width, height and style are saved in both branches, so adjusting
                        // the logo without picking a new image still persists.
                        editor.putInt("logo_size", curLogoSize)
                        editor.putInt("logo_w", curLogoW)
                        editor.putInt("logo_h", curLogoH)
                        editor.putInt("logo_style", curLogoStyle)
                        editor.apply()

                        //Delete Cache
                        for (i in 0 until listCache.size - 1) {
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        listCache.clear()
                    } else {
                        val editor = spImageLogo!!.edit()
                        editor.putString("path_logo", curPathLogo)
                        editor.putInt("logo_size", curLogoSize)
                        editor.putInt("logo_w", curLogoW)
                        editor.putInt("logo_h", curLogoH)
                        editor.putInt("logo_style", curLogoStyle)
                        editor.apply()
                    }
                } else if (toolCurrent == 5) {
                    //Hide information
                    infoBackground!!.visibility = View.GONE

                    //Reset current tool
                    toolCurrent = 0

                    //Close menu background
                    menuBackgroung!!.visibility = View.GONE

                    //Hide menu control
                    subControl!!.visibility = View.GONE

                    //Show main toolbar
                    toolbar!!.visibility = View.VISIBLE

                    // Same commit pattern for the background. The file at oldPathBackground is
                    // deleted and replaced by the newest cached image.
                    if (listCache.size > 0) {
                        val selectedUri: Uri = Uri.parse(oldPathBackground)
                        val selectedImagePath = selectedUri.path
                        val file = File(selectedImagePath)
                        if (file.exists()) {
                            file.delete()
                        }
                        curPathBackground = listCache[listCache.size - 1]
                        val editor = spBackground!!.edit()
                        // The option (0 after choosing image, 1 after choosing colour) is saved
                        // together with both the path and the colour. Switching option later keeps
                        // the other setting.
                        editor.putInt("option_background", curOptionBackground)
                        editor.putString("path_background", curPathBackground)
                        editor.putInt("color_backgroung_1", curColorBackground1)
                        editor.apply()

                        //Delete Cache
                        for (i in 0 until listCache.size - 1) {
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        listCache.clear()
                    } else {
                        val editor = spBackground!!.edit()
                        editor.putInt("option_background", curOptionBackground)
                        editor.putString("path_background", curPathBackground)
                        editor.putInt("color_backgroung_1", curColorBackground1)
                        editor.apply()
                    }
                } else {
                    // No tool is open, so nothing is saved and the redraw is skipped.
                    return
                }

                //Show Data
                UpdateMainUi()
            }
        })
    }

    companion object {
        /**
         * Returns the decoded asset bitmap, or null when the asset cannot be opened or read. A
         * null filePath is not allowed: !! throws NullPointerException, which the IOException
         * catch does not handle.
         */
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager: AssetManager = context.assets
            var bitmap: Bitmap? = null
            try {
                val istr = assetManager.open(filePath!!)
                // decodeStream also returns null when the bytes are not a decodable image, so
                // callers get null in that case too.
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {
                // Unreadable asset: return null
            }
            return bitmap
        }
    }

}
