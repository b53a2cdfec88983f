/*
 * Runs an editor screen for a card: the user picks a top-level tool from a bottom menu, adjusts
 * the card through that tool's sub-menu and bottom sheets, and then confirms or discards the
 * change from a shared sub-control bar. The integer toolCurrent records which tool is open, and
 * the OK and Cancel handlers use it to decide which views to hide and which SharedPreferences file
 * to write. Edits are kept in the current-value variables while a tool is open and reach
 * preferences only on OK. Picked images collect in listCache until OK keeps the newest one or
 * Cancel deletes them all. Banner and interstitial ads are set up once in onCreate.
 */
package com.brarizo.facebookcard.activity

import android.content.Context
import android.content.SharedPreferences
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
import java.io.InputStream

/**
 * Also serves as the listener for the font and background adapters; those callbacks are declared
 * by the adapter interfaces.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    var root_view: ConstraintLayout? = null
    var mTitle: TextView? = null
    var toolbar: Toolbar? = null

    var rootCardLayout: LinearLayout? = null
    var layoutCardLayout: LinearLayout? = null
    var layoutImageLogoLayout: LinearLayout? = null
    var infoCardLayout: RelativeLayout? = null
    var infoBackground: RelativeLayout? = null

    /**
     * One sub-menu per top-level tool; onCreate wires each one, and the main menu's handler makes
     * one of them visible.
     */
    var menuInformation: BottomNavigationView? = null
    var menuLayout: BottomNavigationView? = null
    var menuText: BottomNavigationView? = null
    var menuImage: BottomNavigationView? = null
    var menuLogoSize: BottomNavigationView? = null
    var menuBackgroung: BottomNavigationView? = null
    var menuMain: BottomNavigationView? = null

    /**
     * Sub-control bar that replaces the toolbar while a tool is open; its OK and Cancel buttons
     * close whichever tool toolCurrent names.
     */
    var subControl: ConstraintLayout? = null
    var subToolCancel: ImageButton? = null
    var subToolOk: ImageButton? = null
    var subToolTitle: TextView? = null

    /**
     * Each field holds its own named preferences file, opened once in onCreate; the OK handler
     * writes one group of keys per tool.
     */
    var spDetail: SharedPreferences? = null
    var spOption: SharedPreferences? = null
    var spFont: SharedPreferences? = null
    var spTextColor: SharedPreferences? = null
    var spTextSize: SharedPreferences? = null
    var spImageLogo: SharedPreferences? = null
    var spBackground: SharedPreferences? = null
    /**
     * Holds the booleans that record whether the dismissible info panels should still be shown.
     */
    var spCardInfo: SharedPreferences? = null

    /**
     * Committed layout index (0 to 2). It changes only when OK is pressed in the layout tool, and
     * Cancel reverts to it.
     */
    var curPosLayout = 0
    /**
     * Layout index currently previewed on the card. The layout menu sets it, and OK copies it into
     * curPosLayout.
     */
    var prgPosLayout = 0
    /**
     * Open tool: 0 none, 1 information, 2 layout, 3 text, 4 image, 5 background. OK and Cancel
     * reset it to 0; with 0 both handlers do nothing.
     */
    var toolCurrent = 0

    private var adView: AdView? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var adContainerView: FrameLayout? = null

    /**
     * Order matters here: the card views and the first layout must exist before UpdateMainUi runs,
     * and every menu view must be found before its listener is attached further down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_editor)

        root_view = findViewById(R.id.root_view)
        toolbar = findViewById(R.id.toolbar_main)

        // The toolbar must become the support action bar before the !! calls below, or
        // supportActionBar would be null. The custom toolbar_title view shows the title instead of
        // the default one.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        mTitle = toolbar!!.findViewById(R.id.toolbar_title) as TextView
        mTitle!!.setText(getString(R.string.card_editor))

        spDetail = getSharedPreferences("CARDDETAIL", Context.MODE_PRIVATE)
        spOption = getSharedPreferences("DETAILCONFIG", Context.MODE_PRIVATE)
        spFont = getSharedPreferences("FONT", Context.MODE_PRIVATE)
        spTextColor = getSharedPreferences("FONTCOLOR", Context.MODE_PRIVATE)
        spTextSize = getSharedPreferences("TEXTSIZE", Context.MODE_PRIVATE)
        spImageLogo = getSharedPreferences("IMAGELOGO", Context.MODE_PRIVATE)
        spBackground = getSharedPreferences("BACKGROUND", Context.MODE_PRIVATE)
        spCardInfo = getSharedPreferences("CARDINFOMATION", Context.MODE_PRIVATE)

        // Captured by the layout menu's listener and reused each time it swaps the card layout.
        val inflater = LayoutInflater.from(this)
        rootCardLayout = findViewById(R.id.card_layout) as LinearLayout
        infoCardLayout = findViewById(R.id.infoCardLayout) as RelativeLayout
        val btnCloseCard: ImageButton = findViewById(R.id.btnCloseInfoCardLayout)
        // Closing a panel hides it and saves false, so later checks that read this key with a
        // default of true keep it hidden.
        btnCloseCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                infoCardLayout!!.visibility = View.GONE
                val editor: SharedPreferences.Editor = spCardInfo!!.edit()
                editor.putBoolean("showCardLayoutInfo", false)
                editor.apply()
            }
        })
        infoBackground = findViewById(R.id.infoBackground) as RelativeLayout
        val btnCloseBackground: ImageButton = findViewById(R.id.btnCloseInfoBackground)
        btnCloseBackground.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                infoBackground!!.visibility = View.GONE
                val editor: SharedPreferences.Editor = spCardInfo!!.edit()
                editor.putBoolean("showBackgroundInfo", false)
                editor.apply()
            }
        })

        // Layout 1 always starts on the card. prgPosLayout matches it, but curPosLayout is not
        // changed here.
        val inflate: View = LayoutInflater.from(this).inflate(R.layout.layout_1, null)
        rootCardLayout!!.addView(inflate)
        prgPosLayout = 0
        // The card-layout info panel is shown only for layout index 0 and only until the user has
        // closed it once.
        infoCardLayout!!.visibility = (if (prgPosLayout == 0) {
            if (spCardInfo!!.getBoolean("showCardLayoutInfo", true)) View.VISIBLE else View.GONE
        } else View.GONE).toInt()
        initViewCardLayout()
        UpdateMainUi()
        // Clears image-picker cache files left over from an earlier session before any new picks
        // fill listCache.
        ImagePickerActivity.clearCache(this)

        // The banner view is created in code, added to its container, and then requested through
        // loadBanner. The interstitial is requested now so it can be ready later.
        MobileAds.initialize(this@CardEditorActivity) { }
        adContainerView = findViewById<FrameLayout>(R.id.adView_container)
        adView = AdView(this)
        adView!!.adUnitId = getString(R.string.admob_banner)
        adContainerView!!.addView(adView)
        loadBanner()

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.admob_interstitial)
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())

        subControl = findViewById(R.id.sub_control)
        subToolCancel = findViewById(R.id.sub_tool_cancel)
        subToolOk = findViewById(R.id.sub_tool_ok)
        subToolTitle = findViewById(R.id.sub_tool_title)
        menuInformation = findViewById(R.id.information_menu)
        menuLayout = findViewById(R.id.layout_menu)
        menuText = findViewById(R.id.text_menu)
        menuImage = findViewById(R.id.image_menu)
        menuLogoSize = findViewById(R.id.image_logo_size_menu)
        menuBackgroung = findViewById(R.id.background_menu)
        layoutCardLayout = findViewById(R.id.layout_menu_card_layout_menu)
        layoutImageLogoLayout = findViewById(R.id.layout_menu_logo_image_menu)

        // Each item opens its own bottom sheet and always returns true, so the item shows as
        // selected.
        menuInformation!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_detail -> ShowBottomSheetOptionInformation()
                    R.id.action_edit_detail -> ShowBottomSheetEditInformation()
                }
                return true
            }
        })

        // Swaps the single child of rootCardLayout and records the preview index in prgPosLayout.
        // Nothing is saved here; OK commits the index and Cancel restores curPosLayout.
        menuLayout!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_layout_1 -> {
                        rootCardLayout!!.removeAllViews()
                        rootCardLayout!!.addView(inflater.inflate(R.layout.layout_1, null, false) as RelativeLayout)
                        prgPosLayout = 0
                    }
                    R.id.action_layout_2 -> {
                        rootCardLayout!!.removeAllViews()
                        rootCardLayout!!.addView(inflater.inflate(R.layout.layout_2, null, false) as RelativeLayout)
                        prgPosLayout = 1
                    }
                    R.id.action_layout_3 -> {
                        rootCardLayout!!.removeAllViews()
                        // The third menu item inflates layout_4 and maps it to preview index 2.
                        rootCardLayout!!.addView(inflater.inflate(R.layout.layout_4, null, false) as RelativeLayout)
                        prgPosLayout = 2
                    }
                    else -> return true
                }
                // Called with false after every layout swap, before the new child is filled by
                // UpdateMainUi.
                setListGird(false)
                UpdateMainUi()
                return true
            }
        })

        menuText!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_text_color -> ShowBottomSheetTextColor()
                    R.id.action_text_font -> ShowBottomSheetTextFont()
                    R.id.action_text_size -> ShowBottomSheetTextSize()
                }
                return true
            }
        })

        menuImage!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_image_select -> onProfileImageClick()
                    R.id.action_image_size -> ShowBottomSheetLogoSize()
                    R.id.action_image_style -> ShowBottomSheetLogoStyle()
                }
                return true
            }
        })

        // Color sets curOptionBackground to 1 and image sets it to 0 before opening their pickers,
        // so OK saves the chosen mode along with the colors and path.
        menuBackgroung!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_bg_color -> {
                        curOptionBackground = 1
                        ShowBottomSheetBackgroundColor()
                    }
                    R.id.action_bg_image -> {
                        curOptionBackground = 0
                        showImagePickerOptions()
                    }
                    R.id.action_div_line -> ShowBottomSheetDivLine()
                }
                return true
            }
        })


        menuMain = findViewById(R.id.main_menu)
        // Each item sets toolCurrent, shows that tool's sub-menu and the sub-control bar, hides
        // the toolbar, and titles the bar. The tool stays open until OK or Cancel.
        menuMain!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menu_card_information -> {
                        toolCurrent = 1
                        menuInformation!!.visibility = View.VISIBLE
                        subControl!!.visibility = View.VISIBLE
                        toolbar!!.visibility = View.GONE
                        subToolTitle!!.text = resources.getString(R.string.card_infomation)
                    }
                    R.id.menu_card_layout -> {
                        toolCurrent = 2
                        layoutCardLayout!!.visibility = View.VISIBLE
                        subControl!!.visibility = View.VISIBLE
                        toolbar!!.visibility = View.GONE
                        subToolTitle!!.text = resources.getString(R.string.card_style)

                        // Setting selectedItemId behaves like a tap, so the layout listener
                        // rebuilds the card with the committed layout. Example: with curPosLayout
                        // 1, layout_2 is inflated and prgPosLayout becomes 1.
                        when (curPosLayout) {
                            0 -> menuLayout!!.selectedItemId = R.id.action_layout_1
                            1 -> menuLayout!!.selectedItemId = R.id.action_layout_2
                            2 -> menuLayout!!.selectedItemId = R.id.action_layout_3
                            else -> return true
                        }
                        UpdateMainUi()
                    }
                    R.id.menu_card_text -> {
                        toolCurrent = 3
                        menuText!!.visibility = View.VISIBLE
                        subControl!!.visibility = View.VISIBLE
                        toolbar!!.visibility = View.GONE
                        subToolTitle!!.text = resources.getString(R.string.text_card)

                    }
                    R.id.menu_card_image -> {
                        toolCurrent = 4
                        layoutImageLogoLayout!!.visibility = View.VISIBLE
                        subControl!!.visibility = View.VISIBLE
                        toolbar!!.visibility = View.GONE
                        subToolTitle!!.text = resources.getString(R.string.image_card)

                    }
                    R.id.menu_card_background -> {
                        toolCurrent = 5
                        menuBackgroung!!.visibility = View.VISIBLE
                        subControl!!.visibility = View.VISIBLE
                        toolbar!!.visibility = View.GONE
                        subToolTitle!!.text = resources.getString(R.string.background)
                        // The background info panel shows while its preference is still true
                        // (default true). The early return only skips the hide on the next line.
                        if (spCardInfo!!.getBoolean("showBackgroundInfo", true)) {
                            infoBackground!!.visibility = View.VISIBLE
                            return true
                        }
                        infoBackground!!.visibility = View.GONE
                    }
                    else -> return true
                }
                return true
            }
        })


        // Discards the open tool's edits. Tools 1 and 3 fall through to the shared bottom block,
        // which hides the bar, shows the toolbar and redraws; no preferences are written.
        subToolCancel!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only menuInformation is hidden here; subControl and the toolbar are restored by
                // the shared block at the end.
                if (toolCurrent == 1) {
                    toolCurrent = 0
                    menuInformation!!.visibility = View.GONE
                } else {
                    if (toolCurrent == 2) {
                        toolCurrent = 0
                        layoutCardLayout!!.visibility = View.GONE
                        subControl!!.visibility = View.GONE
                        toolbar!!.visibility = View.VISIBLE
                        // Restores the committed layout. Because a selection triggers the layout
                        // listener, the card is re-inflated from curPosLayout before the redraw.
                        when (curPosLayout) {
                            0 -> menuLayout!!.selectedItemId = R.id.action_layout_1
                            1 -> menuLayout!!.selectedItemId = R.id.action_layout_2
                            2 -> menuLayout!!.selectedItemId = R.id.action_layout_3
                            else -> return
                        }
                        UpdateMainUi()
                        return
                    } else {
                        if (toolCurrent == 3) {
                            toolCurrent = 0
                            menuText!!.visibility = View.GONE
                        } else {
                            if (toolCurrent == 4) {
                                toolCurrent = 0
                                layoutImageLogoLayout!!.visibility = View.GONE
                                subControl!!.visibility = View.GONE
                                toolbar!!.visibility = View.VISIBLE
                                // Tools 4 and 5 delete every image file picked during this
                                // session. An empty list just redraws and returns.
                                if (listCache!!.size <= 0) {
                                    UpdateMainUi()
                                    return
                                }
                                // Each cached path is used directly as a file path. Entries that
                                // no longer exist are skipped.
                                var i = 0
                                while (i < listCache!!.size) {
                                    val file: File = File(listCache!![i])
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                    i++
                                }
                            } else if (toolCurrent == 5) {
                                infoBackground!!.visibility = View.GONE
                                toolCurrent = 0
                                menuBackgroung!!.visibility = View.GONE
                                subControl!!.visibility = View.GONE
                                toolbar!!.visibility = View.VISIBLE
                                if (listCache!!.size <= 0) {
                                    UpdateMainUi()
                                    return
                                }
                                var i = 0
                                while (i < listCache!!.size) {
                                    val file: File = File(listCache!![i])
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                    i++
                                }
                            } else {
                                return
                            }
                            // Runs for tools 4 and 5 after their file deletion, so the next
                            // session starts with an empty cache.
                            listCache!!.clear()
                            UpdateMainUi()
                            return
                        }
                    }
                }
                // Shared close-up for tools 1 and 3; tools 2, 4 and 5 return before reaching it.
                subControl!!.visibility = View.GONE
                toolbar!!.visibility = View.VISIBLE
                UpdateMainUi()
            }
        })

        // Commits the open tool: it hides its views, writes its current values to that tool's
        // preferences file with apply (which writes asynchronously), and then redraws. When
        // toolCurrent is 0, it returns without changes.
        subToolOk!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val editor: SharedPreferences.Editor
                val editor2: SharedPreferences.Editor
                var editor3: SharedPreferences.Editor
                if (toolCurrent == 1) {
                    toolCurrent = 0
                    menuInformation!!.visibility = View.GONE
                    subControl!!.visibility = View.GONE
                    toolbar!!.visibility = View.VISIBLE

                    // The detail strings go to CARDDETAIL, and the matching visibility flags go to
                    // DETAILCONFIG under keys named after each card row.
                    editor = spDetail!!.edit()
                    editor.putString("detail_company", curStrComp)
                    editor.putString("detail_address", curStrAddr)
                    editor.putString("detail_desc_comp", curStrDescComp)
                    editor.putString("detail_name_1", curStrNameM)
                    editor.putString("detail_name_2", curStrNameS)
                    editor.putString("detail_position", curStrPos)
                    editor.putString("detail_phone", curStrPhone)
                    editor.putString("detail_email", curStrMail)
                    editor.putString("detail_webside", curStrWeb)
                    editor.putString("detail_line", curStrLine)
                    editor.putString("detail_facebook", curStrFb)
                    editor.putString("detail_ig", curStrIg)
                    editor.putString("detail_twitter", curStrTwit)
                    editor.apply()

                    editor2 = spOption!!.edit()

                    editor2.putBoolean("lay_company", curVComp)
                    editor2.putBoolean("lay_logo", curVLogo)
                    editor2.putBoolean("lay_desc_comp", curVDescComp)
                    editor2.putBoolean("lay_address", curVAddr)
                    editor2.putBoolean("tv_name_1", curVNameM)
                    editor2.putBoolean("tv_name_2", curVNameS)
                    editor2.putBoolean("lay_position", curVPos)
                    editor2.putBoolean("lay_phone", curVPhone)
                    editor2.putBoolean("lay_email", curVMail)
                    editor2.putBoolean("lay_webside", curVWeb)
                    editor2.putBoolean("lay_line", curVLine)
                    editor2.putBoolean("lay_facebook", curVFb)
                    editor2.putBoolean("lay_ig", curVIg)
                    editor2.putBoolean("lay_twitter", curVTwit)
                    editor2.apply()
                } else if (toolCurrent == 2) {
                    toolCurrent = 0
                    layoutCardLayout!!.visibility = View.GONE
                    subControl!!.visibility = View.GONE
                    toolbar!!.visibility = View.VISIBLE
                    // The only place the previewed layout becomes committed, so a later Cancel
                    // reverts to this one.
                    curPosLayout = prgPosLayout
                } else if (toolCurrent == 3) {
                    toolCurrent = 0
                    menuText!!.visibility = View.GONE
                    subControl!!.visibility = View.GONE
                    toolbar!!.visibility = View.VISIBLE

                    // This local editor2 shadows the one declared above, so only this branch uses
                    // it. The font name and the contact color and size come from Constants, and
                    // the other values are per-field.
                    val editor2: SharedPreferences.Editor = spFont!!.edit()
                    editor2.putString("font_style", Constants.curFont)
                    editor2.apply()

                    editor = spTextColor!!.edit()
                    editor.putInt("fontcolor_company", curColorComp)
                    editor.putInt("fontcolor_address", curColorAddr)
                    editor.putInt("fontcolor_desc_comp", curColorDescComp)
                    editor.putInt("fontcolor_name1", curColorNameM)
                    editor.putInt("fontcolor_name2", curColorNameS)
                    editor.putInt("fontcolor_position", curColorPos)
                    editor.putInt("fontcolor_contact", Constants.curColorContact)
                    editor.apply()

                    editor3 = spTextSize!!.edit()
                    editor3.putFloat("fontsize_company", curSizeComp)
                    editor3.putFloat("fontsize_address", curSizeAddr)
                    editor3.putFloat("fontsize_desc_comp", curSizeDescComp)
                    editor3.putFloat("fontsize_name1", curSizeNameM)
                    editor3.putFloat("fontsize_name2", curSizeNameS)
                    editor3.putFloat("fontsize_position", curSizePos)
                    editor3.putFloat("fontsize_contact", Constants.curSizeContact)
                    editor3.apply()
                } else if (toolCurrent == 4) {
                    toolCurrent = 0
                    layoutImageLogoLayout!!.visibility = View.GONE
                    subControl!!.visibility = View.GONE
                    toolbar!!.visibility = View.VISIBLE
                    // Without new picks, the current logo path and size, width, height and style
                    // values are saved as they are.
                    if (listCache!!.size <= 0) {
                        editor3 = spImageLogo!!.edit()
                        editor3.putString("path_logo", curPathLogo)
                        editor3.putInt("logo_size", curLogoSize)
                        editor3.putInt("logo_w", curLogoW)
                        editor3.putInt("logo_h", curLogoH)
                        editor3.putInt("logo_style", curLogoStyle)
                        editor3.apply()
                    } else {
                        // A new pick replaces the logo, so the file behind the previous saved path
                        // is deleted first. Uri.parse and getPath turn a file URI or a plain path
                        // into a filesystem path.
                        var delUri: Uri = Uri.parse(oldPathLogo)
                        var delPath: String? = delUri.getPath()
                        var delFile: File = File(delPath)
                        if (delFile.exists()) {
                            delFile.delete()
                        }
                        // The newest pick (the last list entry) becomes the logo. Example: with
                        // picks [a, b, c], c is saved and a and b are deleted by the loop below.
                        curPathLogo = listCache!![listCache!!.size - 1]

                        editor3 = spImageLogo!!.edit()
                        editor3.putString("path_logo", curPathLogo)
                        editor3.putInt("logo_size", curLogoSize)
                        editor3.putInt("logo_w", curLogoW)
                        editor3.putInt("logo_h", curLogoH)
                        editor3.putInt("logo_style", curLogoStyle)
                        editor3.apply()

                        // Stops one short of the end so the file just saved as the logo is kept.
                        // The list is then cleared but the file stays on disk.
                        var i = 0
                        while (i < listCache!!.size - 1) {
                            var path: String = listCache!![i]
                            var file: File = File(path)
                            if (file.exists()) {
                                file.delete()
                            }
                            i++
                        }
                        listCache!!.clear()
                    }
                } else if (toolCurrent == 5) {
                    infoBackground!!.visibility = View.GONE
                    toolCurrent = 0
                    menuBackgroung!!.visibility = View.GONE
                    subControl!!.visibility = View.GONE
                    toolbar!!.visibility = View.VISIBLE
                    // Same keep-newest rule as the logo branch: without picks only the settings
                    // are saved; otherwise the old background file is deleted, the last pick is
                    // saved, and earlier picks are removed.
                    if (listCache!!.size <= 0) {
                        editor3 = spBackground!!.edit()
                        editor3.putInt("option_background", curOptionBackground)
                        editor3.putString("path_background", curPathBackground)
                        editor3.putInt("color_backgroung_1", curColorBackground1)
                        editor3.putInt("color_background_2", curColorBackground2)
                        editor3.putInt("color_background_all", curColorBackgroundAll)
                        editor3.putInt("color_div_line", curColorDiveLine)
                        editor3.putBoolean("view_div_line", curVDivLine)
                        editor3.apply()
                    } else {
                        // oldPathBackground names the previously saved image, which becomes unused
                        // once the newest pick is stored.
                        val delUri: Uri = Uri.parse(oldPathBackground)
                        val delPath: String? = delUri.getPath()
                        val delFile: File = File(delPath)
                        if (delFile.exists()) {
                            delFile.delete()
                        }
                        curPathBackground = listCache!![listCache!!.size - 1]

                        editor3 = spBackground!!.edit()
                        editor3.putInt("option_background", curOptionBackground)
                        editor3.putString("path_background", curPathBackground)
                        editor3.putInt("color_backgroung_1", curColorBackground1)
                        editor3.putInt("color_background_2", curColorBackground2)
                        editor3.putInt("color_background_all", curColorBackgroundAll)
                        editor3.putInt("color_div_line", curColorDiveLine)
                        editor3.putBoolean("view_div_line", curVDivLine)
                        editor3.apply()

                        // Skips the last index so the saved background file is not deleted.
                        var i = 0
                        while (i < listCache!!.size - 1) {
                            val path: String = listCache!![i]
                            val file: File = File(path)
                            if (file.exists()) {
                                file.delete()
                            }
                            i++
                        }
                        listCache!!.clear()
                    }
                } else {
                    return
                }
                // Redraws the card from the committed state after any tool from 1 to 5 is
                // confirmed.
                UpdateMainUi()
            }
        })
    }

    companion object {
        /**
         * Decodes an image stored in the app's assets. It returns null when the asset cannot be
         * opened (the IOException is swallowed) or when BitmapFactory cannot decode the stream. A
         * null filePath throws at the !! instead of returning null.
         */
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager = context.assets
            val istr: InputStream
            var bitmap: Bitmap? = null
            try {
                istr = assetManager.open(filePath!!)
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {
            }
            return bitmap
        }
    }
}
