/*
 * Shows and edits a bank payment card made of shop texts, a logo, PromptPay QR and ID, messages, a
 * background, and a list of up to four bank or wallet accounts. Committed settings live in the
 * cur* fields, which UpdateMainUi fills from several SharedPreferences files and which UpDatePrgUi
 * and UpdateMainUi draw onto the card inflated in onCreate. Each bottom sheet stages its edits in
 * prg* fields or its own inputs, copies them into cur* on its save button and redraws, while
 * preferences are written only by the sub-toolbar OK button, chosen by toolCurrent. Images come
 * back from ImagePickerActivity or UCrop through onActivityResult, and every temporary file made
 * during a tool session is recorded in listCache so that OK or Cancel can delete it. onCreate must
 * inflate the card layout and bind its views before UpdateMainUi runs, because every drawing step
 * dereferences those views with !!.
 */
package com.brarizo.facebookcard.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.activity.ImagePickerActivity.Companion.showImagePickerProfile
import com.brarizo.facebookcard.activity.ImagePickerActivity.Companion.showImagePickerQR
import com.brarizo.facebookcard.activity.ImagePickerActivity.PickerProfileListener
import com.brarizo.facebookcard.activity.ImagePickerActivity.PickerQRListener
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.BankItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBackgroundOfflineBinding
import com.brarizo.facebookcard.databinding.BottomsheetBankBackgroundColorBinding
import com.brarizo.facebookcard.databinding.BottomsheetBankDetailEditBinding
import com.brarizo.facebookcard.databinding.BottomsheetBankDetailOptionBinding
import com.brarizo.facebookcard.databinding.BottomsheetBankFontColorBinding
import com.brarizo.facebookcard.databinding.BottomsheetBankFontSizeBinding
import com.brarizo.facebookcard.databinding.BottomsheetFontStyleBinding
import com.brarizo.facebookcard.databinding.BottomsheetLogoSizeBinding
import com.brarizo.facebookcard.databinding.BottomsheetLogoStyleBinding
import com.brarizo.facebookcard.model.BankItem
import com.brarizo.facebookcard.util.Constants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

/**
 * Implements the FontAdapter and BackgroundAdapter listener interfaces. The font sheet's adapter
 * calls back into onFontSelected, and the offline background sheet's adapter calls back into
 * onBackgroundSelected, both with this activity as the listener.
 */
class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    // Ads
    // Third party integrations
    private lateinit var adContainerView: FrameLayout
    /**
     * Created in onCreate and added to adContainerView before loadBanner sets its adaptive size
     * and starts the first load.
     */
    private lateinit var adView: AdView
    /**
     * Being lateinit, this must be assigned in onCreate before onBackPressed or the save menu item
     * reads it, otherwise Kotlin throws UninitializedPropertyAccessException. It is loaded once in
     * onCreate and reloaded after each close or failure in the save path.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    /**
     * A new dialog is created in every saveCard call and cancelled before that call returns, so
     * this field only holds the most recent one.
     */
    private var pd: ProgressDialog? = null


    /**
     * Replaced by a new BankItemAdapter each time a render finds at least one selected bank or
     * wallet; it wraps the shared listBank instance rather than a copy.
     */
    private var adapter: BankItemAdapter? = null
    // Shared preference
    // SharedPreferences
    // Shared preferences
    private var spDetail: SharedPreferences? = null
    /**
     * Holds only the showBackgroundInfoBank flag, which the info panel's close button sets to
     * false and the background tool reads to decide whether the panel reappears.
     */
    private var spCardInfo: SharedPreferences? = null
    private var spImageLogo: SharedPreferences? = null
    private var spTextSize: SharedPreferences? = null
    private var spTextColor: SharedPreferences? = null
    private var spBackground: SharedPreferences? = null
    private var spOption: SharedPreferences? = null
    private var spFont: SharedPreferences? = null

    // Card texts
    // Detail Shop and Bank
    private var strShopName: String? = null
    private var strShopDesc: String? = null
    private var strPromptpayID: String? = null
    // Bank and wallet account names and ids
    private var strWalletTrueName: String? = null
    private var strWalletTrueId: String? = null
    private var strWalletAirPayName: String? = null
    private var strWalletAirPayId: String? = null
    /**
     * The top and end messages share the visibility and staging scheme of the bank pairs but are
     * drawn as single TextViews, not as list entries.
     */
    private var strMessTop: String? = null
    private var strMessEnd: String? = null
    private var strBankKBANKName: String? = null
    private var strBankKBANKId: String? = null
    private var strBankGSBName: String? = null
    private var strBankGSBId: String? = null
    private var strBankGHBName: String? = null
    private var strBankGHBId: String? = null
    private var strBankKTBName: String? = null
    private var strBankKTBId: String? = null
    private var strBankTBANKName: String? = null
    private var strBankTBANKId: String? = null
    private var strBankKKPName: String? = null
    private var strBankKKPId: String? = null
    private var strBankSCBName: String? = null
    private var strBankSCBId: String? = null
    private var strBankCIMBTName: String? = null
    private var strBankCIMBTId: String? = null
    private var strBankBBLName: String? = null
    private var strBankBBLId: String? = null
    private var strBankTISCOName: String? = null
    private var strBankTISCOId: String? = null
    private var strBankBAYName: String? = null
    private var strBankBAYId: String? = null
    private var strBankTMBName: String? = null
    private var strBankTMBId: String? = null
    private var strBankBAACName: String? = null
    private var strBankBAACId: String? = null
    private var strBankISBTName: String? = null
    private var strBankISBTId: String? = null
    private var strBankUOBTName: String? = null
    private var strBankUOBTId: String? = null

    /* Visible & Content  */
    // Preference : Check Option View or Hide
    private var curVShopLogo = false
    private var curVShopName = false
    private var curVShopDesc = false
    private var curVPromptpayQR = false
    private var curVPromptpayID = false
    private var curVWalletTrue = false
    private var curVWalletAirPay = false
    private var curVMessTop = false
    private var curVMessEnd = false
    private var curVBankKBANK = false
    private var curVBankGSB = false
    private var curVBankGHB = false
    private var curVBankKTB = false
    private var curVBankTBANK = false
    private var curVBankKKP = false
    private var curVBankSCB = false
    private var curVBankCIMBT = false
    private var curVBankBBL = false
    private var curVBankTISCO = false
    private var curVBankBAY = false
    private var curVBankTMB = false
    private var curVBankBAAC = false
    private var curVBankISBT = false
    private var curVBankUOBT = false

    // Preference : Check Option View or Hide
    private var prgVShopLogo = false
    private var prgVShopName = false
    private var prgVShopDesc = false
    private var prgVPromptpayQR = false
    private var prgVPromptpayID = false
    private var prgVWalletTrue = false
    private var prgVWalletAirPay = false
    private var prgVMessTop = false
    private var prgVMessEnd = false
    private var prgVBankKBANK = false
    private var prgVBankGSB = false
    private var prgVBankGHB = false
    private var prgVBankKTB = false
    private var prgVBankTBANK = false
    private var prgVBankKKP = false
    private var prgVBankSCB = false
    private var prgVBankCIMBT = false
    private var prgVBankBBL = false
    private var prgVBankTISCO = false
    private var prgVBankBAY = false
    private var prgVBankTMB = false
    private var prgVBankBAAC = false
    private var prgVBankISBT = false
    private var prgVBankUOBT = false

    /*  Logo */
    /**
     * Pressing OK in the image tool writes whatever value this holds to logo_style.
     */
    private var curLogoStyle = 0
    /**
     * Chooses among the three dimension pairs that SetUpdateView receives: 0 small, 1 medium, 2
     * large. The logo size sheet sets it and the OK button of the image tool persists it as
     * logo_size.
     */
    private var curLogoSize = 0
    /**
     * The width and height last applied by UpdateLogoView, in pixels. They are persisted as logo_w
     * and logo_h; this class itself never reads them back.
     */
    private var curLogoW = 0
    private var curLogoH = 0
    /* Color  */
    // Preference : Font Color
    private var curColorShopName = 0
    private var curColorShopDesc = 0
    private var curColorPPTitle = 0
    private var curColorPPId = 0
    /**
     * Painted on viewBackground only while curOptionBackground is 1; with the image option the
     * stored color is kept but not applied.
     */
    private var curColorBackground1 = 0

    private var curColorTopMess = 0
    private var curColorEndMess = 0
    /**
     * Remembers the last color chosen with the all-colors swatch. It starts that swatch's picker
     * and is persisted, but no render step reads it.
     */
    private var curColorAll = 0
    /* Size */
    // Preference : Font Size
    private var curSizeShopName = 0f
    private var curSizeShopDesc = 0f
    private var curSizePPTitle = 0f
    private var curSizePPId = 0f
    private var curSizeTopMess = 0f
    private var curSizeEndMess = 0f
    private var curSizeBankName = 0f
    private var curSizeBankAccName = 0f
    private var curSizeBankAccID = 0f

    // Preference : Save Font Color
    private var prgColorShopName = 0
    private var prgColorShopDesc = 0
    private var prgColorPPTitle = 0
    private var prgColorPPId = 0
    private var prgColorBackground1 = 0
    private var prgColorTopMess = 0
    private var prgColorEndMess = 0
    private var prgColorAll = 0
    private var prgColorBankName = 0
    private var prgColorBankAccName = 0
    private var prgColorBankAccId = 0


    // Preference : Image paths
    private var curPathLogo: String? = null
    private var curPathQR: String? = null
    /**
     * Snapshot of curPathLogo taken at the last reload. OK on the image tool deletes the file it
     * points to once a new image is available in listCache.
     */
    private var oldPathLogo: String? = null
    private var oldPathQR: String? = null
    /**
     * Kept as a URI string; both render methods parse it again on every draw, and a value that
     * cannot be parsed or read is only logged.
     */
    private var curPathBackground: String? = null
    private var oldPathBackground: String? = null


    /**
     * 0 draws the background image and 1 draws the solid color; other values change neither. The
     * background menu sets it before opening the picker or the color sheet.
     */
    private var curOptionBackground = 0


    /**
     * Given to UCrop as its compression quality and to Bitmap.compress. For the PNG output used by
     * both calls the quality value does not change the result, since PNG is lossless.
     */
    private val IMAGE_COMPRESSION = 100

    /**
     * Log tag for failures while loading the background image.
     */
    private val TAG_LOGS = "111222"

    private val text = StringBuilder()
    /**
     * Rebuilt from scratch on every render: it is cleared first and then refilled in a fixed bank
     * order, so the adapter always sees only the currently selected entries.
     */
    private var listBank = ArrayList<BankItem>()
    /**
     * Keys of the banks and wallets switched on while the option sheet is open. Its size enforces
     * the rule of at least one and at most four entries.
     */
    private var listBankOption: ArrayList<String>? = null

    private var listGird = false

    // UI
    // UI components and binding objects
    private var root_view: ConstraintLayout? = null
    /**
     * The view that saveCard turns into the saved image, so whatever is drawn inside it ends up in
     * the file.
     */
    private var root_card: LinearLayout? = null
    private var lay_logo: RelativeLayout? = null
    private var frame_logo: FrameLayout? = null
    private var layoutCardLayout: LinearLayout? = null
    private var layoutImageLogoLayout: LinearLayout? = null
    /**
     * Receives the bank_1 card layout inflated in onCreate; every view that initViewCardLayout
     * binds lives inside that layout.
     */
    private var cardContainer: LinearLayout? = null
    /**
     * Hint panel shown when the background tool opens, unless the user has closed it before.
     */
    private var infoBackground: RelativeLayout? = null
    /**
     * Its solid color is the card background for option 1. Its measured width and height also give
     * the crop ratio used for background images.
     */
    private var viewBackground: ConstraintLayout? = null
    private var ivCardBackground: ImageView? = null

    private var toolbar: Toolbar? = null
    private var mTitle: TextView? = null

    /**
     * The sub-toolbar with cancel, OK and title, shown while a tool menu is open and the main
     * toolbar is hidden.
     */
    private var subControl: ConstraintLayout? = null
    private var subToolCancel: ImageButton? = null
    private var subToolOk: ImageButton? = null
    private var subToolTitle: TextView? = null

    /**
     * The main menu chooses a tool; the other bottom menus belong to the individual tools and are
     * shown or hidden by the main menu and the sub-toolbar.
     */
    private var menuMain: BottomNavigationView? = null
    private var menuImage: BottomNavigationView? = null
    private var menuText: BottomNavigationView? = null
    private var menuLayout: BottomNavigationView? = null
    private var menuInformation: BottomNavigationView? = null
    private var menuBackgroung: BottomNavigationView? = null
    private var menuLogoSize: BottomNavigationView? = null

    /**
     * UpdateLogoView creates a fresh view for these fields on each call, and only the one matching
     * the style's round or plain shape is attached to frame_logo.
     */
    private var logoImage: ImageView? = null
    private var circleLogoImage: CircleImageView? = null
    private var tvShopName: TextView? = null
    private var tvShopDesc: TextView? = null
    private var tvTopMess: TextView? = null
    private var tvEndMess: TextView? = null
    private var ppTitle: TextView? = null
    private var ppId: TextView? = null
    private var ppImage: ImageView? = null
    private var ppQR: ImageView? = null
    private var rvBank: RecyclerView? = null

    /**
     * Kept as a field so that onActivityResult can update the QR preview inside the edit sheet. It
     * stays null until that sheet has been opened once.
     */
    private var bindingEditInfo: BottomsheetBankDetailEditBinding? = null

    // tool current
    private var toolCurrent = 0

    /**
     * Held so that onBackgroundSelected can dismiss the sheet once an asset has been picked.
     */
    private var dialogBGOffline: BottomSheetDialog? = null
    /**
     * Held so that onFontSelected can close the font sheet after applying the chosen font.
     */
    private var dialogFont: BottomSheetDialog? = null


    /**
     * Paths of the temporary images created during the current tool session: crop outputs, picker
     * results and copied assets. OK keeps the last entry as the new image and deletes the rest;
     * Cancel deletes them all.
     */
    private var listCache = ArrayList<String>()


    companion object {
        private val TAG: String = BankEditorMultiActivity::class.java.simpleName
        // Request code for ImagePickerActivity; onActivityResult matches it, together with
        // RESULT_OK, before reading the returned "path" extra.
        const val REQUEST_IMAGE = 100
        const val REQUEST_CODE = 1


        /**
         * Returns the decoded asset bitmap, or null when the asset cannot be opened or read. A
         * null filePath is not allowed: !! throws NullPointerException, which the IOException
         * catch does not handle.
         */
        // Decodes an image from the app's assets; returns null if it cannot be read
        // Returns null when the asset cannot be opened, since the IOException is swallowed, and
        // also when BitmapFactory cannot decode the stream, so callers must handle a null bitmap.
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager: AssetManager = context.getAssets()
            var bitmap: Bitmap? = null
            try {
                // A null filePath throws NullPointerException here, which the catch below does not
                // handle because it only catches IOException.
                // filePath must be non-null: the !! throws NullPointerException, which the
                // IOException catch does not handle, so a null path throws instead of returning
                // null.
                val istr: InputStream = assetManager.open(filePath!!)
                // decodeStream itself returns null for data it cannot decode.
                // BitmapFactory.decodeStream returns null rather than throwing for data it cannot
                // decode, so null covers both failure paths.
                // decodeStream also returns null when the bytes are not a decodable image, so
                // callers get null in that case too.
                // decodeStream also returns null when the asset opens but is not a decodable
                // image, so callers get null for both a missing and an unreadable file.
                bitmap = istr.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // unreadable asset: null is returned
                // Unreadable asset: return null
            }
            return bitmap
        }
    }

    /**
     * Picks the dimension pair for curLogoSize and forwards it to UpdateLogoView. For style 3 the
     * small size gives 240x180 px and the large one 427x320 px. A curLogoSize outside 0..2 calls
     * nothing, so the logo frame keeps its previous size and image.
     */
    private fun SetUpdateView(b: Boolean, sw: Int, sh: Int, mw: Int, mh: Int, lw: Int, lh: Int, logo: Int) {

        if (curLogoSize == 0) {
            UpdateLogoView(b, sw, sh, logo)
        } else if (curLogoSize == 1) {
            UpdateLogoView(b, mw, mh, logo)
        } else if (curLogoSize == 2) {
            UpdateLogoView(b, lw, lh, logo)
        }

    }

    /**
     * Builds a new sheet and binding on every call, so no state from an earlier opening survives
     * except the prg and cur fields.
     */
    private fun ShowBottomSheetBackgroundColor() {
        val dialogBankBackgroundColor = BottomSheetDialog(this)
        val b = BottomsheetBankBackgroundColorBinding.inflate(layoutInflater)
        val view = b.root
        dialogBankBackgroundColor.setContentView(view)
        dialogBankBackgroundColor.setOnShowListener { dialog ->
            // Open the sheet fully expanded
            val bottomSheet = (dialog as BottomSheetDialog)
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The swatch and the pending color start from the committed color. After a pick the
        // swatch shows the pending color until the sheet is saved or closed.
        b.viewColorBackground1.setBackgroundColor(curColorBackground1)
        prgColorBackground1 = curColorBackground1

        b.viewColorBackground1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The picker opens at the pending color: the committed one until a pick.
                ColorPickerDialogBuilder
                        .with(this@BankEditorMultiActivity)
                        .setTitle(getString(R.string.dialog_bg_color_pick_color))
                        .initialColor(prgColorBackground1)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton(getString(R.string.ok),
                                object : ColorPickerClickListener {
                                    override fun onClick(dialog: DialogInterface?, selectedColor: Int, allColors: Array<out Int>?) {
                                        Log.d("666777", "bg color : " + selectedColor)

                                        prgColorBackground1 = selectedColor
                                        b.viewColorBackground1.setBackgroundColor(selectedColor)
                                    }
                                })
                        .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                        .build()
                        .show()
            }
        })

        // Dismisses without saving; any color picked is dropped at the next opening.
        b.closeBottomsheetBackgroundColor.setOnClickListener { dialogBankBackgroundColor.dismiss() }

        // Saving is the only step that copies the pending background color into
        // curColorBackground1 and refreshes the card. Closing the sheet or dismissing it leaves
        // the committed color unchanged.
        b.saveColorBackground.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                curColorBackground1 = prgColorBackground1
                UpDatePrgUi()
                dialogBankBackgroundColor.dismiss()
            }
        })
        dialogBankBackgroundColor.show()
    }


    // Bottom sheet that edits the shop, bank and wallet details: fills the fields from the
    // stored values and saves the edits back.
    private fun ShowBottomSheetEditInformation() {
        val dialogEditInfo = BottomSheetDialog(this)
        // A new binding replaces the field on each opening, so onActivityResult always updates the
        // preview of the sheet opened most recently.
        bindingEditInfo = BottomsheetBankDetailEditBinding.inflate(layoutInflater)
        dialogEditInfo.setContentView(bindingEditInfo!!.root)
        // Open the sheet fully expanded
        dialogEditInfo.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The inputs are prefilled from the committed strings; a null string shows as an empty
        // field in the TextView.
        bindingEditInfo!!.etShopName.setText(strShopName)
        bindingEditInfo!!.etShopDesc.setText(strShopDesc)
        bindingEditInfo!!.etMessTop.setText(strMessTop)
        bindingEditInfo!!.etMessEnd.setText(strMessEnd)

        bindingEditInfo!!.etBankNameBbl.setText(strBankBBLName)
        bindingEditInfo!!.etBankIdBbl.setText(strBankBBLId)
        bindingEditInfo!!.etBankNameKbank.setText(strBankKBANKName)
        bindingEditInfo!!.etBankIdKbank.setText(strBankKBANKId)
        bindingEditInfo!!.etBankNameKtb.setText(strBankKTBName)
        bindingEditInfo!!.etBankIdKtb.setText(strBankKTBId)
        bindingEditInfo!!.etBankNameTmb.setText(strBankTMBName)
        bindingEditInfo!!.etBankIdTmb.setText(strBankTMBId)
        bindingEditInfo!!.etBankNameScb.setText(strBankSCBName)
        bindingEditInfo!!.etBankIdScb.setText(strBankSCBId)
        bindingEditInfo!!.etBankNameBay.setText(strBankBAYName)
        bindingEditInfo!!.etBankIdBay.setText(strBankBAYId)
        bindingEditInfo!!.etBankNameKkp.setText(strBankKKPName)
        bindingEditInfo!!.etBankIdKkp.setText(strBankKKPId)
        bindingEditInfo!!.etBankNameCimbt.setText(strBankCIMBTName)
        bindingEditInfo!!.etBankIdCimbt.setText(strBankCIMBTId)
        bindingEditInfo!!.etBankNameTisco.setText(strBankTISCOName)
        bindingEditInfo!!.etBankIdTisco.setText(strBankTISCOId)
        bindingEditInfo!!.etBankNameTbank.setText(strBankTBANKName)
        bindingEditInfo!!.etBankIdTbank.setText(strBankTBANKId)
        bindingEditInfo!!.etBankNameUobt.setText(strBankUOBTName)
        bindingEditInfo!!.etBankIdUobt.setText(strBankUOBTId)
        bindingEditInfo!!.etBankNameBaac.setText(strBankBAACName)
        bindingEditInfo!!.etBankIdBaac.setText(strBankBAACId)
        bindingEditInfo!!.etBankNameGsb.setText(strBankGSBName)
        bindingEditInfo!!.etBankIdGsb.setText(strBankGSBId)
        bindingEditInfo!!.etBankNameGhb.setText(strBankGHBName)
        bindingEditInfo!!.etBankIdGhb.setText(strBankGHBId)
        bindingEditInfo!!.etBankNameIsbt.setText(strBankISBTName)
        bindingEditInfo!!.etBankIdIsbt.setText(strBankISBTId)
        bindingEditInfo!!.etWalletNameTrue.setText(strWalletTrueName)
        bindingEditInfo!!.etWalletIdTrue.setText(strWalletTrueId)
        bindingEditInfo!!.etWalletNameAirpay.setText(strWalletAirPayName)
        bindingEditInfo!!.etWalletIdAirpay.setText(strWalletAirPayId)

        // The preview shows the committed QR path. With disk caching off, a new file saved under a
        // reused path is read again instead of being served from Glide's disk cache; img_qrcode
        // appears while loading and when the path cannot be loaded.
        Glide.with(this).load(curPathQR)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.img_qrcode)
            .error(R.drawable.img_qrcode)
            .into(bindingEditInfo!!.imgSampleQr)
        bindingEditInfo!!.etPromptpayId.setText(strPromptpayID)

        // Choosing a QR image first runs the camera and storage permission check in
        // showPickerQRCode; the picker opens only after that check succeeds.
        bindingEditInfo!!.btnPpImgSelect.setOnClickListener {
            showPickerQRCode()
        }

        bindingEditInfo!!.closeBottomsheetDetailEdit.setOnClickListener { dialogEditInfo.dismiss() }
        // Save copies every input into the str* fields and redraws the card. Nothing reaches
        // spDetail until OK is pressed with toolCurrent 1, and Cancel reloads the stored values
        // instead.
        bindingEditInfo!!.saveDetailEdit.setOnClickListener {
            strShopName = bindingEditInfo!!.etShopName.text.toString()
            strShopDesc = bindingEditInfo!!.etShopDesc.text.toString()
            strMessTop = bindingEditInfo!!.etMessTop.text.toString()
            strMessEnd = bindingEditInfo!!.etMessEnd.text.toString()
            strBankBBLName = bindingEditInfo!!.etBankNameBbl.text.toString()
            strBankBBLId = bindingEditInfo!!.etBankIdBbl.text.toString()
            strBankKBANKName = bindingEditInfo!!.etBankNameKbank.text.toString()
            strBankKBANKId = bindingEditInfo!!.etBankIdKbank.text.toString()
            strBankKTBName = bindingEditInfo!!.etBankNameKtb.text.toString()
            strBankKTBId = bindingEditInfo!!.etBankIdKtb.text.toString()
            strBankTMBName = bindingEditInfo!!.etBankNameTmb.text.toString()
            strBankTMBId = bindingEditInfo!!.etBankIdTmb.text.toString()
            strBankSCBName = bindingEditInfo!!.etBankNameScb.text.toString()
            strBankSCBId = bindingEditInfo!!.etBankIdScb.text.toString()
            strBankBAYName = bindingEditInfo!!.etBankNameBay.text.toString()
            strBankBAYId = bindingEditInfo!!.etBankIdBay.text.toString()
            strBankKKPName = bindingEditInfo!!.etBankNameKkp.text.toString()
            strBankKKPId = bindingEditInfo!!.etBankIdKkp.text.toString()
            strBankCIMBTName = bindingEditInfo!!.etBankNameCimbt.text.toString()
            strBankCIMBTId = bindingEditInfo!!.etBankIdCimbt.text.toString()
            strBankTISCOName = bindingEditInfo!!.etBankNameTisco.text.toString()
            strBankTISCOId = bindingEditInfo!!.etBankIdTisco.text.toString()
            strBankTBANKName = bindingEditInfo!!.etBankNameTbank.text.toString()
            strBankTBANKId = bindingEditInfo!!.etBankIdTbank.text.toString()
            strBankUOBTName = bindingEditInfo!!.etBankNameUobt.text.toString()
            strBankUOBTId = bindingEditInfo!!.etBankIdUobt.text.toString()
            strBankBAACName = bindingEditInfo!!.etBankNameBaac.text.toString()
            strBankBAACId = bindingEditInfo!!.etBankIdBaac.text.toString()
            strBankGSBName = bindingEditInfo!!.etBankNameGsb.text.toString()
            strBankGSBId = bindingEditInfo!!.etBankIdGsb.text.toString()
            strBankGHBName = bindingEditInfo!!.etBankNameGhb.text.toString()
            strBankGHBId = bindingEditInfo!!.etBankIdGhb.text.toString()
            strBankISBTName = bindingEditInfo!!.etBankNameIsbt.text.toString()
            strBankISBTId = bindingEditInfo!!.etBankIdIsbt.text.toString()
            strWalletTrueName = bindingEditInfo!!.etWalletNameTrue.text.toString()
            strWalletTrueId = bindingEditInfo!!.etWalletIdTrue.text.toString()
            strWalletAirPayName = bindingEditInfo!!.etWalletNameAirpay.text.toString()
            strWalletAirPayId = bindingEditInfo!!.etWalletIdAirpay.text.toString()
            strPromptpayID = bindingEditInfo!!.etPromptpayId.text.toString()
            // Redraws the card with the new texts; this has to happen before the dismiss, so the
            // user sees the result as soon as the sheet closes.
            UpDatePrgUi()

            dialogEditInfo.dismiss()
        }

        dialogEditInfo.show()
    }

    /**
     * Unlike the other sheets, this one has no save button. Every radio change is committed to
     * curLogoSize at once and drawn, and the sheet closes itself when it is swiped to hidden.
     */
    private fun ShowBottomSheetLogoSize() {
        val bottomsheetDialog = BottomSheetDialog(this)
        val binding = BottomsheetLogoSizeBinding.inflate(layoutInflater)
        val view = binding.root
        bottomsheetDialog.setContentView(view)
        bottomsheetDialog.setOnShowListener { arg0 ->
            val d = arg0 as BottomSheetDialog
            // The sheet container id resolves through the app's R class, which includes library
            // ids such as design_bottom_sheet.
            val bottomSheet = d.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            // The !! throws if the dialog has no sheet container, so this relies on
            // BottomSheetDialog's standard content layout.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Dismisses the dialog as soon as the sheet reaches the hidden state, so a sheet
            // swiped away does not leave an empty dialog window behind.
            behavior.setBottomSheetCallback(object :
                BottomSheetCallback() {
                override fun onStateChanged(p0: View, state: Int) {
                    if (state == BottomSheetBehavior.STATE_HIDDEN) d.dismiss()
                }

                override fun onSlide(p0: View, p1: Float) {}
            })
        }
        // Preselect before the listener is attached at the next step, so restoring the saved size
        // never sets curLogoSize or calls UpDatePrgUi; a size outside 0..2 leaves every radio
        // unchecked.
        when (curLogoSize) {
            0 -> binding.radioS.isChecked = true
            1 -> binding.radioM.isChecked = true
            2 -> binding.radioL.isChecked = true
        }
        // Each choice sets curLogoSize and redraws immediately. The value is persisted as
        // logo_size only by OK on the image tool; Cancel reloads the stored size.
        binding.radioGroupLogoSize.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.radio_s -> {
                        curLogoSize = 0
                        UpDatePrgUi()
                    }

                    R.id.radio_m -> {
                        curLogoSize = 1
                        UpDatePrgUi()
                    }

                    R.id.radio_l -> {
                        curLogoSize = 2
                        UpDatePrgUi()
                    }
                }
            }
        })
        // Closing keeps whatever size was last chosen, because every choice was applied the moment
        // it was made.
        binding.closeBottomsheetLogoSize.setOnClickListener {
            bottomsheetDialog.dismiss()
        }
        bottomsheetDialog.show()
    }

    /**
     * Works like the logo size sheet: no save step, and each radio change sets curLogoStyle and
     * redraws the card immediately.
     */
    private fun ShowBottomSheetLogoStyle() {
        val bottomsheetDialog = BottomSheetDialog(this)
        val binding = BottomsheetLogoStyleBinding.inflate(layoutInflater)
        val view = binding.root
        bottomsheetDialog.setContentView(view)
        bottomsheetDialog.setOnShowListener { arg0 ->
            val d = arg0 as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setBottomSheetCallback(object :
                BottomSheetCallback() {
                override fun onStateChanged(p0: View, state: Int) {
                    if (state == BottomSheetBehavior.STATE_HIDDEN) d.dismiss()
                }

                override fun onSlide(p0: View, p1: Float) {}
            })
        }


        // The stored style is checked before the listener is attached, so restoring it does not
        // trigger a redraw. A style outside 1..6 leaves every radio unchecked.
        when (curLogoStyle) {
            1 -> binding.radioStyle1.isChecked = true
            2 -> binding.radioStyle2.isChecked = true
            3 -> binding.radioStyle3.isChecked = true
            4 -> binding.radioStyle4.isChecked = true
            5 -> binding.radioStyle5.isChecked = true
            6 -> binding.radioStyle6.isChecked = true
        }
        // The style chooses the sample logo, the round or plain frame and the three size pairs; it
        // also sets the crop ratio used by later logo picks.
        binding.radioGroupLogoStyle.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.radio_style_1 -> {
                        curLogoStyle = 1
                        UpDatePrgUi()
                    }

                    R.id.radio_style_2 -> {
                        curLogoStyle = 2
                        UpDatePrgUi()
                    }

                    R.id.radio_style_3 -> {
                        curLogoStyle = 3
                        UpDatePrgUi()
                    }

                    R.id.radio_style_4 -> {
                        curLogoStyle = 4
                        UpDatePrgUi()
                    }

                    R.id.radio_style_5 -> {
                        curLogoStyle = 5
                        UpDatePrgUi()
                    }

                    R.id.radio_style_6 -> {
                        curLogoStyle = 6
                        UpDatePrgUi()
                    }
                }
            }
        })
        // Closing keeps the last chosen style, since every choice was applied when it was made.
        binding.closeBottomsheetLogoStyle.setOnClickListener {
            bottomsheetDialog.dismiss()
        }
        bottomsheetDialog.show()
    }

    // Shows the bottom sheet where the user picks which shop details, banks, wallets,
    // PromptPay entries and messages appear; at most 4 banks/wallets may be selected.
    private fun ShowBottomSheetOptionInformation() {
        // The list is rebuilt from the committed flags in drawing order. With the stored defaults
        // (BBL, KBANK, KTB and SCB on) it already holds four keys, so turning on any further bank
        // is refused until one of them is turned off.
        listBankOption = arrayListOf()
        if(curVBankBBL) listBankOption!!.add("bbl")
        if(curVBankKBANK) listBankOption!!.add("kbank")
        if(curVBankKTB) listBankOption!!.add("ktb")
        if(curVBankTMB) listBankOption!!.add("tmb")
        if(curVBankSCB) listBankOption!!.add("scb")
        if(curVBankBAY) listBankOption!!.add("bay")
        if(curVBankKKP) listBankOption!!.add("kkp")
        if(curVBankCIMBT) listBankOption!!.add("cimbt")
        if(curVBankTISCO) listBankOption!!.add("tisco")
        if(curVBankTBANK) listBankOption!!.add("tbank")
        if(curVBankUOBT) listBankOption!!.add("uobt")
        if(curVBankBAAC) listBankOption!!.add("baac")
        if(curVBankGSB) listBankOption!!.add("gsb")
        if(curVBankGHB) listBankOption!!.add("ghb")
        if(curVBankISBT) listBankOption!!.add("isbt")

        if(curVWalletTrue) listBankOption!!.add("truewallet")
        if(curVWalletAirPay) listBankOption!!.add("airpaywallet")

        // Only bank and wallet switches take part in the cap; the shop, PromptPay and message
        // switches just set their staged flags.
        val dialog = BottomSheetDialog(this)
        val binding = BottomsheetBankDetailOptionBinding.inflate(layoutInflater)
        val mView = binding.root
        dialog.setContentView(mView)
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The switches take their states before any listener is attached, so restoring them
        // neither adds keys to listBankOption twice nor changes a staged flag.
        binding.swShopLogo.isChecked = curVShopLogo
        binding.swShopName.isChecked = curVShopName
        binding.swShopDesc.isChecked = curVShopDesc
        binding.swBankBbl.isChecked = curVBankBBL
        binding.swBankKbank.isChecked = curVBankKBANK
        binding.swBankKtb.isChecked = curVBankKTB
        binding.swBankTmb.isChecked = curVBankTMB
        binding.swBankScb.isChecked = curVBankSCB
        binding.swBankBay.isChecked = curVBankBAY
        binding.swBankKkp.isChecked = curVBankKKP
        binding.swBankCimbt.isChecked = curVBankCIMBT
        binding.swBankTisco.isChecked = curVBankTISCO
        binding.swBankTbank.isChecked = curVBankTBANK
        binding.swBankUobt.isChecked = curVBankUOBT
        binding.swBankBaac.isChecked = curVBankBAAC
        binding.swBankGsb.isChecked = curVBankGSB
        binding.swBankGhb.isChecked = curVBankGHB
        binding.swBankIsbt.isChecked = curVBankISBT
        binding.swWalletTrue.isChecked = curVWalletTrue
        binding.swWalletAirpay.isChecked = curVWalletAirPay
        binding.swPromptpayQr.isChecked = curVPromptpayQR
        binding.swPromptpayId.isChecked = curVPromptpayID
        binding.swTopMessage.isChecked = curVMessTop
        binding.swEndMessage.isChecked = curVMessEnd
        // The staged prg* flags start from the same cur* flags, so switches flipped in a sheet
        // closed without saving are not saved with the next one.
        prgVShopLogo = curVShopLogo
        prgVShopName = curVShopName
        prgVShopDesc = curVShopDesc
        prgVBankBBL = curVBankBBL
        prgVBankKBANK = curVBankKBANK
        prgVBankKTB = curVBankKTB
        prgVBankTMB = curVBankTMB
        prgVBankSCB = curVBankSCB
        prgVBankBAY = curVBankBAY
        prgVBankKKP = curVBankKKP
        prgVBankCIMBT = curVBankCIMBT
        prgVBankTISCO = curVBankTISCO
        prgVBankTBANK = curVBankTBANK
        prgVBankUOBT = curVBankUOBT
        prgVBankBAAC = curVBankBAAC
        prgVBankGSB = curVBankGSB
        prgVBankGHB = curVBankGHB
        prgVBankISBT = curVBankISBT
        prgVWalletTrue = curVWalletTrue
        prgVWalletAirPay = curVWalletAirPay
        prgVPromptpayQR = curVPromptpayQR
        prgVPromptpayID = curVPromptpayID
        prgVMessTop = curVMessTop
        prgVMessEnd = curVMessEnd

        // The shop and text switches are not counted against the cap; each one only records its
        // state in the matching staged flag.
        binding.swShopLogo.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVShopLogo = checked
        }

        binding.swShopName.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVShopName = checked
        }

        binding.swShopDesc.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVShopDesc = checked
        }
        // Trace with four keys already in the list: turning BBL on fails the check, and resetting
        // the switch calls this listener again with checked false. That call sets prgVBankBBL
        // false and removes "bbl", which is not in the list, so the list stays at four.
        binding.swBankBbl.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            if(checked && listBankOption!!.size >= 4){
                // Unchecks the switch the user just turned on. Because this happens inside the
                // listener, the listener runs again with false and takes the else branch traced
                // above.
                binding.swBankBbl.isChecked=false
                Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
            }else{
                prgVBankBBL = checked
                if(checked){
                    // Each key enters the list at most once, because a switch only reports true
                    // after it was false and false only after it was true.
                    listBankOption!!.add("bbl")
                }else{
                    listBankOption!!.remove("bbl")
                }
            }


        }
        // Same cap and staging as the BBL switch; only the key and the staged flag differ. The
        // switches below follow the same pattern.
        binding.swBankKbank.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankKbank.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankKBANK = checked
                    if(checked){
                        listBankOption!!.add("kbank")
                    }else{
                        listBankOption!!.remove("kbank")
                    }
                }
        }
        binding.swBankKtb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankKtb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankKTB = checked
                    if(checked){
                        listBankOption!!.add("ktb")
                    }else{
                        listBankOption!!.remove("ktb")
                    }
                }
        }

        binding.swBankTmb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankTmb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankTMB = checked
                    if(checked){
                        listBankOption!!.add("tmb")
                    }else{
                        listBankOption!!.remove("tmb")
                    }
                }
        }
        binding.swBankScb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankScb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankSCB = checked
                    if(checked){
                        listBankOption!!.add("scb")
                    }else{
                        listBankOption!!.remove("scb")
                    }
                }
        }

        binding.swBankBay.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankBay.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankBAY = checked
                    if(checked){
                        listBankOption!!.add("bay")
                    }else{
                        listBankOption!!.remove("bay")
                    }
                }
        }

        binding.swBankKkp.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankKkp.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankKKP = checked
                    if(checked){
                        listBankOption!!.add("kkp")
                    }else{
                        listBankOption!!.remove("kkp")
                    }
                }
        }

        binding.swBankCimbt.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankCimbt.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankCIMBT = checked
                    if(checked){
                        listBankOption!!.add("cimbt")
                    }else{
                        listBankOption!!.remove("cimbt")
                    }
                }
        }

        binding.swBankTisco.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankTisco.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankTISCO = checked
                    if(checked){
                        listBankOption!!.add("tisco")
                    }else{
                        listBankOption!!.remove("tisco")
                    }
                }
        }

        binding.swBankTbank.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankTbank.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankTBANK = checked
                    if(checked){
                        listBankOption!!.add("tbank")
                    }else{
                        listBankOption!!.remove("tbank")
                    }
                }
        }

        binding.swBankUobt.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankUobt.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankUOBT = checked
                    if(checked){
                        listBankOption!!.add("uobt")
                    }else{
                        listBankOption!!.remove("uobt")
                    }
                }
        }

        binding.swBankBaac.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankBaac.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankBAAC = checked
                    if(checked){
                        listBankOption!!.add("baac")
                    }else{
                        listBankOption!!.remove("baac")
                    }
                }
        }

        binding.swBankGsb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankGsb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankGSB = checked
                    if(checked){
                        listBankOption!!.add("gsb")
                    }else{
                        listBankOption!!.remove("gsb")
                    }
                }
        }

        binding.swBankGhb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankGhb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankGHB = checked
                    if(checked){
                        listBankOption!!.add("ghb")
                    }else{
                        listBankOption!!.remove("ghb")
                    }
                }
        }

        binding.swBankIsbt.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankIsbt.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankISBT = checked
                    if(checked){
                        listBankOption!!.add("isbt")
                    }else{
                        listBankOption!!.remove("isbt")
                    }
                }
        }

        // Wallets share the four-entry cap with banks, because their keys go into the same
        // listBankOption list.
        binding.swWalletTrue.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swWalletTrue.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVWalletTrue = checked
                    if(checked){
                        listBankOption!!.add("truewallet")
                    }else{
                        listBankOption!!.remove("truewallet")
                    }
                }
        }

        binding.swWalletAirpay.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swWalletAirpay.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVWalletAirPay = checked
                    if(checked){
                        listBankOption!!.add("airpaywallet")
                    }else{
                        listBankOption!!.remove("airpaywallet")
                    }
                }
        }

        // The PromptPay switches only stage visibility; whether the payment image shows is worked
        // out from both flags at render time.
        binding.swPromptpayQr.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVPromptpayQR = checked
        }

        binding.swPromptpayId.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVPromptpayID = checked
        }

        binding.swTopMessage.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVMessTop = checked
        }

        binding.swEndMessage.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVMessEnd = checked
        }

        // Closing discards the staged flags. The next opening copies them again from the committed
        // flags.
        binding.closeBottomsheetDetailOption.setOnClickListener { dialog.dismiss() }
        binding.saveDetailOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Saving needs at least one bank or wallet. When it refuses, the sheet stays open
                // with every staged flag intact, so the user can add an entry and save again.
                if(listBankOption!!.size < 1){
                    Toast.makeText(this@BankEditorMultiActivity,R.string.please_select_min,Toast.LENGTH_SHORT).show()
                }else{
                    // All staged flags are committed together, so the card never shows a mix of
                    // old and new selections.
                    curVShopLogo = prgVShopLogo
                    curVShopName = prgVShopName
                    curVShopDesc = prgVShopDesc
                    curVBankBBL = prgVBankBBL
                    curVBankKBANK = prgVBankKBANK
                    curVBankKTB = prgVBankKTB
                    curVBankTMB = prgVBankTMB
                    curVBankSCB = prgVBankSCB
                    curVBankBAY = prgVBankBAY
                    curVBankKKP = prgVBankKKP
                    curVBankCIMBT = prgVBankCIMBT
                    curVBankTISCO = prgVBankTISCO
                    curVBankTBANK = prgVBankTBANK
                    curVBankUOBT = prgVBankUOBT
                    curVBankBAAC = prgVBankBAAC
                    curVBankGSB = prgVBankGSB
                    curVBankGHB = prgVBankGHB
                    curVBankISBT = prgVBankISBT
                    curVWalletTrue = prgVWalletTrue
                    curVWalletAirPay = prgVWalletAirPay

                    curVPromptpayQR = prgVPromptpayQR
                    curVPromptpayID = prgVPromptpayID

                    curVMessTop = prgVMessTop
                    curVMessEnd = prgVMessEnd
                    UpDatePrgUi()
                    dialog.dismiss()
                }
            }
        })

        dialog.show()
    }

    //BottomSheets TextColor
    private fun ShowBottomSheetTextColor() {
        // Like the other sheets, this one commits nothing until save. Each swatch edits only its
        // pending color, and the card changes only when the save button copies them into the
        // committed fields.
        val dialogTextColor = BottomSheetDialog(this@BankEditorMultiActivity)
        val bindingBottomSheet : BottomsheetBankFontColorBinding

        bindingBottomSheet = BottomsheetBankFontColorBinding.inflate(layoutInflater)
        val sheetView = bindingBottomSheet.root

        dialogTextColor.setContentView(sheetView)

        //Evento al mostrar
        dialogTextColor.setOnShowListener(TextColorSheetOnShowListener)

        bindingBottomSheet.viewColorShopName.setBackgroundColor(curColorShopName)
        bindingBottomSheet.viewColorShopDesc.setBackgroundColor(curColorShopDesc)
        bindingBottomSheet.viewColorMessTop.setBackgroundColor(curColorTopMess)
        bindingBottomSheet.viewColorMessEnd.setBackgroundColor(curColorEndMess)
        // The three bank text colors are held in Constants rather than in fields of this class;
        // the sheet and the OK handler read and write them there.
        bindingBottomSheet.viewColorBankName.setBackgroundColor(Constants.curBankColorBankName)
        bindingBottomSheet.viewColorBankAccName.setBackgroundColor(Constants.curBankColorAccountName)
        bindingBottomSheet.viewColorBankAccId.setBackgroundColor(Constants.curBankColorAccountNumber)
        bindingBottomSheet.viewColorPpTitle.setBackgroundColor(curColorPPTitle)
        bindingBottomSheet.viewColorPpId.setBackgroundColor(curColorPPId)
        bindingBottomSheet.viewColorAllColor.setBackgroundColor(curColorAll)
        // The pending colors start from the same committed colors, so an unsaved pick of an
        // earlier opening is not saved.
        prgColorShopName = curColorShopName
        prgColorShopDesc = curColorShopDesc
        prgColorTopMess = curColorTopMess
        prgColorEndMess = curColorEndMess
        prgColorBankName = Constants.curBankColorBankName
        prgColorBankAccName = Constants.curBankColorAccountName
        prgColorBankAccId = Constants.curBankColorAccountNumber
        prgColorPPTitle = curColorPPTitle
        prgColorPPId = curColorPPId
        prgColorAll = curColorAll

        bindingBottomSheet.viewColorShopName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The picker opens at the pending prgColorShopName, which is the committed color
                // until a pick. The same holds for every swatch below.
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorShopName)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        // A pick changes only the pending color and its swatch; pressing the
                        // picker's cancel button leaves both as they were.
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorShopName = i
                            bindingBottomSheet.viewColorShopName.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorShopDesc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorShopDesc)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorShopDesc = i
                            bindingBottomSheet.viewColorShopDesc.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorMessTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorTopMess)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorTopMess = i
                            bindingBottomSheet.viewColorMessTop.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorMessEnd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorEndMess)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorEndMess = i
                            bindingBottomSheet.viewColorMessEnd.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorBankName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorBankName)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorBankName = i
                            bindingBottomSheet.viewColorBankName.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorBankAccName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorBankAccName)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorBankAccName = i
                            bindingBottomSheet.viewColorBankAccName.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorBankAccId.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorBankAccId)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorBankAccId = i
                            bindingBottomSheet.viewColorBankAccId.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorPpTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorPPTitle)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorPPTitle = i
                            bindingBottomSheet.viewColorPpTitle.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorPpId.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorPPId)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorPPId = i
                            bindingBottomSheet.viewColorPpId.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        // Picking here overwrites every pending color and every swatch at once. The separate
        // swatches can still be changed afterwards, before save.
        bindingBottomSheet.viewColorAllColor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorAll)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            // Recorded so that the next opening of the all-colors picker starts
                            // from this color.
                            prgColorAll = i
                            prgColorShopName = i
                            prgColorShopDesc = i
                            prgColorTopMess = i
                            prgColorEndMess = i
                            prgColorBankName = i
                            prgColorBankAccName = i
                            prgColorBankAccId = i
                            prgColorPPTitle = i
                            prgColorPPId = i

                            bindingBottomSheet.viewColorShopName.setBackgroundColor(i)
                            bindingBottomSheet.viewColorShopDesc.setBackgroundColor(i)
                            bindingBottomSheet.viewColorMessTop.setBackgroundColor(i)
                            bindingBottomSheet.viewColorMessEnd.setBackgroundColor(i)
                            bindingBottomSheet.viewColorBankName.setBackgroundColor(i)
                            bindingBottomSheet.viewColorBankAccName.setBackgroundColor(i)
                            bindingBottomSheet.viewColorBankAccId.setBackgroundColor(i)
                            bindingBottomSheet.viewColorPpTitle.setBackgroundColor(i)
                            bindingBottomSheet.viewColorPpId.setBackgroundColor(i)
                            bindingBottomSheet.viewColorAllColor.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        //Cerrar dialogo con el icono
        bindingBottomSheet.closeBottomsheetFontColor.setOnClickListener { dialogTextColor.dismiss() }

        //Guardar los colores y actualizar los layouts
        bindingBottomSheet.saveFontColor.setOnClickListener(object : View.OnClickListener {
            // Copies each pending color into its committed field, including the bank colors held
            // in Constants, then redraws. They reach spTextColor only on OK with the text tool.
            override fun onClick(p0: View?) {
                curColorShopName = prgColorShopName
                curColorShopDesc = prgColorShopDesc
                curColorTopMess = prgColorTopMess
                curColorEndMess = prgColorEndMess

                // The bank colors are written back to Constants because that is where the
                // committed bank colors are kept.
                Constants.curBankColorBankName = prgColorBankName
                Constants.curBankColorAccountName = prgColorBankAccName
                Constants.curBankColorAccountNumber = prgColorBankAccId
                curColorPPTitle = prgColorPPTitle
                curColorPPId = prgColorPPId
                curColorAll = prgColorAll

                UpDatePrgUi()
                dialogTextColor.dismiss()
            }
        })

        dialogTextColor.show()
    }

    /**
     * Lists the bundled fonts in a vertical list. A tap calls onFontSelected, which applies the
     * font and closes this dialog, so no save step exists here.
     */
    private fun ShowBottomSheetTextFont() {
        dialogFont = BottomSheetDialog(this)
        val binding = BottomsheetFontStyleBinding.inflate(layoutInflater)
        val root = binding.root
        dialogFont!!.setContentView(root)
        // Open the sheet fully expanded
        dialogFont!!.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Starts empty, so if listing the font folder throws, the sheet shows an empty list
        // instead of failing.
        var font = listOf<String>()

        try {
            // getFont lists assets/font. Each entry is a file name that later becomes the path
            // "font/<name>" for Typeface.createFromAsset.
            font = getFont(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The third argument sets this activity as listener, which routes a tapped font to
        // onFontSelected.
        val adapter = FontAdapter(this, font, this)
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerFont.setLayoutManager(mLayoutManager)
        binding.recyclerFont.setAdapter(adapter)
        binding.recyclerFont.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )

        binding.closeBottomsheetFontStyle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialogFont!!.dismiss()
            }
        })

        dialogFont!!.show()
    }

    /**
     * The size inputs are prefilled with the Float.toString form of each committed size, and save
     * parses them back. For example 18f is shown as "18.0" and read back as 18f.
     */
    private fun ShowBottomSheetTextSize() {
        val dialogSize = BottomSheetDialog(this)
        val binding = BottomsheetBankFontSizeBinding.inflate(layoutInflater)
        val root = binding.root
        dialogSize.setContentView(root)
        // Open the sheet fully expanded
        dialogSize.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        //initialize the edittext
        binding.etShopName.setText(curSizeShopName.toString())
        binding.etShopDesc.setText(curSizeShopDesc.toString())
        binding.etMessTop.setText(curSizeTopMess.toString())
        binding.etMessEnd.setText(curSizeEndMess.toString())
        binding.etBankName.setText(Constants.curBankSizeBankName.toString())
        binding.etBankAccName.setText(Constants.curBankSizeAccountName.toString())
        binding.etBankAccId.setText(Constants.curBankSizeAccountNumber.toString())
        binding.etPpTitle.setText(curSizePPTitle.toString())
        binding.etPpId.setText(curSizePPId.toString())


        binding.closeBottomsheetBankFontSize.setOnClickListener { dialogSize.dismiss() }

        binding.saveFontSize.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Each field must hold text that String.toFloat accepts; the fields are parsed one
                // after another in this order.
                curSizeShopName = binding.etShopName.text.toString().toFloat()
                curSizeShopDesc = binding.etShopDesc.text.toString().toFloat()
                curSizeTopMess = binding.etMessTop.text.toString().toFloat()
                curSizeEndMess = binding.etMessEnd.text.toString().toFloat()
                // The bank sizes are stored in Constants, next to the bank colors.
                Constants.curBankSizeBankName = binding.etBankName.text.toString().toFloat()
                Constants.curBankSizeAccountName = binding.etBankAccName.text.toString().toFloat()
                Constants.curBankSizeAccountNumber = binding.etBankAccId.text.toString().toFloat()
                curSizePPTitle = binding.etPpTitle.text.toString().toFloat()
                curSizePPId = binding.etPpId.text.toString().toFloat()

                // The new sizes appear on the card now and are written to spTextSize only on OK
                // with the text tool.
                UpDatePrgUi()
                dialogSize.dismiss()
            }
        })

        dialogSize.show()
    }

    // Applies the current background, logo, QR, promptpay, message and bank settings to the card preview
    // and rebuilds the bank list.
    private fun UpDatePrgUi() {

        // Views are looked up again on each redraw; this needs the card layout added in onCreate,
        // otherwise the lookups return null and the !! below throw.
        initViewCardLayout()

        // Option 0 shows the image view over the background, and option 1 paints viewBackground
        // and hides the image view. Any other value changes neither.
        if (curOptionBackground == 0) {

            ivCardBackground!!.visibility = View.VISIBLE
            try {
                // Passing null first clears the URI that ImageView remembers, so setting the same
                // URI again is not skipped as unchanged.
                ivCardBackground!!.setImageURI(null)
                ivCardBackground!!.setImageURI(Uri.parse(curPathBackground))
                // The decoded bitmap then replaces the URI image. Any failure, such as a path that
                // cannot be read, is only logged and leaves the image view as it is.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(curPathBackground))
                ivCardBackground!!.setImageBitmap(bitmap)
                ivCardBackground!!.scaleType = ImageView.ScaleType.FIT_XY
            } catch (e: Exception) {
                Log.d(TAG_LOGS, "Error Image Background : ${e.message}")
            }

        } else if (curOptionBackground == 1) {
            // The image view is hidden so that the solid color underneath can be seen.
            viewBackground!!.setBackgroundColor(curColorBackground1)
            ivCardBackground!!.visibility = View.GONE
        }

        // A single typeface, built from Constants.curBankFont, is used for every text drawn in
        // this pass.
        val tf = Typeface.createFromAsset(assets, "font/${Constants.curBankFont}")

        // The list is cleared before refilling, so entries that were turned off disappear and none
        // are duplicated.
        if (listBank.isNotEmpty())
            listBank.clear()

        // Set View Shop Name
        if (curVShopName) {
            tvShopName!!.visibility = View.VISIBLE
            tvShopName!!.text = strShopName
            tvShopName!!.typeface = tf
            tvShopName!!.setTextColor(curColorShopName)
            tvShopName!!.textSize = curSizeShopName

        } else {
            tvShopName!!.visibility = View.GONE
        }

        // Set View Shop Desc
        if (curVShopDesc) {
            tvShopDesc!!.visibility = View.VISIBLE
            tvShopDesc!!.text = strShopDesc
            tvShopDesc!!.typeface = tf
            tvShopDesc!!.setTextColor(curColorShopDesc)
            tvShopDesc!!.textSize = curSizeShopDesc
        } else {
            tvShopDesc!!.visibility = View.GONE
        }

        // Set View Logo
        if (curVShopLogo) {
            // The style picks the sample drawable, round or plain frame and size pairs; for
            // example style 5 at medium size gives a plain 444x250 px frame. A style outside 1..6
            // leaves the frame unchanged.
            lay_logo!!.visibility = View.VISIBLE

            when (curLogoStyle) {
                // Only style 1 passes true and so gets a CircleImageView; the other styles use a
                // plain ImageView.
                1 -> SetUpdateView(true, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_1_bank)

                2 -> SetUpdateView(false, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_2_bank)
                3 -> SetUpdateView(false, 240, 180, 333, 250, 427, 320, R.drawable.sample_logo_3_bank)
                4 -> SetUpdateView(false, 180, 240, 250, 333, 320, 427, R.drawable.sample_logo_4_bank)
                5 -> SetUpdateView(false, 267, 180, 444, 250, 569, 320, R.drawable.sample_logo_5_bank)
                6 -> SetUpdateView(false, 180, 267, 250, 444, 320, 569, R.drawable.sample_logo_6_bank)
            }

        } else {
            lay_logo!!.visibility = View.GONE
        }

        // Set View Promptpay QR
        if (curVPromptpayQR) {
            ppQR!!.visibility = View.VISIBLE
            // The QR is loaded from curPathQR with the img_qrcode drawable for loading and error
            // states, as in the edit sheet preview.
            Glide.with(this)
                    .load(curPathQR)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.img_qrcode)
                    .error(R.drawable.img_qrcode)
                    .into(ppQR!!)

        } else {
            ppQR!!.visibility = View.GONE
        }

        // Set View Promptpay ID
        if (curVPromptpayID) {
            ppId!!.visibility = View.VISIBLE
            ppTitle!!.visibility = View.VISIBLE
            ppId!!.text = strPromptpayID
            ppId!!.typeface = tf
            ppId!!.setTextColor(curColorPPId)
            ppId!!.textSize = curSizePPId
            ppTitle!!.typeface = tf
            ppTitle!!.setTextColor(curColorPPTitle)
            ppTitle!!.textSize = curSizePPTitle
        } else {
            ppId!!.visibility = View.GONE
            ppTitle!!.visibility = View.GONE
        }

        // Set View Promptpay Image
        if (curVPromptpayQR || curVPromptpayID) {
            ppImage!!.visibility = View.VISIBLE
        } else {
            ppImage!!.visibility = View.GONE
        }

        // Set View Top Message
        if (curVMessTop) {
            tvTopMess!!.visibility = View.VISIBLE
            tvTopMess!!.text = strMessTop
            tvTopMess!!.typeface = tf
            tvTopMess!!.setTextColor(curColorTopMess)
            tvTopMess!!.textSize = curSizeTopMess
        } else {
            tvTopMess!!.visibility = View.GONE
        }

        // Set View End Message
        if (curVMessEnd) {
            tvEndMess!!.visibility = View.VISIBLE
            tvEndMess!!.text = strMessEnd
            tvEndMess!!.typeface = tf
            tvEndMess!!.setTextColor(curColorEndMess)
            tvEndMess!!.textSize = curSizeEndMess
        } else {
            tvEndMess!!.visibility = View.GONE
        }


        // BBL
        if (curVBankBBL) {
            // Entries are added in a fixed order, BBL first and the two wallets last, whatever
            // order the switches were turned on in.
            listBank.add(BankItem(R.drawable.ic_bbl, getString(R.string.bank_bbl), strBankBBLName!!, strBankBBLId!!))
        }

        // KBANK
        if (curVBankKBANK) {
            listBank.add(BankItem(R.drawable.ic_kbank, getString(R.string.bank_kbank), strBankKBANKName!!, strBankKBANKId!!))
        }

        // KTB
        if (curVBankKTB) {
            listBank.add(BankItem(R.drawable.ic_ktb, getString(R.string.bank_ktb), strBankKTBName!!, strBankKTBId!!))
        }

        // TMB
        if (curVBankTMB) {
            listBank.add(BankItem(R.drawable.ic_tmb, getString(R.string.bank_tmb), strBankTMBName!!, strBankTMBId!!))
        }

        // SCB
        if (curVBankSCB) {
            listBank.add(BankItem(R.drawable.ic_scb, getString(R.string.bank_scb), strBankSCBName!!, strBankSCBId!!))
        }

        // BAY
        if (curVBankBAY) {
            listBank.add(BankItem(R.drawable.ic_bay, getString(R.string.bank_bay), strBankBAYName!!, strBankBAYId!!))
        }

        // KKP
        if (curVBankKKP) {
            listBank.add(BankItem(R.drawable.ic_kkp, getString(R.string.bank_kkp), strBankKKPName!!, strBankKKPId!!))
        }

        // CIMB
        if (curVBankCIMBT) {
            listBank.add(BankItem(R.drawable.ic_cimbt, getString(R.string.bank_cimbt), strBankCIMBTName!!, strBankCIMBTId!!))
        }

        // TISCO
        if (curVBankTISCO) {
            listBank.add(BankItem(R.drawable.ic_tisco, getString(R.string.bank_tisco), strBankTISCOName!!, strBankTISCOId!!))
        }

        // TBANK
        if (curVBankTBANK) {
            listBank.add(BankItem(R.drawable.ic_tbank, getString(R.string.bank_tbank), strBankTBANKName!!, strBankTBANKId!!))
        }

        // UOBT
        if (curVBankUOBT) {
            listBank.add(BankItem(R.drawable.ic_uobt, getString(R.string.bank_uobt), strBankUOBTName!!, strBankUOBTId!!))
        }

        // BAAC
        if (curVBankBAAC) {
            listBank.add(BankItem(R.drawable.ic_baac, getString(R.string.bank_baac), strBankBAACName!!, strBankBAACId!!))
        }

        // GSB
        if (curVBankGSB) {
            listBank.add(BankItem(R.drawable.ic_gsb, getString(R.string.bank_gsb), strBankGSBName!!, strBankGSBId!!))
        }

        // GHB
        if (curVBankGHB) {
            listBank.add(BankItem(R.drawable.ic_ghb, getString(R.string.bank_ghb), strBankGHBName!!, strBankGHBId!!))
        }

        // ISBT
        if (curVBankISBT) {
            listBank.add(BankItem(R.drawable.ic_isbt, getString(R.string.bank_isbt), strBankISBTName!!, strBankISBTId!!))
        }

        // WalletTrue
        if (curVWalletTrue) {
            listBank.add(BankItem(R.drawable.ic_true_wallet, getString(R.string.wallet_true), strWalletTrueName!!, strWalletTrueId!!))
        }

        // WalletAirPay
        if (curVWalletAirPay) {
            listBank.add(BankItem(R.drawable.ic_air_pay, getString(R.string.wallet_airpay), strWalletAirPayName!!, strWalletAirPayId!!))
        }

        // A new vertical LinearLayoutManager and a new adapter over listBank are attached on each
        // redraw that has at least one entry.
        if (listBank.size > 0) {

            // Setting RecycleView
            rvBank!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // The adapter receives the same listBank instance, not a copy, so the next redraw's
            // clear and refill change the data it holds.
            adapter = BankItemAdapter(this, listBank)
            rvBank!!.adapter = adapter
            adapter!!.notifyDataSetChanged()

        }

    }

    /**
     * Sizes the logo frame with LayoutParams in pixels, removes the previous logo view, and
     * attaches a newly created one. It records the size for persistence and loads either the
     * user's logo or the sample drawable passed in through logo.
     */
    private fun UpdateLogoView(b: Boolean, w: Int, h: Int, logo: Int) {
        curLogoW = w
        curLogoH = h
        // RelativeLayout.LayoutParams takes pixels, so for example 250x250 stays 250 px on every
        // screen density.
        val params = RelativeLayout.LayoutParams(w, h)
        frame_logo!!.layoutParams = params
        // The old child is removed first, because each call adds a new view and the frame would
        // otherwise pile them up.
        frame_logo!!.removeAllViews()
        // b selects the round CircleImageView; false uses a plain ImageView that keeps the image's
        // own shape.
        if (b) {
            // With no stored logo path the style's sample drawable is shown; any other path is
            // handed to Glide, with disk caching off so a replaced file is read fresh.
            if (curPathLogo == "") {
                circleLogoImage = CircleImageView(this)
                circleLogoImage!!.setImageResource(0)
                Glide.with(this).load(logo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(circleLogoImage!!)
            } else {
                circleLogoImage = CircleImageView(this)
                circleLogoImage!!.setImageResource(0)
                Glide.with(this).load(curPathLogo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(circleLogoImage!!)
            }
            frame_logo!!.addView(circleLogoImage)
        } else {
            if (curPathLogo == "") {
                logoImage = ImageView(this)
                logoImage!!.setImageResource(0)
                Glide.with(this).load(logo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(logoImage!!)
            } else {
                logoImage = ImageView(this)
                logoImage!!.setImageResource(0)
                Glide.with(this).load(curPathLogo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(logoImage!!)
            }
            frame_logo!!.addView(logoImage)
        }
    }

    /**
     * Reloads every setting from preferences into the cur* and prg* fields, then draws the card.
     * Cancel and OK both call it, so it discards any change made by a sheet but not yet persisted.
     */
    private fun UpdateMainUi() {

        initViewCardLayout()

        // PREF VISIBILITY
        curVShopLogo = spOption!!.getBoolean("view_shop_logo", true)
        curVShopName = spOption!!.getBoolean("view_shop_name", true)
        curVShopDesc = spOption!!.getBoolean("view_shop_desc", true)
        curVBankBBL = spOption!!.getBoolean("view_bank_bbl", true)
        curVBankKBANK = spOption!!.getBoolean("view_bank_kbank", true)
        curVBankKTB = spOption!!.getBoolean("view_bank_ktb", true)
        curVBankTMB = spOption!!.getBoolean("view_bank_tmb", false)
        curVBankSCB = spOption!!.getBoolean("view_bank_scb", true)
        curVBankBAY = spOption!!.getBoolean("view_bank_bay", false)
        curVBankKKP = spOption!!.getBoolean("view_bank_kkp", false)
        curVBankCIMBT = spOption!!.getBoolean("view_bank_cimbt", false)
        curVBankTISCO = spOption!!.getBoolean("view_bank_tisco", false)
        curVBankTBANK = spOption!!.getBoolean("view_bank_tbank", false)
        curVBankUOBT = spOption!!.getBoolean("view_bank_uobt", false)
        curVBankBAAC = spOption!!.getBoolean("view_bank_baac", false)
        curVBankGSB = spOption!!.getBoolean("view_bank_gsb", false)
        curVBankGHB = spOption!!.getBoolean("view_bank_ghb", false)
        curVBankISBT = spOption!!.getBoolean("view_bank_isbt", false)
        curVWalletTrue = spOption!!.getBoolean("view_wallet_true", false)
        curVWalletAirPay = spOption!!.getBoolean("view_wallet_airpay", false)
        curVPromptpayQR = spOption!!.getBoolean("view_promptpay_qr", true)
        curVPromptpayID = spOption!!.getBoolean("view_promptpay_id", true)
        curVMessTop = spOption!!.getBoolean("view_mess_top", true)
        curVMessEnd = spOption!!.getBoolean("view_mess_end", true)

        // The prg* fields start from the values loaded here; the option sheet copies them again
        // each time it opens.
        prgVShopLogo = curVShopLogo
        prgVShopName = curVShopName
        prgVShopDesc = curVShopDesc
        prgVBankBBL = curVBankBBL
        prgVBankKBANK = curVBankKBANK
        prgVBankKTB = curVBankKTB
        prgVBankTMB = curVBankTMB
        prgVBankSCB = curVBankSCB
        prgVBankBAY = curVBankBAY
        prgVBankKKP = curVBankKKP
        prgVBankCIMBT = curVBankCIMBT
        prgVBankTISCO = curVBankTISCO
        prgVBankTBANK = curVBankTBANK
        prgVBankUOBT = curVBankUOBT
        prgVBankBAAC = curVBankBAAC
        prgVBankGSB = curVBankGSB
        prgVBankGHB = curVBankGHB
        prgVBankISBT = curVBankISBT
        prgVWalletTrue = curVWalletTrue
        prgVWalletAirPay = curVWalletAirPay
        prgVPromptpayQR = curVPromptpayQR
        prgVPromptpayID = curVPromptpayID
        prgVMessTop = curVMessTop
        prgVMessEnd = curVMessEnd

        // PREF DETAIL
        strShopName = spDetail!!.getString("detail_shop_name", getString(R.string.option_shop))
        strShopDesc = spDetail!!.getString("detail_shop_desc", getString(R.string.company_desc))
        strBankBBLName =
            spDetail!!.getString("detail_bank_bbl_name", getString(R.string.sample_account_name))
        strBankBBLId =
            spDetail!!.getString("detail_bank_bbl_id", getString(R.string.sample_account_number))
        strBankKBANKName =
            spDetail!!.getString("detail_bank_kbank_name", getString(R.string.sample_account_name))
        strBankKBANKId =
            spDetail!!.getString("detail_bank_kbank_id", getString(R.string.sample_account_number))
        strBankKTBName =
            spDetail!!.getString("detail_bank_ktb_name", getString(R.string.sample_account_name))
        strBankKTBId =
            spDetail!!.getString("detail_bank_ktb_id", getString(R.string.sample_account_number))
        strBankTMBName =
            spDetail!!.getString("detail_bank_tmb_name", getString(R.string.sample_account_name))
        strBankTMBId =
            spDetail!!.getString("detail_bank_tmb_id", getString(R.string.sample_account_number))
        strBankSCBName =
            spDetail!!.getString("detail_bank_scb_name", getString(R.string.sample_account_name))
        strBankSCBId =
            spDetail!!.getString("detail_bank_scb_id", getString(R.string.sample_account_number))
        strBankBAYName =
            spDetail!!.getString("detail_bank_bay_name", getString(R.string.sample_account_name))
        strBankBAYId =
            spDetail!!.getString("detail_bank_bay_id", getString(R.string.sample_account_number))
        strBankKKPName =
            spDetail!!.getString("detail_bank_kkp_name", getString(R.string.sample_account_name))
        strBankKKPId =
            spDetail!!.getString("detail_bank_kkp_id", getString(R.string.sample_account_number))
        strBankCIMBTName =
            spDetail!!.getString("detail_bank_cimbt_name", getString(R.string.sample_account_name))
        strBankCIMBTId =
            spDetail!!.getString("detail_bank_cimbt_id", getString(R.string.sample_account_number))
        strBankTISCOName =
            spDetail!!.getString("detail_bank_tisco_name", getString(R.string.sample_account_name))
        strBankTISCOId =
            spDetail!!.getString("detail_bank_tisco_id", getString(R.string.sample_account_number))
        strBankTBANKName =
            spDetail!!.getString("detail_bank_tbank_name", getString(R.string.sample_account_name))
        strBankTBANKId =
            spDetail!!.getString("detail_bank_tbank_id", getString(R.string.sample_account_number))
        strBankUOBTName =
            spDetail!!.getString("detail_bank_uobt_name", getString(R.string.sample_account_name))
        strBankUOBTId =
            spDetail!!.getString("detail_bank_uobt_id", getString(R.string.sample_account_number))
        strBankBAACName =
            spDetail!!.getString("detail_bank_baac_name", getString(R.string.sample_account_name))
        strBankBAACId =
            spDetail!!.getString("detail_bank_baac_id", getString(R.string.sample_account_number))
        strBankGSBName =
            spDetail!!.getString("detail_bank_gsb_name", getString(R.string.sample_account_name))
        strBankGSBId =
            spDetail!!.getString("detail_bank_gsb_id", getString(R.string.sample_account_number))
        strBankGHBName =
            spDetail!!.getString("detail_bank_ghb_name", getString(R.string.sample_account_name))
        strBankGHBId =
            spDetail!!.getString("detail_bank_ghb_id", getString(R.string.sample_account_number))
        strBankISBTName =
            spDetail!!.getString("detail_bank_isbt_name", getString(R.string.sample_account_name))
        strBankISBTId =
            spDetail!!.getString("detail_bank_isbt_id", getString(R.string.sample_account_number))
        strWalletTrueName =
            spDetail!!.getString("detail_wallet_true_name", getString(R.string.sample_account_name))
        strWalletTrueId =
            spDetail!!.getString("detail_wallet_true_id", getString(R.string.sample_account_number))
        strWalletAirPayName = spDetail!!.getString(
            "detail_wallet_airpay_name",
            getString(R.string.sample_account_name)
        )
        strWalletAirPayId = spDetail!!.getString(
            "detail_wallet_airpay_id",
            getString(R.string.sample_account_number)
        )

        strMessTop = spDetail!!.getString("detail_mess_top", getString(R.string.bank_top_mess))
        strMessEnd = spDetail!!.getString("detail_mess_end", getString(R.string.end_mess))
        strPromptpayID = spDetail!!.getString("detail_promptpay_id", getString(R.string.sample_pp_id))
        // The QR path has no resource default; until one is saved, the QR view shows the
        // img_qrcode placeholder.
        curPathQR = spDetail!!.getString("detail_promptpay_qr", "")


        // PREF FONT
        Constants.curBankFont = spFont!!.getString("font_style", "font0.ttf")
        val tfCurFont = Typeface.createFromAsset(assets, "font/" + Constants.curBankFont)

        // PREF COLOR
        curColorShopName = spTextColor!!.getInt("fontcolor_shop_name", Color.BLACK)
        curColorShopDesc = spTextColor!!.getInt("fontcolor_shop_desc", Color.BLACK)
        curColorTopMess = spTextColor!!.getInt("fontcolor_top_mess", Color.BLACK)
        curColorEndMess = spTextColor!!.getInt("fontcolor_end_mess", Color.BLACK)
        curColorPPTitle = spTextColor!!.getInt("fontcolor_pp_title", Color.BLACK)
        curColorPPId = spTextColor!!.getInt("fontcolor_pp_id", Color.BLACK)
        Constants.curBankColorBankName = spTextColor!!.getInt("fontcolor_bank_name", Color.BLACK)
        Constants.curBankColorAccountName =
            spTextColor!!.getInt("fontcolor_bank_acc_name", Color.BLACK)
        Constants.curBankColorAccountNumber =
            spTextColor!!.getInt("fontcolor_bank_acc_id", Color.BLACK)
        curColorAll = spTextColor!!.getInt("fontcolor_all", Color.BLACK)

        prgColorShopName = curColorShopName
        prgColorShopDesc = curColorShopDesc
        prgColorTopMess = curColorTopMess
        prgColorEndMess = curColorEndMess
        prgColorPPTitle = curColorPPTitle
        prgColorPPId = curColorPPId
        prgColorBankName = Constants.curBankColorBankName
        prgColorBankAccName = Constants.curBankColorAccountName
        prgColorBankAccId = Constants.curBankColorAccountNumber
        prgColorAll = this.curColorAll

        // Default sizes in sp: 22 for the shop name, 20 for its description, 18 for messages,
        // PromptPay texts and bank names, and 16 for account names and numbers.
        curSizeShopName = spTextSize!!.getFloat("fontsize_shop_name", 22f)
        curSizeShopDesc = spTextSize!!.getFloat("fontsize_shop_desc", 20f)
        curSizeTopMess = spTextSize!!.getFloat("fontsize_top_mess", 18f)
        curSizeEndMess = spTextSize!!.getFloat("fontsize_end_mess", 18f)
        curSizePPTitle = spTextSize!!.getFloat("fontsize_pp_title", 18f)
        curSizePPId = spTextSize!!.getFloat("fontsize_pp_id", 18f)
        Constants.curBankSizeBankName = spTextSize!!.getFloat("fontsize_bank_name", 18f)
        Constants.curBankSizeAccountName = spTextSize!!.getFloat("fontsize_bank_acc_name", 16f)
        Constants.curBankSizeAccountNumber = spTextSize!!.getFloat("fontsize_bank_acc_id", 16f)

        // PREF LOGO
        curPathLogo = spImageLogo!!.getString("path_logo", "")
        oldPathLogo = curPathLogo

        // Defaults to small size and style 1, the round frame at 180x180 px.
        curLogoSize = spImageLogo!!.getInt("logo_size", 0)
        curLogoStyle = spImageLogo!!.getInt("logo_style", 1)

        // PREF BACKGROUND
        curOptionBackground = spBackground!!.getInt("option_background", 1)
        curPathBackground = spBackground!!.getString("path_background", "")
        curColorBackground1 = spBackground!!.getInt("color_backgroung_1", Color.WHITE)

        // The old* snapshots mark the files in use right now; OK deletes them when listCache
        // supplies a replacement.
        oldPathBackground = curPathBackground
        prgColorBackground1 = curColorBackground1
        oldPathQR = curPathQR

        // From here on the drawing repeats UpDatePrgUi with the freshly loaded values, so a change
        // to the card drawing in one method has to be made in the other as well.
        if (curOptionBackground == 0) {
            // Image Background
            ivCardBackground!!.visibility = View.VISIBLE
            try {
                ivCardBackground!!.setImageURI(null)
                ivCardBackground!!.setImageURI(Uri.parse(curPathBackground))
                val bitmap = MediaStore.Images.Media.getBitmap(
                    this.contentResolver,
                    Uri.parse(curPathBackground)
                )
                ivCardBackground!!.setImageBitmap(bitmap)
                ivCardBackground!!.scaleType = ImageView.ScaleType.FIT_XY
            } catch (e:Exception){
                Log.d(TAG_LOGS, "Error Image Background : " + e.message )
            }
        } else if (curOptionBackground == 1) {
            // Color Background
            viewBackground!!.setBackgroundColor(curColorBackground1)
            ivCardBackground!!.visibility = View.GONE
        }

        if (listBank.isNotEmpty()) {
            listBank.clear()
        }
        if (curVShopName) {
            tvShopName!!.visibility = View.VISIBLE
            tvShopName!!.text = strShopName
            tvShopName!!.typeface = tfCurFont
            tvShopName!!.setTextColor(curColorShopName)
            tvShopName!!.textSize = curSizeShopName
        } else {
            tvShopName!!.visibility = View.GONE
        }
        if (curVShopDesc) {
            tvShopDesc!!.visibility = View.VISIBLE
            tvShopDesc!!.text = strShopDesc
            tvShopDesc!!.typeface = tfCurFont
            tvShopDesc!!.setTextColor(curColorShopDesc)
            tvShopDesc!!.textSize = curSizeShopDesc
        } else {
            tvShopDesc!!.visibility = View.GONE
        }
        // Style dimensions match those in UpDatePrgUi, for example style 4 small is 180x240 px.
        if (curVShopLogo) {
            lay_logo!!.visibility = View.VISIBLE
            when (curLogoStyle) {
                1 -> SetUpdateView(
                    true,
                    180,
                    180,
                    250,
                    250,
                    320,
                    320,
                    R.drawable.sample_logo_1_bank
                )
                2 -> SetUpdateView(
                    false,
                    180,
                    180,
                    250,
                    250,
                    320,
                    320,
                    R.drawable.sample_logo_2_bank
                )
                3 -> SetUpdateView(
                    false,
                    240,
                    180,
                    333,
                    250,
                    427,
                    320,
                    R.drawable.sample_logo_3_bank
                )
                4 -> SetUpdateView(
                    false,
                    180,
                    240,
                    250,
                    333,
                    320,
                    427,
                    R.drawable.sample_logo_4_bank
                )
                5 -> SetUpdateView(
                    false,
                    267,
                    180,
                    444,
                    250,
                    569,
                    320,
                    R.drawable.sample_logo_5_bank
                )
                6 -> SetUpdateView(
                    false,
                    180,
                    267,
                    250,
                    444,
                    320,
                    569,
                    R.drawable.sample_logo_6_bank
                )
            }
        } else {
            lay_logo!!.visibility = View.GONE
        }
        if (curVPromptpayQR) {
            // Promptpay QR View
            ppQR!!.visibility = View.VISIBLE
            Glide.with(this)
                .load(curPathQR)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.img_qrcode)
                .error(R.drawable.img_qrcode)
                .into(ppQR!!)
        } else {
            ppQR!!.visibility = View.GONE
        }
        if (curVPromptpayID) {
            // Promptpay Title & ID View
            ppId!!.visibility = View.VISIBLE
            ppTitle!!.visibility = View.VISIBLE
            ppId!!.text = strPromptpayID
            ppId!!.typeface = tfCurFont
            ppId!!.setTextColor(curColorPPId)
            ppId!!.textSize = curSizePPId
            ppTitle!!.typeface = tfCurFont
            ppTitle!!.setTextColor(curColorPPTitle)
            ppTitle!!.textSize = curSizePPTitle
        } else {
            ppId!!.visibility = View.GONE
            ppTitle!!.visibility = View.GONE
        }
        if (curVPromptpayQR || curVPromptpayID) {
            ppImage!!.visibility = View.VISIBLE
        } else {
            ppImage!!.visibility = View.GONE
        }
        if (curVMessTop) {
            tvTopMess!!.visibility = View.VISIBLE
            tvTopMess!!.text = strMessTop
            tvTopMess!!.typeface = tfCurFont
            tvTopMess!!.setTextColor(curColorTopMess)
            tvTopMess!!.textSize = curSizeTopMess
        } else {
            tvTopMess!!.visibility = View.GONE
        }
        if (curVMessEnd) {
            tvEndMess!!.visibility = View.VISIBLE
            tvEndMess!!.text = strMessEnd
            tvEndMess!!.typeface = tfCurFont
            tvEndMess!!.setTextColor(curColorEndMess)
            tvEndMess!!.textSize = curSizeEndMess
        } else {
            tvEndMess!!.visibility = View.GONE
        }

        // Same fixed bank order as in UpDatePrgUi, so both methods show the entries in the same
        // sequence.
        if (curVBankBBL) {
            listBank.add(
                BankItem(
                    R.drawable.ic_bbl,
                    getString(R.string.bank_bbl),
                    strBankBBLName!!,
                    strBankBBLId!!
                )
            )
        }
        if (curVBankKBANK) {
            listBank.add(
                BankItem(
                    R.drawable.ic_kbank,
                    getString(R.string.bank_kbank),
                    strBankKBANKName!!,
                    strBankKBANKId!!
                )
            )
        }
        if (curVBankKTB) {
            listBank.add(
                BankItem(
                    R.drawable.ic_ktb,
                    getString(R.string.bank_ktb),
                    strBankKTBName!!,
                    strBankKTBId!!
                )
            )
        }
        if (curVBankTMB) {
            listBank.add(
                BankItem(
                    R.drawable.ic_tmb,
                    getString(R.string.bank_tmb),
                    strBankTMBName!!,
                    strBankTMBId!!
                )
            )
        }
        if (curVBankSCB) {
            listBank.add(
                BankItem(
                    R.drawable.ic_scb,
                    getString(R.string.bank_scb),
                    strBankSCBName!!,
                    strBankSCBId!!
                )
            )
        }
        if (curVBankBAY) {
            listBank.add(
                BankItem(
                    R.drawable.ic_bay,
                    getString(R.string.bank_bay),
                    strBankBAYName!!,
                    strBankBAYId!!
                )
            )
        }
        if (curVBankKKP) {
            listBank.add(
                BankItem(
                    R.drawable.ic_kkp,
                    getString(R.string.bank_kkp),
                    strBankKKPName!!,
                    strBankKKPId!!
                )
            )
        }
        if (curVBankCIMBT) {
            listBank.add(
                BankItem(
                    R.drawable.ic_cimbt,
                    getString(R.string.bank_cimbt),
                    strBankCIMBTName!!,
                    strBankCIMBTId!!
                )
            )
        }
        if (curVBankTISCO) {
            listBank.add(
                BankItem(
                    R.drawable.ic_tisco,
                    getString(R.string.bank_tisco),
                    strBankTISCOName!!,
                    strBankTISCOId!!
                )
            )
        }
        if (curVBankTBANK) {
            listBank.add(
                BankItem(
                    R.drawable.ic_tbank,
                    getString(R.string.bank_tbank),
                    strBankTBANKName!!,
                    strBankTBANKId!!
                )
            )
        }
        if (curVBankUOBT) {
            listBank.add(
                BankItem(
                    R.drawable.ic_uobt,
                    getString(R.string.bank_uobt),
                    strBankUOBTName!!,
                    strBankUOBTId!!
                )
            )
        }
        if (curVBankBAAC) {
            listBank.add(
                BankItem(
                    R.drawable.ic_baac,
                    getString(R.string.bank_baac),
                    strBankBAACName!!,
                    strBankBAACId!!
                )
            )
        }
        if (curVBankGSB) {
            listBank.add(
                BankItem(
                    R.drawable.ic_gsb,
                    getString(R.string.bank_gsb),
                    strBankGSBName!!,
                    strBankGSBId!!
                )
            )
        }
        if (curVBankGHB) {
            listBank.add(
                BankItem(
                    R.drawable.ic_ghb,
                    getString(R.string.bank_ghb),
                    strBankGHBName!!,
                    strBankGHBId!!
                )
            )
        }
        if (curVBankISBT) {
            listBank.add(
                BankItem(
                    R.drawable.ic_isbt,
                    getString(R.string.bank_isbt),
                    strBankISBTName!!,
                    strBankISBTId!!
                )
            )
        }
        if (curVWalletTrue) {
            listBank.add(
                BankItem(
                    R.drawable.ic_true_wallet,
                    getString(R.string.wallet_true),
                    strWalletTrueName!!,
                    strWalletTrueId!!
                )
            )
        }
        if (curVWalletAirPay) {
            listBank.add(
                BankItem(
                    R.drawable.ic_air_pay,
                    getString(R.string.wallet_airpay),
                    strWalletAirPayName!!,
                    strWalletAirPayId!!
                )
            )
        }

        // As in UpDatePrgUi, a new layout manager and adapter are attached only when at least one
        // entry is selected.
        if (listBank.size > 0) {
            rvBank!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = BankItemAdapter(this, listBank)
            rvBank!!.adapter = adapter
            adapter!!.notifyDataSetChanged()
        }


    }

    /**
     * Starts UCrop on source with the given aspect ratio, writing a PNG of at most 1000x1000 px
     * into the cache directory. The result comes back in onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    private fun cropImage(source: Uri, ratioX: Int, ratioY: Int) {
        // The millisecond timestamp gives each crop output its own file name, so a second crop
        // does not overwrite the first.
        val destination = Uri.fromFile(
            File(
                cacheDir,
                "cacheImageCrop" + System.currentTimeMillis() + ".png"
            )
        )
        // The output path is recorded before cropping starts, so OK or Cancel deletes the file
        // even if the crop is abandoned.
        listCache.add(destination.path)

        val options = UCrop.Options()
        options.setCompressionQuality(IMAGE_COMPRESSION)
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        // The ratio is passed as floats; for example logo style 3 passes 4 and 3, which locks the
        // crop to 4:3.
        options.withAspectRatio(ratioX.toFloat(), ratioY.toFloat())
        // Caps the crop result at 1000x1000 px, the same limit launchCameraIntent asks
        // ImagePickerActivity to use.
        options.withMaxResultSize(1000, 1000)

        UCrop.of(source, destination)
            .withOptions(options)
            .start(this)
    }

    /**
     * Works out the screen width in dp for an anchored adaptive banner: for example 1080 px at
     * density 2.625 gives 411 dp after truncation.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Dividing pixels by density converts to dp, the unit that
        // getCurrentOrientationAnchoredAdaptiveBannerAdSize expects for its width.
        val adWidth = (widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Lists the file names in assets/background. The !! throws if the listing returns null; an
     * IOException is left to the caller, which catches it.
     */
    @Throws(IOException::class)
    private fun getBackgroung(context: Context): List<String> {
        return context.assets.list("background")!!.toList()
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out, because Bitmap.createBitmap throws for a width or height of zero.
     */
    private fun getBitmapFromView(view: View?): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap = Bitmap.createBitmap(view!!.width, view.height, Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Get the view's background
        val bgDrawable = view.background
        // The view's own background is drawn first, or white when it has none, and then the view
        // itself is drawn on top.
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

    /**
     * Lists the file names in assets/font for the font sheet; the !! throws if the listing returns
     * null.
     */
    @Throws(IOException::class)
    private fun getFont(context: Context): List<String> {
        return context.assets.list("font")!!.toList()
    }

    private fun getMainImageWidth(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Binds the card's views by id from the activity's view tree. This only finds them after
     * onCreate has added bank_1 to cardContainer, and every redraw calls it before touching the
     * views.
     */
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

    /**
     * Opens ImagePickerActivity for the camera (option 0) with crop extras that depend on the
     * active tool. The chosen image returns to onActivityResult under REQUEST_IMAGE.
     */
    private fun launchCameraIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // toolCurrent is 1 for information, 3 for text, 4 for image and 5 for background; only 4
        // and 5 get a fixed ratio here, and any other value falls into the else branch with 0 and
        // 0.
        when (toolCurrent) {
            4 -> {
                when (curLogoStyle) {
                    // Styles 1 and 2 are square logos, so they lock 1:1.
                    1,
                    2 -> {

                        // image aspect ratio
                        intent.putExtra("lock_aspect_ratio", true)
                        intent.putExtra("aspect_ratio_x", 1)
                        intent.putExtra("aspect_ratio_Y", 1)

                    }
                    // Style 3 locks 4:3, the same proportion as its 240x180 px small frame.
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

            // The background ratio uses the raw pixel width and height of viewBackground, so the
            // crop follows the card's on-screen proportions.
            5 -> {

                // image aspect ratio
                intent.putExtra("lock_aspect_ratio", true)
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
        // Together with set_bitmap_max_width_height, this caps the picked camera image at
        // 1000x1000 px.
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)

        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Opens ImagePickerActivity for the gallery (option 1) with the same logo ratios as the camera
     * path, plus a 1:1 case for the information tool that showQRPickerOption reaches.
     */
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

            // Same background ratio as the camera path, but in hundreds of pixels.
            5 -> {

                // image aspect ratio
                intent.putExtra("lock_aspect_ratio", true)
                // Integer division truncates: a 1080x720 px view gives 10:7 here rather than 3:2.
                intent.putExtra("aspect_ratio_x", viewBackground!!.width/100)
                intent.putExtra("aspect_ratio_Y", viewBackground!!.height/100)

            }

            // The information tool picks QR images, so the crop is locked square.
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
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Builds a plain AdRequest and starts the banner load once its adaptive size is set.
     */
    private fun loadBanner() {
        val adRequestBuilder = AdRequest.Builder()
        val adRequest: AdRequest = adRequestBuilder.build()

        val adSize = getAdSize()
        // The size must be set before loadAd, as AdView requires a size before its first load.
        adView!!.setAdSize(adSize)
        // Start loading the ad in the background.
        adView!!.loadAd(adRequest)
    }

    /**
     * Opens this app's details page in system settings, where permanently denied permissions can
     * be granted by hand.
     */
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        // onActivityResult has no branch for request code 101, so returning from settings changes
        // nothing here.
        startActivityForResult(intent, 101)
    }

    /**
     * Returns null when writing fails; only a written file is scanned and returned.
     */
    private fun saveBitMap(context: Context, drawView: View?): File? {
        // Renders drawView into a file in the public Pictures directory, in a subfolder named by
        // directory_name_bank. It returns null on an IOException while writing, and otherwise asks
        // the media scanner to index the file before returning it.
        val pictureDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            getString(R.string.directory_name_bank)
        )

        // mkdirs creates any missing parent folders; its result is not checked, and a failure
        // shows up later as the IOException handled below.
        if (!pictureDir.exists())
            pictureDir.mkdirs()

        // The millisecond timestamp gives each saved card its own file name.
        val fileName = pictureDir.path + File.separator + System.currentTimeMillis() + ".jpg"
        val pictureFile = File(fileName)

        val bitmap = getBitmapFromView(drawView)
        try {
            // createNewFile returns false for a file that already exists but does not throw, so
            // the write below still goes ahead.
            pictureFile.createNewFile()
            val oStream = FileOutputStream(pictureFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_COMPRESSION, oStream)
            oStream.flush()
            oStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue saving the image.")
            // On failure the scan is skipped, so the caller's null check is enough to know that
            // nothing was indexed.
            return null
        }

        // Scanning makes the new file visible in gallery apps without waiting for the next full
        // media scan.
        scanGallery(context, pictureFile.absolutePath)
        return pictureFile
    }

    /**
     * Saves the card on the calling thread: the progress dialog is shown, the bitmap is drawn and
     * written, and the dialog is cancelled within this same call. A Snackbar then reports success
     * or failure.
     */
    private fun saveCard(){
        pd = ProgressDialog(this)
        pd!!.setMessage(getResources().getString(R.string.saving_img))
        pd!!.show()

        // root_card is the view captured, so the sub-toolbar and menus are not part of the image.
        val savedFile = saveBitMap(this, root_card)

        if (savedFile != null) {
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

    /**
     * Starts a media scan for the one path; the completion callback is ignored and any exception
     * is only logged.
     */
    private fun scanGallery(cntx: Context, path: String) {
        try {
            MediaScannerConnection.scanFile(cntx, arrayOf(path), null) { _, _ -> }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue scanning gallery.")
        }
    }

    /**
     * Shows the bundled background images in a two-column grid. A tap calls onBackgroundSelected,
     * which copies the asset, starts a crop and dismisses this dialog.
     */
    private fun showBottomSheetOfflineAssets() {
        dialogBGOffline = BottomSheetDialog(this)
        val sheetBinding = BottomsheetBackgroundOfflineBinding.inflate(layoutInflater)
        val view = sheetBinding.root
        dialogBGOffline!!.setContentView(view)

        dialogBGOffline!!.setOnShowListener(BottomSheetExpandListener)

        // Starts empty, so a failure to list assets/background shows an empty grid.
        var assets: List<String> = ArrayList()
        try {
            assets = getBackgroung(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val adapter = BackgroundAdapter(this, assets, this)

        // Two columns per row in the grid of background thumbnails.
        val layManager = GridLayoutManager(this, 2)

        sheetBinding.recyclerBackground.layoutManager = layManager
        sheetBinding.recyclerBackground.adapter = adapter

        sheetBinding.closeBottomsheetBackgroundImage.setOnClickListener {
            dialogBGOffline!!.dismiss()
        }

        dialogBGOffline!!.show()
    }

    /**
     * Offers camera, gallery or bundled assets; each choice is routed to the matching launcher,
     * which reads toolCurrent to pick the crop ratio.
     */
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

    /**
     * Asks for CAMERA and WRITE_EXTERNAL_STORAGE before offering the QR picker. The rationale
     * callback continues the request without extra explanation.
     */
    private fun showPickerQRCode() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // The picker opens only when both permissions are granted; if either is
                    // permanently denied, the settings dialog is shown instead.
                    if (report.areAllPermissionsGranted()) showQRPickerOption()
                    if (report.isAnyPermissionPermanentlyDenied) showSettingsDialog()
                }
            }).check()
    }

    /**
     * Offers camera or gallery for the logo; the crop ratio follows curLogoStyle because
     * toolCurrent is 4 at this point.
     */
    private fun showProfilePickerOption() {
        showImagePickerProfile(this, object : PickerProfileListener {
            override fun onChooseGallerySelected() {
                launchGalleryIntent()
            }

            override fun onTakeCameraSelected() {
                launchCameraIntent()
            }
        })
    }

    /**
     * Only the gallery is offered for a QR image; launchGalleryIntent locks it to 1:1 because
     * toolCurrent is 1.
     */
    private fun showQRPickerOption() {
        showImagePickerQR(this, object : PickerQRListener {
            override fun onChooseGallerySelected() {
                launchGalleryIntent()
            }
        })
    }

    /**
     * Explains the missing permissions; the positive button leads to openSettings and the negative
     * one just closes the dialog.
     */
    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_permission_title))
        builder.setMessage(getString(R.string.dialog_permission_message))
        builder.setPositiveButton(
            getString(R.string.go_to_settings)
        ) { dialog, _ ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton(
            getString(android.R.string.cancel)
        ) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * Handles two independent results: images from ImagePickerActivity under REQUEST_IMAGE, routed
     * by toolCurrent, and UCrop output, which is applied only to backgrounds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("444555", "tool current : $toolCurrent")

        // handle the returned image path
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker returns a Uri in the "path" extra. Its toString is used for display,
            // while its file path is recorded in listCache for deletion or reuse on OK.
            val resultUri = data!!.getParcelableExtra<Uri>("path")
            // toolCurrent tells which image was being picked, because every tool shares the same
            // request code.
            when (toolCurrent) {
                // A new logo is drawn at once. OK on the image tool later replaces curPathLogo
                // with the last path in listCache.
                4 -> {
                    curPathLogo = resultUri.toString()
                    listCache.add(resultUri!!.path)
                    UpDatePrgUi()
                }
                // A new background is drawn at once; OK on the background tool persists the last
                // path in listCache.
                5 -> {
                    curPathBackground = resultUri.toString()
                    listCache.add(resultUri!!.path)
                    UpDatePrgUi()
                }
                // For a QR, only the edit sheet's preview is refreshed. The card shows the new QR
                // at the next redraw, and bindingEditInfo is set because the picker was opened
                // from that sheet.
                1 -> {
                    curPathQR = resultUri.toString()
                    listCache.add(resultUri!!.path)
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
            // The crop output is the destination that cropImage already recorded in listCache.
            val resultUri = UCrop.getOutput(data!!)

            // Only the background tool applies a crop result; for any other tool the result is
            // dropped here.
            if (toolCurrent == 5) // when crop background
            {
                if (resultUri!=null) {
                    curPathBackground = resultUri.toString()
                    UpDatePrgUi()
                }
            }

        }

    }

    /**
     * If an interstitial is loaded, it is shown and finish runs when it closes or fails; otherwise
     * finish runs straight away.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // isLoaded is true only after a load has finished successfully, so there is no need to
        // wait for a load still in progress.
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()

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


    /**
     * Copies the chosen bundled background into the cache directory, once per name, then starts a
     * crop with a ratio set by the active tool and closes the asset sheet.
     */
    override fun onBackgroundSelected(name: String?) {
        Log.d("5555555", "background name : $name")

        // value for crop
        var height = 0
        // value for crop
        var wide = 0

        val assetManager = assets
        // The copy is named after the asset itself, so picking the same asset again reuses the
        // file until a cleanup deletes it.
        val cachedFile = File("$cacheDir/$name")

        // copy the asset into the cache directory once
        if (!cachedFile.exists()) {
            // The asset is read in one buffer and written to the cache file; a failure is only
            // printed, and the crop below still receives the path.
            try {
                val `is` = assetManager.open("background/$name")
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                val fos = FileOutputStream(cachedFile)
                fos.write(buffer)
                fos.close()

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // A file Uri lets UCrop read the copy as an ordinary local file.
        val cachedUri: Uri = Uri.fromFile(cachedFile)
        // Recording the copy means OK or Cancel deletes it, and a later pick of the same asset
        // copies it again.
        listCache.add(cachedUri.path)

        // For logos the ratio follows the style: for example style 5 gives 16:9. For any tool
        // other than 4 or 5 both values stay 0.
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
            // Raw pixel sizes serve as the ratio: a 1080x720 px view gives 1080:720, that is 3:2.
            wide = viewBackground!!.width
            height = viewBackground!!.height
        }

        // The crop result returns through onActivityResult under UCrop.REQUEST_CROP.
        cropImage(cachedUri, wide, height)
        dialogBGOffline!!.dismiss()
    }

    /**
     * The order matters: the layout and toolbar first, preference handles before UpdateMainUi, and
     * the card inflated and bound before the first draw. The listeners set up afterwards drive the
     * tool flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity layout has to be set before any findViewById below can find its views.
        setContentView(R.layout.activity_bank_editor_multi)

        root_view = findViewById(R.id.root_view)

        //Show Toolbar
        toolbar = findViewById(R.id.toolbar_main)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        mTitle = toolbar!!.findViewById(R.id.toolbar_title)
        mTitle!!.setText(R.string.bank_card_editor)

        //Shared Preference
        spDetail = getSharedPreferences("BANKDETAIL", Context.MODE_PRIVATE)
        // Each setting group has its own private preference file; keys such as view_bank_bbl or
        // fontsize_pp_id are only unique within their file.
        spOption = getSharedPreferences("BANKOPTION", Context.MODE_PRIVATE)
        spFont = getSharedPreferences("BANKFONT", Context.MODE_PRIVATE)
        spTextColor = getSharedPreferences("BANKTEXTCOLOR", Context.MODE_PRIVATE)
        spTextSize = getSharedPreferences("BANKTEXTSIZE", Context.MODE_PRIVATE)
        spImageLogo = getSharedPreferences("BANKLOGO", Context.MODE_PRIVATE)
        spBackground = getSharedPreferences("BANKBACKGROUND", Context.MODE_PRIVATE)
        spCardInfo = getSharedPreferences("CARDINFOMATION", Context.MODE_PRIVATE)

        //Information background
        infoBackground = findViewById(R.id.infoBackground)
        // Hides the hint and stores false under showBackgroundInfoBank, so the background tool
        // stops showing it.
        findViewById<ImageButton>(R.id.btnCloseInfoBackground).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                infoBackground!!.visibility = View.GONE

                //Save status
                val dontShowAgain = spCardInfo!!.edit()
                // apply writes asynchronously, but the in-memory value changes at once, so the
                // next check of the flag already sees false.
                dontShowAgain.putBoolean("showBackgroundInfoBank", false)
                dontShowAgain.apply()
            }
        })

        //Card layout
        val inflater = LayoutInflater.from(this)
        cardContainer = findViewById(R.id.card_layout)
        // The card layout is inflated without a parent and then added to the container, so its
        // views join the activity's tree where findViewById can find them.
        val preview = inflater.inflate(R.layout.bank_1, null, false)
        cardContainer!!.addView(preview)

        // The card views are bound before UpdateMainUi, which draws straight onto them.
        initViewCardLayout()

        //Show data
        UpdateMainUi()

        //Delete Cache
        ImagePickerActivity.clearCache(this)

        //AdMob
        MobileAds.initialize(this) { }
        // The banner is created in code and placed in the container from the layout; loadBanner
        // then sizes and loads it.
        adContainerView = findViewById(R.id.adView_container)
        adView = AdView(this)
        adView!!.adUnitId = getString(R.string.admob_banner)
        adContainerView!!.addView(adView)
        loadBanner()

        //Interstitial
        mInterstitialAd = InterstitialAd(this)
        // The interstitial is loaded once here. Later loads happen only after an ad closes or
        // fails in the save path.
        mInterstitialAd!!.adUnitId = getString(R.string.admob_interstitial)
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
            // Both items open bottom sheets; returning true marks the item as selected.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_edit_detail ->
                        ShowBottomSheetEditInformation()
                    R.id.action_detail ->
                        ShowBottomSheetOptionInformation()
                }
                return true
            }
        })

        //Text menu
        menuText!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            // Font, color and size sheets; each one commits to the cur* fields, and only OK on the
            // text tool persists them.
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
            // Image selection goes through the permission check in onProfileImageClick; size and
            // style open sheets that apply changes at once.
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
            // The chosen option is set before its picker or sheet opens, so the next redraw uses
            // the new background mode even if nothing is picked. Cancel restores the stored mode.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    // Image background: sets option 0 and offers camera, gallery or bundled
                    // assets.
                    R.id.action_bg_image -> {
                        curOptionBackground = 0
                        showImagePickerOptions()
                    }

                    // Color background: sets option 1 and opens the color sheet.
                    R.id.action_bg_color -> {
                        curOptionBackground = 1
                        ShowBottomSheetBackgroundColor()
                    }
                }
                return true
            }
        })

        //Main menu
        menuMain = findViewById(R.id.main_menu)
        // Choosing a tool records it in toolCurrent, shows that tool's menu and the sub-toolbar,
        // and hides the main toolbar. The value 2 is never assigned.
        menuMain!!.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    // Tool 1: card texts, visible entries and QR.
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

                    // Tool 4 shows the logo layout, not a single menu, and makes the image pickers
                    // use the logo's crop ratios.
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

                    // Tool 5 also shows the background hint unless it was dismissed for good.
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
                            infoBackground!!.visibility = View.VISIBLE
                        else
                            infoBackground!!.visibility = View.GONE
                    }
                }
                return true
            }
        })

        // Cancel closes the active tool, deletes the temporary files it created (the text tool has
        // none), and reloads everything from preferences, so all unsaved edits of the session are
        // undone.
        subToolCancel!!.setOnClickListener(object : View.OnClickListener {
            // With no active tool the handler returns early and skips the reload.
            override fun onClick(p0: View?) {
                // Each branch resets toolCurrent to 0 first, so a second tap on cancel returns
                // early.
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
                        // Every recorded file is deleted, including the newest, because nothing
                        // from this session is kept.
                        for (i in 0 until listCache.size) {
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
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
                        // The background session deletes crop outputs and copied assets alike,
                        // since both are recorded in listCache.
                        for (i in 0 until listCache.size) {
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        listCache.clear()
                    }
                } else {
                    // No tool is active, so there is nothing to close or reload.
                    return
                }

                //Show Data
                UpdateMainUi()
            }
        })

        // OK closes the active tool and writes its committed values to preferences. Where
        // listCache holds files, the old image is deleted, the newest recorded file becomes the
        // new path and the others are deleted. UpdateMainUi then reloads the values just saved.
        subToolOk!!.setOnClickListener(object : View.OnClickListener {
            // apply changes the in-memory preferences at once, so the UpdateMainUi call at the end
            // reads the new values even before they reach disk.
            override fun onClick(p0: View?) {
                // The information tool persists texts, QR path and visibility flags; both branches
                // write the same keys and differ only in QR file handling.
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
                        // oldPathQR is the path loaded at the last reload; its file is deleted
                        // because a newer QR replaces it.
                        val selectedImagePath = selectedUri.path

                        // The parsed path is used as a file path; a plain file path parses to
                        // itself, so entries stored without a scheme still resolve.
                        val file = File(selectedImagePath)
                        if (file.exists()) {
                            file.delete()
                        }

                        //Use newest file
                        curPathQR = listCache[listCache.size - 1]

                        //Save to shared preference
                        val editor = spDetail!!.edit()
                        // Every detail key is written again, including unchanged ones, so spDetail
                        // always matches the committed fields.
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

                        // Visibility flags are saved together with the details, so the entries
                        // selected in the option sheet persist only through this OK.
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
                            // The loop stops one short of the end, so with entries [a, b, c] it
                            // deletes a and b and keeps c, the file now used as curPathQR.
                            val file = File(listCache[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        // Clearing the list keeps the next session from deleting the file now in
                        // use.
                        listCache.clear()
                    } else {
                        //Save to shared preference
                        val editor = spDetail!!.edit()
                        // With no new images, the texts and flags are saved and no file is
                        // touched.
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
                    // The text tool persists font, colors and sizes, including the bank values
                    // kept in Constants; no file handling is needed.
                    editorFont.putString("font_style", Constants.curBankFont)
                    editorFont.apply()

                    // fontcolor_all is stored too, so the all-colors picker reopens at the last
                    // color used with it.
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
                    editorColor.putInt("fontcolor_all", curColorAll)
                    editorColor.apply()

                    // Sizes are stored as floats under the same keys that UpdateMainUi reads with
                    // its defaults.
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

                    // A new logo exists only if listCache has entries; the old file is then
                    // deleted and the newest entry becomes the logo path.
                    if (listCache.size > 0) {
                        val selectedUri: Uri = Uri.parse(oldPathLogo)
                        val selectedImagePath = selectedUri.path
                        val file = File(selectedImagePath)
                        if (file.exists()) {
                            file.delete()
                        }
                        // The newest recorded file wins; for example a crop followed by a camera
                        // shot keeps the camera image.
                        curPathLogo = listCache[listCache.size - 1]
                        // Size, style and the last drawn dimensions are saved together with the
                        // path, so they stay consistent.
                        val editor = spImageLogo!!.edit()
                        editor.putString("path_logo", curPathLogo)
                        editor.putInt("logo_size", curLogoSize)
                        // logo_w and logo_h come from the last UpdateLogoView call, which follows
                        // size and style.
                        editor.putInt("logo_w", curLogoW)
                        editor.putInt("logo_h", curLogoH)
                        editor.putInt("logo_style", curLogoStyle)
                        editor.apply()

                        //Delete Cache
                        for (i in 0 until listCache.size - 1) {
                            // All entries except the newest are deleted, as in the information
                            // branch.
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

                    // Same replace-and-clean pattern for the background; the mode and color are
                    // saved whether or not a new image exists.
                    if (listCache.size > 0) {
                        val selectedUri: Uri = Uri.parse(oldPathBackground)
                        val selectedImagePath = selectedUri.path
                        val file = File(selectedImagePath)
                        if (file.exists()) {
                            file.delete()
                        }
                        // The newest recorded path replaces the background; a crop output recorded
                        // by cropImage or by the crop result counts like any other entry.
                        curPathBackground = listCache[listCache.size - 1]
                        val editor = spBackground!!.edit()
                        // The option chosen in the background menu is persisted here, so Cancel
                        // restores the previously stored one.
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
                    // No tool is active: nothing is saved and the reload is skipped.
                    return
                }

                //Show Data
                UpdateMainUi()
            }
        })
    }

    /**
     * Inflates the editor menu, whose save item is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        return true
    }

    /**
     * Applies the chosen font at once by storing its name in Constants and redrawing. It is
     * persisted only by OK on the text tool; Cancel reloads the stored font.
     */
    override fun onFontSelected(font: String?) {
        Constants.curBankFont = font
        UpDatePrgUi()
        dialogFont!!.dismiss()
    }


    /**
     * Save counts through Constants.adsCount. When the count equals adsShow, a loaded interstitial
     * is shown first and the card is saved after it closes or fails; otherwise the card is saved
     * at once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_save ->{
                // After a reset to 1, each direct save adds one, so with adsShow = n there are n −
                // 1 direct saves between two ad checks.
                if (Constants.adsCount == Constants.adsShow) {
                    if (mInterstitialAd!!.isLoaded) {
                        // The count is reset before the ad shows, so a second save while the ad is
                        // open counts as the first of a new cycle.
                        Constants.adsCount = 1
                        mInterstitialAd!!.show()
                        // The listener saves the card after the ad and then starts loading the
                        // next interstitial, whether the ad closed normally or failed.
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
                        // No ad is ready, so the count is reset and the card is saved without
                        // waiting.
                        Constants.adsCount = 1
                        saveCard()
                    }
                } else {
                    // Below the threshold, the count goes up and the card is saved straight away.
                    Constants.adsCount = Constants.adsCount + 1
                    saveCard()
                }
                super.onOptionsItemSelected(item)
            }
            // The toolbar's up arrow takes the same path as the back button, including the
            // interstitial check.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Checks camera and storage permissions before offering the logo picker; this is the same
     * permission flow as showPickerQRCode but opens the camera-or-gallery chooser.
     */
    fun onProfileImageClick() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Both permissions must be granted before the chooser appears.
                    if (report.areAllPermissionsGranted()) {
                        showProfilePickerOption()
                    }

                    // A permanent denial leads to the settings dialog, since asking again would
                    // show no system prompt.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showSettingsDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>,
                    token: PermissionToken
                ) {
                    // Continues the request without showing an explanation first.
                    token.continuePermissionRequest()
                }
            }).check()
    }


    override fun onResume() {
        super.onResume()

    }

}
