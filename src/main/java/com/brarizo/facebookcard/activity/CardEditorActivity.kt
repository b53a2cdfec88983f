/*
 * Holds the editable settings of a card and opens bottom-sheet dialogs where the user changes the
 * background colors and a dividing line. Each setting has a committed cur field and a pending prg
 * field. Color pickers and switches write only the prg fields and recolor their swatch. A save
 * button copies prg into cur, calls UpDatePrgUi and dismisses the sheet, while the close button
 * dismisses without copying. SetUpdateView picks one of three width/height pairs by curLogoSize
 * before calling UpdateLogoView, and a companion helper decodes bitmaps from the app's assets.
 *
 * Holds a business card's text fields and two logo choices as mutable activity properties, and
 * opens three bottom sheets that edit them. Each sheet is built the same way: inflate its binding,
 * set it as the dialog content, force the sheet fully expanded when shown, fill its controls from
 * the current state, then attach listeners that write back into that state and call UpDatePrgUi.
 * The details sheet writes only when Save is pressed, while the logo size and logo style sheets
 * write and refresh on every radio change. Every sheet gets a new dialog and binding on each call,
 * so nothing from an earlier sheet is reused.
 *
 * Shows a bottom sheet where the user switches single card details on or off, and copies the
 * choices into the activity's current visibility flags only when Save is pressed. The curV fields
 * hold that committed state. The sheet seeds its switches from them, and each switch writes
 * changes to its matching prgV flag. Save reads every value back from the prgV flags
 * and then calls UpDatePrgUi. The contact switches also keep listBankOption in step, which limits
 * how many contact options can be on at once to four.
 *
 * Lets the user edit the text colours, font and text sizes of a card through three bottom sheets.
 * Colour and size values are held in cur fields on this activity, while the contact colour and
 * size are kept in Constants and shared beyond it. The colour sheet stages each choice in a prg
 * field and copies it into the cur fields only when save is tapped. The size sheet parses its text
 * boxes straight into the cur fields on save. Both save paths then call UpDatePrgUi before
 * dismissing, and the font sheet lists names from getFont in a RecyclerView, reporting picks
 * through the FontAdapter listener this class implements.
 *
 * Drives the live preview of a business card. The many cur fields hold the card's texts, colors,
 * text sizes, visibility flags, background choice and logo settings, and UpDatePrgUi pushes all of
 * them onto the preview views in one pass. That pass calls initViewCardLayout first, then sets the
 * background, divider line, text blocks and logo, and finally rebuilds the contact rows in
 * contactList behind a fresh ContactItemAdapter. UpdateLogoView replaces the single child of
 * frame_logo with a newly created view that Glide loads. The activity also registers as the
 * listener for the font and background adapters.
 *
 * Renders a business-card preview from values saved in several SharedPreferences stores.
 * UpdateMainUi reads visibility flags, texts, font, colors, sizes, logo and background settings
 * into the "cur" fields and copies many of them into matching "prg" fields. It then applies those
 * values to the card views and rebuilds the contact rows shown in the RecyclerView. The font name,
 * contact color and contact size go into Constants rather than into fields here. Every preference
 * handle and view field is dereferenced with !!, so each must be assigned before UpdateMainUi
 * runs; the method calls initViewCardLayout before touching any view.
 *
 * Runs the business-card editor screen. It binds the card's views, then launches
 * ImagePickerActivity or UCrop with an aspect ratio chosen from toolCurrent together with
 * curLogoStyle or curPosLayout. It can also offer bundled background assets in a bottom-sheet
 * grid. Saving draws root_card into a bitmap, writes it to a folder under the public Pictures
 * directory and asks the media scanner to index it. A banner ad is sized to the current screen
 * width in dp before it loads.
 *
 * Hosts the card editor screen and holds its state in two parallel groups of fields, prg-prefixed
 * and cur-prefixed, next to references to the card's views and SharedPreferences handles. Image
 * work starts either when BackgroundAdapter reports a chosen asset or when another screen returns
 * a result. Either path branches on toolCurrent, so it must be set before the pick starts: 4
 * targets the logo and 5 the background. A chosen asset is copied into the cache directory, its
 * path is recorded in listCache, and it is passed to cropImage with an aspect ratio from the logo
 * style or card layout. Returned results write curPathLogo or curPathBackground and then call
 * UpDatePrgUi; a back press may show an interstitial before finishing.
 *
 * Runs an editor screen for a card: the user picks a top-level tool from a bottom menu, adjusts
 * the card through that tool's sub-menu and bottom sheets, and then confirms or discards the
 * change from a shared sub-control bar. The integer toolCurrent records which tool is open, and
 * the OK and Cancel handlers use it to decide which views to hide and which SharedPreferences file
 * to write. Edits are kept in the current-value variables while a tool is open and reach
 * preferences only on OK. Picked images collect in listCache until OK keeps the newest one or
 * Cancel deletes them all. Banner and interstitial ads are set up once in onCreate.
 *
 * Runs a card editor screen that keeps the card's editable content, visibility flags, sizes,
 * colours and view references in mutable fields. It also handles the toolbar menu and font
 * selection, gates image picking behind runtime permissions, and shows an interstitial ad between
 * saves. Font choice is written to the shared Constants.curFont and then UpDatePrgUi is called, so
 * other code reads the font from there and not from this activity. Saving uses the shared counters
 * Constants.adsCount and Constants.adsShow, so the ad cycle carries across every screen that
 * touches them. mInterstitialAd and dialogFont must be assigned before their callbacks run,
 * because both are dereferenced with !!.
 *
 * Defines a card-editing screen whose views, preference handles and option flags sit in mutable
 * nullable or zero/false fields. It also supplies a shared helper that turns an asset file into a
 * bitmap. The Typeface and Drawable selection handlers have empty bodies and no caller; the
 * adapters report picks through onFontSelected and onBackgroundSelected(String?).
 */
package com.brarizo.facebookcard.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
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
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.ContactItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBackgroundColorBinding
import com.brarizo.facebookcard.databinding.BottomsheetBackgroundOfflineBinding
import com.brarizo.facebookcard.databinding.BottomsheetCardDetailEditBinding
import com.brarizo.facebookcard.databinding.BottomsheetCardDetailOptionBinding
import com.brarizo.facebookcard.databinding.BottomsheetDivLineBinding
import com.brarizo.facebookcard.databinding.BottomsheetFontColorBinding
import com.brarizo.facebookcard.databinding.BottomsheetFontSizeBinding
import com.brarizo.facebookcard.databinding.BottomsheetFontStyleBinding
import com.brarizo.facebookcard.databinding.BottomsheetLogoSizeBinding
import com.brarizo.facebookcard.databinding.BottomsheetLogoStyleBinding
import com.brarizo.facebookcard.model.ContactItem
import com.brarizo.facebookcard.util.Constants
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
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
import java.util.Arrays

// Card editor. The bottom sheet below lets the user choose which card details are shown,
// keeping the switches in sync with the current and pending visibility flags.
/**
 * Activity that implements the font and background adapter listener interfaces, so an instance can
 * be handed to those adapters as their callback.
 *
 * Also implements the FontAdapter and BackgroundAdapter listener interfaces, so the activity is
 * the callback target for those adapters.
 *
 * Registers itself as listener for both FontAdapter and BackgroundAdapter, so those adapters call
 * back into this activity when an item is chosen.
 *
 * Settings live only in the fields below, and nothing reaches the views until UpDatePrgUi runs
 * again.
 *
 * Card editor screen that also receives callbacks from FontAdapter and BackgroundAdapter through
 * their listener interfaces.
 *
 * Acts as the listener for both adapters: showBottomSheetOfflineAssets passes this activity as the
 * third argument when it builds BackgroundAdapter.
 *
 * Registers as the listener for both adapters; of these callbacks, onBackgroundSelected drives the
 * asset copy and crop flow.
 *
 * Also serves as the listener for the font and background adapters; those callbacks are declared
 * by the adapter interfaces.
 *
 * Implements the font and background adapter listener interfaces, so those adapters call back into
 * this activity when a choice is made.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    /**
     * Both are lateinit: reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adContainerView: FrameLayout
    private lateinit var adView: AdView

    /**
     * Committed colors start at 0, which as an ARGB int is fully transparent black, until
     * something assigns them.
     *
     * Colors are ARGB ints passed straight to setTextColor or setBackgroundColor, so the default 0
     * is fully transparent.
     *
     * Committed colours, one per text block, as ARGB ints. They start at 0, which Android treats
     * as fully transparent, so swatches show no colour until a value is saved. The contact colour
     * lives in Constants instead.
     *
     * Text colors as ARGB ints. The 0 starting value is replaced on load, either by a stored color
     * or by a fallback.
     */
    private var curColorAddr: Int = 0
    /**
     * Last colour chosen through the all-colours swatch. It is saved alongside the others, but
     * here it is only used to paint that swatch.
     */
    private var curColorAll: Int = 0
    private var curColorBackground1 = 0
    private var curColorBackground2 = 0
    private var curColorBackgroundAll = 0
    private var curColorComp: Int = 0
    private var curColorDescComp: Int = 0
    private var curColorDivLine = 0
    private var curColorNameM: Int = 0
    private var curColorNameS: Int = 0
    private var curColorPos: Int = 0

    /**
     * curLogoSize selects the tier in SetUpdateView: 0, 1 and 2 choose the first, second and third
     * width/height pair, and any other value makes no update.
     *
     * Last width and height, in pixels, that UpdateLogoView applied to frame_logo.
     */
    private var curLogoH: Int = 0
    //Initialize state variable
    private var curLogoSize: Int = 0
    /**
     * Logo size uses 0, 1 and 2 for S, M and L, while logo style uses 1 to 6; with this default of
     * 0, the style sheet opens with no style button checked.
     *
     * Chooses the SetUpdateView arguments in UpdateMainUi; only styles 1 to 6 have a branch.
     *
     * When toolCurrent is 4 this picks the logo crop ratio: 1 or 2 gives 1:1, 3 gives 4:3, 4 gives
     * 3:4, 5 gives 16:9 and 6 gives 9:16; any other value leaves 0 by 0.
     */
    private var curLogoStyle: Int = 0
    private var curLogoW: Int = 0
    /**
     * 0 shows the image at curPathBackground behind transparent panels, and 1 paints the panels
     * with curColorBackground1 and curColorBackground2. Any other value changes neither the image
     * nor the panel colors.
     */
    private var curOptionBackground: Int = 0
    /**
     * Background image URI string read from spBackground. An empty value makes the image load in
     * UpdateMainUi fail, and that failure is only logged.
     *
     * curPathBackground is written by two results: request code 100 and a UCrop result, in both
     * cases only while toolCurrent is 5.
     */
    private var curPathBackground: String? = null
    /**
     * curPathLogo is set in onActivityResult, to the string form of the returned Uri when
     * toolCurrent is 4.
     */
    private var curPathLogo: String? = null
    /**
     * Committed layout index (0 to 2). It changes only when OK is pressed in the layout tool, and
     * Cancel reverts to it.
     *
     * When toolCurrent is 5 this picks the background crop ratio: 0 or 1 gives 5:3, and 2 uses the
     * card root's current pixel size.
     */
    private var curPosLayout: Int = 0

    /**
     * Committed text sizes. The size sheet shows them with Float.toString, so the default 0f
     * appears as "0.0".
     *
     * Passed to TextView.setTextSize(float), which reads them as scaled pixels (sp).
     */
    private var curSizeAddr: Float = 0f
    private var curSizeComp: Float = 0f
    private var curSizeDescComp: Float = 0f
    private var curSizeNameM: Float = 0f
    private var curSizeNameS: Float = 0f
    private var curSizePos: Float = 0f

    //Define card information
    /**
     * Text fields stay null until assigned, so every reader has to handle null.
     *
     * The cur fields start as null, 0, 0f or false and keep those values until they are assigned.
     *
     * Each contact string (phone, mail, web, line, fb, ig, twit) must be non-null while its
     * matching curV flag is true, because UpDatePrgUi dereferences it with !! and would throw
     * otherwise.
     */
    private var curStrAddr: String? = null
    private var curStrComp: String? = null
    private var curStrDescComp: String? = null
    private var curStrFb: String? = null
    private var curStrIg: String? = null
    private var curStrLine: String? = null
    private var curStrMail: String? = null
    private var curStrNameM: String? = null
    private var curStrNameS: String? = null
    private var curStrPhone: String? = null
    private var curStrPos: String? = null
    private var curStrTwit: String? = null
    private var curStrWeb: String? = null

    /**
     * Visibility flags default to false until set.
     *
     * Committed visibility flags, one per card detail; they change only in the Save handler, so
     * closing the sheet any other way leaves them as they were.
     *
     * Visibility flags. A false flag hides the matching block, or leaves its contact row out of
     * contactList.
     *
     * Visibility flags for the card sections. UpdateMainUi overwrites these starting values from
     * spOption, or from spBackground for the divider line.
     */
    private var curVAddr: Boolean = false
    private var curVComp: Boolean = false
    private var curVDescComp: Boolean = false
    private var curVDivLine = false
    private var curVFb: Boolean = false
    private var curVIg: Boolean = false
    private var curVLine: Boolean = false
    private var curVLogo: Boolean = false
    private var curVMail: Boolean = false
    private var curVNameM: Boolean = false
    private var curVNameS: Boolean = false
    private var curVPhone: Boolean = false
    private var curVPos: Boolean = false
    private var curVTwit: Boolean = false
    private var curVWeb: Boolean = false

    /**
     * ShowBottomSheetBackgroundColor and ShowBottomSheetDivLine build a fresh local dialog on each
     * call rather than storing it in these fields.
     */
    private var dialogBGOffline: BottomSheetDialog? = null
    /**
     * Unlike the other sheets' dialogs, this one is kept in a field so code outside
     * ShowBottomSheetTextFont can reach the open font sheet. It is replaced with a new dialog each
     * time that sheet opens.
     *
     * onFontSelected dismisses this dialog with !!, so it must be created before any font can be
     * picked.
     */
    private var dialogFont: BottomSheetDialog? = null

    private var divLine: FrameLayout? = null
    private var frame_logo: FrameLayout? = null
    private var infoBackground: RelativeLayout? = null
    private var infoCardLayout: RelativeLayout? = null

    private var lay_address: LinearLayout? = null
    private var lay_company: LinearLayout? = null
    private var lay_email: LinearLayout? = null
    private var lay_facebook: LinearLayout? = null
    private var lay_ig: LinearLayout? = null
    private var lay_line: LinearLayout? = null
    private var lay_logo: RelativeLayout? = null
    private var lay_phone: LinearLayout? = null
    private var lay_position: LinearLayout? = null
    private var lay_twitter: LinearLayout? = null
    private var lay_webside: LinearLayout? = null

    private var layoutCardLayout: LinearLayout? = null
    private var layoutCompany: LinearLayout? = null
    private var layoutDescContect: LinearLayout? = null
    private var layoutDivLine: RelativeLayout? = null
    private var layoutImageLogoLayout: LinearLayout? = null

    /**
     * Keys of the contact options that are on right now ("phone", "mail", "web", "line",
     * "facebook", "ig", "twitter"); its size is what the four-option limit is checked against. It
     * stays null until the sheet is first shown, so the switch handlers rely on it having been set
     * here.
     */
    private var listBankOption: ArrayList<String>? = null

    //icon
    private var circleLogoImage: CircleImageView? = null
    private var logoImage: ImageView? = null
    private var ivCardBackground : ImageView? = null

    private var mTitle: TextView? = null

    /**
     * One sub-menu per top-level tool; onCreate wires each one, and the main menu's handler makes
     * one of them visible.
     */
    private var menuBackgroung: BottomNavigationView? = null
    private var menuImage: BottomNavigationView? = null
    private var menuInformation: BottomNavigationView? = null
    private var menuLayout: BottomNavigationView? = null
    private var menuLogoSize: BottomNavigationView? = null
    private var menuMain: BottomNavigationView? = null
    private var menuText: BottomNavigationView? = null

    /**
     * oldPathBackground and oldPathLogo are set to the freshly loaded paths, so later code can
     * compare them with edited values.
     */
    private var oldPathBackground: String? = null
    private var oldPathLogo: String? = null

    private var pd: ProgressDialog? = null

    /**
     * Pending side of each cur field: dialogs write here, and only a save handler copies a value
     * back to cur. prgColorDivLine is the pending pair of curColorDivLine.
     *
     * Program state value
     *
     * The prg colour fields are plain Int values that start at 0.
     *
     * Copied from the cur colors on load and when a color sheet opens. prgColorContact copies
     * Constants.curColorContact, because no field here holds the contact color.
     */
    private var prgColorAddr: Int = 0
    private var prgColorAll: Int = 0
    private var prgColorBackground1 = 0
    private var prgColorBackground2 = 0
    private var prgColorBackgroundAll = 0
    private var prgColorComp: Int = 0
    private var prgColorContact: Int = 0
    private var prgColorDescComp: Int = 0
    private var prgColorDivLine: Int = 0
    private var prgColorNameM: Int = 0
    private var prgColorNameS: Int = 0
    private var prgColorPos: Int = 0
    //For compare Position and Layout
    /**
     * Layout index currently previewed on the card. The layout menu sets it, and OK copies it into
     * curPosLayout.
     *
     * Only 0 or 1 lets the stored showCardLayoutInfo flag decide whether infoCardLayout is shown;
     * any other value hides it.
     */
    private var prgPosLayout: Int = 0

    //Compare option visible
    /**
     * Pending visibility flags, copied to their cur counterparts only when a save handler runs;
     * prgVDivLine is one such case.
     *
     * Set equal to the matching cur flags on every UpdateMainUi call, so after a load they hold
     * the same state as the stored preferences.
     */
    private var prgVAddr: Boolean = false
    private var prgVComp: Boolean = false
    private var prgVDescComp: Boolean = false
    private var prgVDivLine = false
    private var prgVFb: Boolean = false
    private var prgVIg: Boolean = false
    private var prgVLine: Boolean = false
    private var prgVLogo: Boolean = false
    private var prgVMail: Boolean = false
    private var prgVNameM: Boolean = false
    private var prgVNameS: Boolean = false
    private var prgVPhone: Boolean = false
    private var prgVPos: Boolean = false
    private var prgVTwit: Boolean = false
    private var prgVWeb: Boolean = false

    /**
     * Layout's control
     *
     * Every view field starts as null and must be assigned before any non-null access.
     *
     * Used as a source of width and height for the picker ratio when curPosLayout is 2.
     */
    private var rootCardLayout: LinearLayout? = null
    private var root_card: LinearLayout? = null
    private var root_view: ConstraintLayout? = null
    /**
     * Buttom options
     */
    private var rvContact: RecyclerView? = null

    /**
     * All preference handles are nullable and null until assigned, so each use must check or
     * unwrap them.
     *
     * These preference handles start as null, so any read before assignment needs a null check or
     * fails on !!.
     *
     * Each handle is null until assigned, and UpdateMainUi reads all eight with !!, so a missing
     * assignment throws there. Background, divider-line and background-option values share
     * spBackground.
     *
     * Each field holds its own named preferences file, opened once in onCreate; the OK handler
     * writes one group of keys per tool.
     */
    private var spBackground: SharedPreferences? = null
    /**
     * Holds the booleans that record whether the dismissible info panels should still be shown.
     */
    private var spCardInfo: SharedPreferences? = null
    private var spDetail: SharedPreferences? = null
    private var spFont: SharedPreferences? = null
    private var spImageLogo: SharedPreferences? = null
    private var spOption: SharedPreferences? = null
    private var spTextColor: SharedPreferences? = null
    private var spTextSize: SharedPreferences? = null

    /**
     * Sub-control bar that replaces the toolbar while a tool is open; its OK and Cancel buttons
     * close whichever tool toolCurrent names.
     */
    private var subControl: ConstraintLayout? = null
    private var subToolCancel: ImageButton? = null
    private var subToolOk: ImageButton? = null
    private var subToolTitle: TextView? = null
    /**
     * Open tool: 0 none, 1 information, 2 layout, 3 text, 4 image, 5 background. OK and Cancel
     * reset it to 0; with 0 both handlers do nothing.
     *
     * Only the values 4 and 5 select an aspect-ratio table in the picker launches; any other value
     * sends a ratio of 0:0.
     *
     * Read by both image handlers: 4 means logo and 5 means background. With any other value a
     * code-100 result is dropped, and a background choice is cropped at 0 by 0.
     */
    private var toolCurrent: Int = 0
    private var toolbar: Toolbar? = null

    private var tv_address: TextView? = null
    private var tv_company: TextView? = null
    private var tv_desc_comp: TextView? = null
    private var tv_name_main: TextView? = null
    private var tv_name_sub: TextView? = null
    private var tv_position: TextView? = null

    /**
     * listCache is created empty with the activity instance.
     *
     * Holds the path of every crop destination created in cacheDir, one entry per cropImage call.
     *
     * A path is added on every copy or returned result with no duplicate check, so choosing the
     * same background twice adds its path twice.
     */
    private var listCache = ArrayList<String>()

    /**
     * Quality from 0 to 100 handed to UCrop for its compressed output.
     */
    private val IMAGE_COMPRESSION = 100

    private var listGird: Boolean = false

    /**
     * contactList is created empty once; adapter stays null until assigned.
     *
     * The same list instance is handed to every new ContactItemAdapter. It is emptied and refilled
     * on each refresh.
     *
     * Contact rows for rvContact. The list is cleared and refilled on each UpdateMainUi call, in a
     * fixed order: phone, mail, web, line, facebook, ig, twitter.
     */
    private var contactList: ArrayList<ContactItem> = ArrayList()
    private var adapter: ContactItemAdapter? = null

    /**
     * lateinit like the ad fields above: it must be assigned before the first read.
     *
     * Dereferenced with !! only when the save counter reaches Constants.adsShow, so it must be
     * created and loading before that save happens.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    /**
     * The reference is fixed because it is a val, but the builder's contents can still be appended
     * to or cleared.
     */
    private val text = StringBuilder()

    companion object {
        // Tag taken from the class's simple name, which here is CardEditorActivity.
        private val TAG = CardEditorActivity::class.java.simpleName
        // Declared const val, so they are compile-time constants and can be used in when branches
        // or annotations.
        const val REQUEST_IMAGE = 100
        const val REQUEST_CODE = 1
        // Opens the named file from the app's asset manager and decodes it with BitmapFactory. It
        // returns null when the open throws IOException, and also when decodeStream cannot decode
        // the data.
        /**
         * Callable without an activity instance; the context only supplies the asset manager.
         *
         * Returns null when the asset cannot be opened, or when BitmapFactory cannot decode the
         * stream. A null filePath throws at the non-null assertion, and that exception is not
         * caught here.
         *
         * Decodes an image stored in the app's assets. It returns null when the asset cannot be
         * opened (the IOException is swallowed) or when BitmapFactory cannot decode the stream. A
         * null filePath throws at the !! instead of returning null.
         */
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assets = context.assets
            var bitmap: Bitmap? = null
            try {
                // filePath must not be null: the !! throws NullPointerException, which the
                // IOException catch below does not handle.
                val istr: InputStream = assets.open(filePath!!)
                // decodeStream returns null for data it cannot decode, so null can mean either a
                // bad image or a missing file.
                bitmap = istr.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // unreadable asset: return null
                // an unreadable asset leaves the bitmap null
            }
            // bitmap is still null here if the catch ran, because the assignment inside the try
            // never happened.
            return bitmap
        }
    }

    /**
     * Chooses the width/height pair that matches curLogoSize and forwards it with b and logo to
     * UpdateLogoView. For example, with curLogoSize = 1 the call becomes UpdateLogoView(b, mw, mh,
     * logo), and the small and large pairs are ignored.
     */
    private fun SetUpdateView(b: Boolean, sw: Int, sh: Int, mw: Int, mh: Int, lw: Int, lh: Int, logo: Int) {
        // Only 0, 1 and 2 are matched; any other curLogoSize falls through every branch, and
        // UpdateLogoView is not called.
        if (curLogoSize == 0) {
            UpdateLogoView(b,sw,sh,logo)
        } else if (curLogoSize == 1) {
            UpdateLogoView(b,mw,mh,logo)
        } else if (curLogoSize == 2) {
            UpdateLogoView(b,lw,lh,logo)
        }
    }

    /**
     * Builds a new sheet with three swatches: background 1, background 2, and one that sets both
     * at once. Each swatch opens a color picker that changes only the pending prg color. The save
     * button commits all three prg values to cur.
     */
    private fun ShowBottomSheetBackgroundColor() {

        val dialog = BottomSheetDialog(this@CardEditorActivity)
        val b = BottomsheetBackgroundColorBinding.inflate(layoutInflater)

        // mention the binding.root inside the bottomsheetdialog
        dialog.setContentView(b.root)
        // open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // If the frame is not found, the sheet keeps its default collapsed or peek state
            // rather than failing.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Swatches and the pending prg colors, which each picker below opens on, start from the
        // committed cur colors, so an unsaved edit of an earlier opening is not saved.
        b.viewColorBackground1.setBackgroundColor(curColorBackground1)
        b.viewColorBackground2.setBackgroundColor(curColorBackground2)
        b.viewColorBackgroundColorAll.setBackgroundColor(curColorBackgroundAll)
        prgColorBackground1 = curColorBackground1
        prgColorBackground2 = curColorBackground2
        prgColorBackgroundAll = curColorBackgroundAll

        b.viewColorBackground1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The positive button stores the picked color as pending and repaints only this
                // swatch. The negative button's empty lambda just lets the picker close with
                // nothing changed.
                ColorPickerDialogBuilder
                        .with(this@CardEditorActivity)
                        .setTitle(this@CardEditorActivity.getString(R.string.dialog_bg_color_pick_color))
                        .initialColor(prgColorBackground1)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton(this@CardEditorActivity.getString(R.string.ok), object : ColorPickerClickListener {
                            override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int>?) {
                                // Only the pending value and the swatch change here;
                                // curColorBackground1 keeps its value until save is pressed.
                                prgColorBackground1 = i
                                b.viewColorBackground1.setBackgroundColor(i)
                            }
                        })
                        .setNegativeButton(this@CardEditorActivity.getString(R.string.cancel)) { _, _ -> }
                        .build()
                        .show()
            }
        });

        // Same flow as the first swatch, but for the second background color.
        b.viewColorBackground2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ColorPickerDialogBuilder
                        .with(this@CardEditorActivity)
                        .setTitle(this@CardEditorActivity.getString(R.string.dialog_bg_color_pick_color))
                        .initialColor(prgColorBackground2)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton(this@CardEditorActivity.getString(R.string.ok), object : ColorPickerClickListener {
                            override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int>?) {
                                prgColorBackground2 = i
                                b.viewColorBackground2.setBackgroundColor(i)
                            }
                        })
                        .setNegativeButton(this@CardEditorActivity.getString(R.string.cancel)) { _, _ -> }
                        .build()
                        .show()
            }
        });

        b.viewColorBackgroundColorAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ColorPickerDialogBuilder
                        .with(this@CardEditorActivity)
                        .setTitle(this@CardEditorActivity.getString(R.string.dialog_bg_color_pick_color))
                        .initialColor(prgColorBackgroundAll)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton(this@CardEditorActivity.getString(R.string.ok), object : ColorPickerClickListener {
                            override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int>?) {
                                // Picking a color for all overwrites the three pending values
                                // together. For example, choosing 0xFFFF0000 makes
                                // prgColorBackgroundAll, prgColorBackground1 and
                                // prgColorBackground2 all 0xFFFF0000 and paints all three swatches
                                // red.
                                prgColorBackgroundAll = i
                                prgColorBackground1 = i
                                prgColorBackground2 = i
                                b.viewColorBackground1.setBackgroundColor(i)
                                b.viewColorBackground2.setBackgroundColor(i)
                                b.viewColorBackgroundColorAll.setBackgroundColor(i)

                            }
                        })
                        .setNegativeButton(this@CardEditorActivity.getString(R.string.cancel)) { _, _ -> }
                        .build()
                        .show()
            }
        });

        // Dismissing without save leaves cur untouched, but any picked prg colors stay as they
        // are, so the next picker opens on them.
        b.closeBottomsheetBackgroundColor.setOnClickListener { dialog.dismiss() }


        b.saveColorBackground.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Copies all three pending colors at once. If only one swatch was edited, the
                // other two are copied back with the prg values they already held.
                curColorBackground1 = prgColorBackground1
                curColorBackground2 = prgColorBackground2
                curColorBackgroundAll = prgColorBackgroundAll

                // Runs after the copies, so any read of the cur fields inside UpDatePrgUi sees the
                // saved colors.
                UpDatePrgUi()
                dialog.dismiss()
            }
        });
        // Shown last, after every listener is set, so the show listener that expands the sheet is
        // already in place when it fires.
        dialog.show()

    }

    /**
     * Builds a sheet with a switch for the dividing line's visibility and a swatch for its color.
     * Both write the pending prgVDivLine and prgColorDivLine, which save commits to curVDivLine
     * and curColorDivLine.
     */
    private fun ShowBottomSheetDivLine() {

        val dialog = BottomSheetDialog(this@CardEditorActivity)
        val b = BottomsheetDivLineBinding.inflate(layoutInflater)

        // mention the binding.root inside the bottomsheetdialog
        dialog.setContentView(b.root)
        // open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        //set listener
        b.swDivLine.isChecked = curVDivLine
        // The switch and the swatch start from the cur values, and so do the pending ones, so
        // saving without a change keeps what the card shows.
        prgVDivLine = curVDivLine
        prgColorDivLine = curColorDivLine
        b.swDivLine.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, z: Boolean) {
                prgVDivLine = z
            }
        })

        // The picker opens on the pending color: curColorDivLine until a pick.
        b.viewColorDivLine.setBackgroundColor(curColorDivLine)
        b.viewColorDivLine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ColorPickerDialogBuilder
                        .with(this@CardEditorActivity)
                        .setTitle(this@CardEditorActivity.getString(R.string.dialog_bg_color_pick_color))
                        .initialColor(prgColorDivLine)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton(this@CardEditorActivity.getString(R.string.ok), object : ColorPickerClickListener {
                            override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int>?) {
                                // Only the pending color and the swatch change; curColorDivLine
                                // changes only when save runs.
                                prgColorDivLine = i
                                b.viewColorDivLine.setBackgroundColor(i)

                            }
                        })
                        .setNegativeButton(this@CardEditorActivity.getString(R.string.cancel)) { _, _ -> }
                        .build()
                        .show()
            }
        });

        // Closing leaves both cur values unchanged; the next opening starts again from them.
        b.closeBottomsheetDivLine.setOnClickListener { dialog.dismiss() }

        b.saveDivLine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Commits the visibility flag and the color together, then refreshes and dismisses
                // the sheet the same way as the background sheet's save.
                curVDivLine = prgVDivLine
                curColorDivLine = prgColorDivLine

                UpDatePrgUi()
                dialog.dismiss()
            }
        });
        dialog.show()

    }

    /**
     * Changes to the fields are kept only when Save is pressed; closing the sheet or dismissing it
     * any other way leaves every curStr property unchanged.
     */
    private fun ShowBottomSheetEditInformation(){

        // create a new BottomSheetDialog.
        val bottomSheetDialog = BottomSheetDialog(this)

        // The binding is inflated fresh on every call, so the fields only show the saved state and
        // never leftover text from an earlier, unsaved sheet.
        val binding = BottomsheetCardDetailEditBinding.inflate(layoutInflater)

        //root view of the bottom sheet layout
        val layoutCardDetailEdit = binding.root

        // pass the layout to the BottomSheetDialog
        bottomSheetDialog.setContentView(layoutCardDetailEdit)

        // open the sheet fully when shown
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // The lookup goes through the Material library's own sheet container id; if it is not
            // found, the sheet just opens at its default height.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        //Set default text detect from state for edit text
        binding.edittextCompany.setText(curStrComp)
        // Passing null to setText leaves the field empty, which is what a card that was never
        // saved shows.
        binding.edittextAddress.setText(curStrAddr)
        binding.edittextDescComp.setText(curStrDescComp)
        binding.edittextNameMain.setText(curStrNameM)
        binding.edittextNameSub.setText(curStrNameS)
        binding.edittextPosition.setText(curStrPos)
        binding.edittextPhone.setText(curStrPhone)
        binding.edittextEmail.setText(curStrMail)
        binding.edittextWebside.setText(curStrWeb)
        binding.edittextLine.setText(curStrLine)
        binding.edittextFacebook.setText(curStrFb)
        binding.edittextInstagram.setText(curStrIg)
        binding.edittextTwitter.setText(curStrTwit)


        //Set listener for close bottomsheet
        binding.closeBottomsheetDetailEdit.setOnClickListener { bottomSheetDialog.dismiss() }

        //Save button listener
        binding.saveDetailEdit.setOnClickListener(object: View.OnClickListener {
            // All thirteen fields are copied back in one go before the refresh, so UpDatePrgUi
            // sees a consistent set rather than a partial update.
            override fun onClick(p0: View?) {
                //Read every edit text back into state
                curStrComp      = binding.edittextCompany.text.toString()
                curStrAddr      = binding.edittextAddress.text.toString()
                curStrDescComp  = binding.edittextDescComp.text.toString()
                curStrNameM     = binding.edittextNameMain.text.toString()
                curStrNameS     = binding.edittextNameSub.text.toString()
                curStrPos       = binding.edittextPosition.text.toString()
                curStrPhone     = binding.edittextPhone.text.toString()
                curStrMail      = binding.edittextEmail.text.toString()
                curStrWeb       = binding.edittextWebside.text.toString()
                curStrLine      = binding.edittextLine.text.toString()
                curStrFb        = binding.edittextFacebook.text.toString()
                curStrIg        = binding.edittextInstagram.text.toString()
                curStrTwit      = binding.edittextTwitter.text.toString()

                //Update state to ui
                UpDatePrgUi()

                // Dismissing comes after the refresh, so the updated card is already in place when
                // the sheet closes.
                bottomSheetDialog.dismiss()
            }
        })

        // display the bottom sheet
        bottomSheetDialog.show()
    }

    /**
     * Unlike the details sheet, this one has no Save step: each radio change is written into
     * curLogoSize and applied right away.
     */
    private fun ShowBottomSheetLogoSize(){
        // create a new BottomSheetDialog.
        val bottomSheetDialog = BottomSheetDialog(this)

        val binding = BottomsheetLogoSizeBinding.inflate(layoutInflater)

        //root view of the bottom sheet layout
        val layoutLogoSizeEdit = binding.root

        // pass the layout to the BottomSheetDialog
        bottomSheetDialog.setContentView(layoutLogoSizeEdit)

        // open the sheet fully when shown
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The stored value is mapped back to a button before the listener is attached, so this
        // initial check does not call UpDatePrgUi; any other value leaves all three unchecked.
        when (curLogoSize){
            0 -> {
                binding.radioS.isChecked = true
            }
            1 -> {
                binding.radioM.isChecked = true
            }
            2 -> {
                binding.radioL.isChecked = true
            }
        }

        // The listener is created after the initial selection on purpose, so only a user's choice
        // counts as a change.
        binding.radioGroupLogoSize.setOnCheckedChangeListener (object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                // For example, tapping radioM gives its id here, which sets curLogoSize to 1; an
                // id that matches no button (such as -1 when the group is cleared) returns without
                // changing state or refreshing.
                when (p1){
                    binding.radioS.id -> {curLogoSize = 0}
                    binding.radioM.id -> {curLogoSize = 1}
                    binding.radioL.id -> {curLogoSize = 2}
                    else              -> {return}
                }
                // Runs once per accepted change, so switching S to L refreshes the card exactly
                // once.
                UpDatePrgUi()
            }
        })

        //Set listener for close bottomsheet
        binding.closeBottomsheetLogoSize.setOnClickListener { bottomSheetDialog.dismiss() }


        // display the bottom sheet
        bottomSheetDialog.show()

    }

    /**
     * Works like the size sheet but with six style buttons numbered 1 to 6; each change is kept at
     * once and cannot be undone by closing the sheet.
     */
    private fun ShowBottomSheetLogoStyle(){
        // create a new BottomSheetDialog.
        val bottomSheetDialog = BottomSheetDialog(this)

        val binding = BottomsheetLogoStyleBinding.inflate(layoutInflater)

        //root view of the bottom sheet layout
        val layoutLogoStyleEdit = binding.root

        // pass the layout to the BottomSheetDialog
        bottomSheetDialog.setContentView(layoutLogoStyleEdit)

        // open the sheet fully when shown
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Only values 1 to 6 check a button; the starting value 0 matches no branch, so the group
        // opens with nothing selected.
        when (curLogoStyle){
            1 -> {
                binding.radioStyle1.isChecked = true
            }
            2 -> {
                binding.radioStyle2.isChecked = true
            }
            3 -> {
                binding.radioStyle3.isChecked = true
            }
            4 -> {
                binding.radioStyle4.isChecked = true
            }
            5 -> {
                binding.radioStyle5.isChecked = true
            }
            6 -> {
                binding.radioStyle6.isChecked = true
            }
        }

        // Attached after the pre-selection, so opening the sheet by itself never triggers a
        // refresh.
        binding.radioGroupLogoStyle.setOnCheckedChangeListener (object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                // For example, choosing radioStyle4 sets curLogoStyle to 4; an unmatched id
                // returns early and keeps the previous style.
                when (p1){
                    binding.radioStyle1.id -> {curLogoStyle = 1}
                    binding.radioStyle2.id -> {curLogoStyle = 2}
                    binding.radioStyle3.id -> {curLogoStyle = 3}
                    binding.radioStyle4.id -> {curLogoStyle = 4}
                    binding.radioStyle5.id -> {curLogoStyle = 5}
                    binding.radioStyle6.id -> {curLogoStyle = 6}
                    else                   -> {return}
                }
                // Called only after a known style button is chosen, so the card is redrawn with
                // the new curLogoStyle while the sheet stays open.
                UpDatePrgUi()
            }
        })

        //Set listener for close bottomsheet
        binding.closeBottomsheetLogoStyle.setOnClickListener { bottomSheetDialog.dismiss() }

        // display the bottom sheet
        bottomSheetDialog.show()
    }

    /**
     * Builds and shows the sheet fresh on every call; nothing from an earlier sheet is reused
     * except the curV flags and the prgV values.
     */
    private fun ShowBottomSheetOptionInformation() {
        //Option bank
        listBankOption = ArrayList()
        // The list is rebuilt from the committed contact flags each time, so unsaved toggles from
        // a sheet that was closed are not counted. Example: phone, mail and web committed gives
        // ["phone", "mail", "web"], size 3, so one more contact can be turned on.
        if (curVPhone) listBankOption!!.add("phone")
        if (curVMail) listBankOption!!.add("mail")
        if (curVWeb) listBankOption!!.add("web")
        if (curVLine) listBankOption!!.add("line")
        if (curVFb) listBankOption!!.add("facebook")
        if (curVIg) listBankOption!!.add("ig")
        if (curVTwit) listBankOption!!.add("twitter")

        // The view is inflated from the binding and used as the dialog content, so every switch
        // below is reached through optionBinding.
        val optionBinding = BottomsheetCardDetailOptionBinding.inflate(layoutInflater)
        val optionView: View = optionBinding.getRoot()
        val dialog: BottomSheetDialog = BottomSheetDialog(this)
        dialog.setContentView(optionView)
        // When the dialog appears, its inner sheet view is found by the Material
        // design_bottom_sheet id and forced to the expanded state, so the whole option list shows
        // without dragging the sheet up.
        dialog.setOnShowListener { shownDialog ->
            val bottomSheet = (shownDialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // If the lookup finds no view, the sheet keeps its default state instead of failing.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Switches are set before any listener is attached, so seeding them does not run the
        // handlers below and does not add entries to listBankOption twice.
        optionBinding.switchCompany.isChecked = curVComp
        optionBinding.switchLogo.isChecked = curVLogo
        optionBinding.switchDescCompany.isChecked = curVDescComp
        optionBinding.switchAddress.isChecked = curVAddr
        optionBinding.switchNameMain.isChecked = curVNameM
        optionBinding.switchNameSub.isChecked = curVNameS
        optionBinding.switchPosition.isChecked = curVPos
        optionBinding.switchPhone.isChecked = curVPhone
        optionBinding.switchEmail.isChecked = curVMail
        optionBinding.switchWebside.isChecked = curVWeb
        optionBinding.switchLine.isChecked = curVLine
        optionBinding.switchFacebook.isChecked = curVFb
        optionBinding.switchIg.isChecked = curVIg
        optionBinding.switchTwitter.isChecked = curVTwit

        // The non-contact switches have no limit; each one only passes its new state to its
        // prgV flag.
        optionBinding.switchCompany.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                prgVComp = isChecked
            }
        })
        optionBinding.switchDescCompany.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                prgVDescComp = isChecked
            }
        })
        optionBinding.switchLogo.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                prgVLogo = isChecked
            }
        })
        optionBinding.switchAddress.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                prgVAddr = isChecked
            }
        })
        optionBinding.switchNameMain.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                prgVNameM = isChecked
            }
        })
        optionBinding.switchNameSub.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                prgVNameS = isChecked
            }
        })
        optionBinding.switchPosition.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                prgVPos = isChecked
            }
        })
        // At most four contact options can be shown at once
        optionBinding.switchPhone.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            // Turning a contact on is allowed only while fewer than four contacts are in the list;
            // turning one off always goes through.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    // Example: with ["phone", "mail", "web", "line"] already on, size is 4, so
                    // turning on Facebook is refused. The check is >= rather than ==, so if more
                    // than four contact flags were committed, every new switch-on is refused until
                    // enough are turned off to bring the size below four.
                    if (listBankOption!!.size >=4) {
                        // Unchecking the switch in code runs this same listener again with
                        // isChecked false. That second run goes to the else branch,
                        // sets prgVPhone false and removes "phone", which was never added, so the
                        // list size stays the same.
                        optionBinding.switchPhone.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        // The prgV write and the list add happen together, so the list and the
                        // switch states stay the same size.
                        prgVPhone = isChecked
                        listBankOption!!.add("phone")
                    }
                }else {
                    // remove drops one matching entry; if the key is not in the list, nothing
                    // changes.
                    prgVPhone = isChecked
                    listBankOption!!.remove("phone")
                }
            }
        })
        // Email follows the same check, revert and toast steps as phone, with the "mail" key.
        optionBinding.switchEmail.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { optionBinding.switchEmail.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        prgVMail = isChecked
                        listBankOption!!.add("mail")
                    }
                }else {
                    prgVMail = isChecked
                    listBankOption!!.remove("mail")
                }
            }
        })
        // Website follows the same pattern with the "web" key.
        optionBinding.switchWebside.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { optionBinding.switchWebside.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        prgVWeb = isChecked
                        listBankOption!!.add("web")
                    }
                }else {
                    prgVWeb = isChecked
                    listBankOption!!.remove("web")
                }
            }
        })
        optionBinding.switchLine.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { optionBinding.switchLine.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        prgVLine = isChecked
                        listBankOption!!.add("line")
                    }
                }else {
                    prgVLine = isChecked
                    listBankOption!!.remove("line")
                }
            }
        })
        // Facebook, Instagram and Twitter below repeat the pattern with keys "facebook", "ig" and
        // "twitter", so all seven contact switches share the one list and its single limit.
        optionBinding.switchFacebook.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { optionBinding.switchFacebook.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        prgVFb = isChecked
                        listBankOption!!.add("facebook")
                    }
                }else {
                    prgVFb = isChecked
                    listBankOption!!.remove("facebook")
                }
            }
        })
        optionBinding.switchIg.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { optionBinding.switchIg.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        prgVIg = isChecked
                        listBankOption!!.add("ig")
                    }
                }else {
                    prgVIg = isChecked
                    listBankOption!!.remove("ig")
                }
            }
        })
        optionBinding.switchTwitter.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { optionBinding.switchTwitter.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        prgVTwit = isChecked
                        listBankOption!!.add("twitter")
                    }
                }else {
                    prgVTwit = isChecked
                    listBankOption!!.remove("twitter")
                }
            }
        })

        // Close only dismisses the dialog. Nothing is copied into the curV fields, and the next
        // call rebuilds listBankOption from the unchanged flags.
        optionBinding.closeBottomsheetDetailOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })

        // Save copies all fourteen values from the prgV flags into the matching curV fields. It
        // does this before UpDatePrgUi runs, so that call sees the new committed state.
        optionBinding.saveDetailOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curVComp = prgVComp
                curVLogo = prgVLogo
                curVDescComp = prgVDescComp
                curVAddr = prgVAddr
                curVNameM = prgVNameM
                curVNameS = prgVNameS
                curVPos = prgVPos
                curVPhone = prgVPhone
                curVMail = prgVMail
                curVWeb = prgVWeb
                curVLine = prgVLine
                curVFb = prgVFb
                curVIg = prgVIg
                curVTwit = prgVTwit
                // The UI refresh runs before dismiss, so the card already shows the saved choices
                // when the sheet closes.
                UpDatePrgUi()
                dialog.dismiss()
            }
        })

        // The show listener was attached before this call, so the expand step runs on this first
        // display.
        dialog.show()
    }

    /**
     * Builds a new colour sheet on each call. Swatches are painted from the committed cur values,
     * while each picker starts from and writes to its prg field, and only the save button copies
     * prg into cur. Closing without saving leaves the cur fields untouched, but any prg values set
     * by pickers remain.
     */
    private fun ShowBottomSheetTextColor() {
        val dialog = BottomSheetDialog(this)
        val b = BottomsheetFontColorBinding.inflate(layoutInflater)
        dialog.setContentView(b.root)
        // Open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The lookup uses the Material library's own sheet container id. If that view is not
            // found, the sheet opens at its default height.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        b.viewColorCompany.setBackgroundColor(curColorComp)
        b.viewColorAddress.setBackgroundColor(curColorAddr)
        b.viewColorDescComp.setBackgroundColor(curColorDescComp)
        b.viewColorName1.setBackgroundColor(curColorNameM)
        b.viewColorName2.setBackgroundColor(curColorNameS)
        b.viewColorPosition.setBackgroundColor(curColorPos)
        // The contact swatch reads the shared Constants value rather than an activity field, so it
        // reflects changes made elsewhere.
        b.viewColorContact.setBackgroundColor(Constants.curColorContact)
        b.viewColorAllColor.setBackgroundColor(curColorAll)
        // The pending colors start from the same values, so an unsaved pick of an earlier opening
        // is not saved.
        prgColorComp = curColorComp
        prgColorAddr = curColorAddr
        prgColorDescComp = curColorDescComp
        prgColorNameM = curColorNameM
        prgColorNameS = curColorNameS
        prgColorPos = curColorPos
        prgColorContact = Constants.curColorContact
        prgColorAll = curColorAll

        // Each swatch opens the same circular wheel picker with density 12. OK stores the colour
        // in the matching prg field and repaints only that swatch, while cancel does nothing.
        b.viewColorCompany.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorComp)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorComp = lastSelectedColor
                    b.viewColorCompany.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorDescComp.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorDescComp)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorDescComp = lastSelectedColor
                    b.viewColorDescComp.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorAddress.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorAddr)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorAddr = lastSelectedColor
                    b.viewColorAddress.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorName1.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorNameM)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorNameM = lastSelectedColor
                    b.viewColorName1.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorName2.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorNameS)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorNameS = lastSelectedColor
                    b.viewColorName2.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorPosition.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorPos)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorPos = lastSelectedColor
                    b.viewColorPosition.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorContact.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorContact)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorContact = lastSelectedColor
                    b.viewColorContact.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        // Choosing here overwrites every prg field, contact included, and repaints every swatch,
        // so individual picks made earlier in this sheet are replaced. The new values still take
        // effect only after save.
        b.viewColorAllColor.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorAll)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorAll = lastSelectedColor
                    prgColorComp = lastSelectedColor
                    prgColorDescComp = lastSelectedColor
                    prgColorAddr = lastSelectedColor
                    prgColorNameM = lastSelectedColor
                    prgColorNameS = lastSelectedColor
                    prgColorPos = lastSelectedColor
                    prgColorContact = lastSelectedColor
                    b.viewColorCompany.setBackgroundColor(lastSelectedColor)
                    b.viewColorAddress.setBackgroundColor(lastSelectedColor)
                    b.viewColorDescComp.setBackgroundColor(lastSelectedColor)
                    b.viewColorName1.setBackgroundColor(lastSelectedColor)
                    b.viewColorName2.setBackgroundColor(lastSelectedColor)
                    b.viewColorAllColor.setBackgroundColor(lastSelectedColor)
                    b.viewColorPosition.setBackgroundColor(lastSelectedColor)
                    b.viewColorContact.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.closeBottomsheetFontColor.setOnClickListener { dialog.dismiss() }
        // Commit step: copies every staged prg colour into the cur fields and the contact colour
        // into Constants, then calls UpDatePrgUi. The copying must come first so that UpDatePrgUi
        // sees the new values.
        b.saveFontColor.setOnClickListener {
            curColorComp = prgColorComp
            curColorAddr = prgColorAddr
            curColorDescComp = prgColorDescComp
            curColorNameM = prgColorNameM
            curColorNameS = prgColorNameS
            curColorPos = prgColorPos
            Constants.curColorContact = prgColorContact
            curColorAll = prgColorAll
            UpDatePrgUi()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Creates a new font sheet, stores it in dialogFont, and shows the fonts returned by getFont
     * in a vertical list with dividers.
     */
    private fun ShowBottomSheetTextFont() {
        dialogFont = BottomSheetDialog(this)
        val b = BottomsheetFontStyleBinding.inflate(layoutInflater)
        dialogFont!!.setContentView(b.root)
        // Open the sheet fully expanded
        dialogFont!!.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Starts as an empty list, so if getFont throws IOException the sheet still opens, just
        // with no rows.
        var fontList: List<String> = ArrayList()
        try {
            fontList = getFont(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The third argument registers this activity as the adapter's listener, so it receives the
        // chosen font.
        val fontAdapter = FontAdapter(this, fontList, this)
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        b.recyclerFont.layoutManager = mLayoutManager
        b.recyclerFont.adapter = fontAdapter
        b.recyclerFont.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // The close button goes through dialogFont, which holds this same dialog while it is open.
        b.closeBottomsheetFontStyle.setOnClickListener { dialogFont!!.dismiss() }

        dialogFont!!.show()
    }

    /**
     * Builds a new size sheet and fills each box from the committed sizes. Save parses every box
     * with toFloat in turn and then calls UpDatePrgUi.
     */
    private fun ShowBottomSheetTextSize() {
        val dialog = BottomSheetDialog(this)
        val b = BottomsheetFontSizeBinding.inflate(layoutInflater)
        dialog.setContentView(b.root)
        // Open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Float.toString renders a size such as 14f as "14.0", the same text that save later
        // parses back into 14f.
        b.edittextCompany.setText(curSizeComp.toString())
        b.edittextAddress.setText(curSizeAddr.toString())
        b.edittextDescComp.setText(curSizeDescComp.toString())
        b.edittextNameMain.setText(curSizeNameM.toString())
        b.edittextNameSub.setText(curSizeNameS.toString())
        b.edittextPosition.setText(curSizePos.toString())
        b.edittextContact.setText(Constants.curSizeContact.toString())

        b.closeBottomsheetFontSize.setOnClickListener { dialog.dismiss() }
        // Fields are assigned one at a time, so if a box fails to parse, toFloat throws at that
        // field. The fields before it are already updated, and UpDatePrgUi and dismiss are not
        // reached.
        b.saveFontSize.setOnClickListener {
            curSizeComp = b.edittextCompany.text.toString().toFloat()
            curSizeAddr = b.edittextAddress.text.toString().toFloat()
            curSizeDescComp = b.edittextDescComp.text.toString().toFloat()
            curSizeNameM = b.edittextNameMain.text.toString().toFloat()
            curSizeNameS = b.edittextNameSub.text.toString().toFloat()
            curSizePos = b.edittextPosition.text.toString().toFloat()
            // The contact size is written to shared state in Constants rather than to this
            // activity.
            Constants.curSizeContact = b.edittextContact.text.toString().toFloat()
            UpDatePrgUi()
            dialog.dismiss()
        }
        dialog.show()
    }

    // Refreshes the card preview from the current settings.
    private fun UpDatePrgUi() {
        initViewCardLayout()
        val optionBackground = curOptionBackground
        if (optionBackground == 0) {
            ivCardBackground!!.setVisibility(View.VISIBLE)
            // Color 0 is transparent, so the background image shows through all three panels.
            layoutCompany!!.setBackgroundColor(Color.TRANSPARENT)
            layoutDescContect!!.setBackgroundColor(Color.TRANSPARENT)
            layoutDivLine!!.setBackgroundColor(Color.TRANSPARENT)
            try {
                // Clearing with null first makes the ImageView reload even when the URI is the
                // same as last time. The decoded bitmap below then replaces that image.
                ivCardBackground!!.setImageURI(null)
                ivCardBackground!!.setImageURI(Uri.parse(curPathBackground))
                val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(curPathBackground))
                ivCardBackground!!.setImageBitmap(bitmap)
                // FIT_XY stretches the bitmap to the view's bounds and ignores its aspect ratio.
                ivCardBackground!!.setScaleType(ImageView.ScaleType.FIT_XY)
            } catch (e: Exception) {
                // Any failure, including a null or unreadable path, is only logged. The rest of
                // the preview is still updated.
                Log.d("111222", "Error Image Background : " + e.message)
            }
        } else if (optionBackground == 1) {
            layoutCompany!!.setBackgroundColor(curColorBackground1)
            layoutDescContect!!.setBackgroundColor(curColorBackground2)
            // The divider panel reuses the first background color, not the second.
            layoutDivLine!!.setBackgroundColor(curColorBackground1)
            ivCardBackground!!.setVisibility(View.GONE)
        }
        if (curVDivLine) {
            divLine!!.setVisibility(View.VISIBLE)
            divLine!!.setBackgroundColor(curColorDivLine)
        } else {
            divLine!!.setVisibility(View.GONE)
        }
        // Loaded from the assets font/ folder using the file name in Constants.curFont. The one
        // typeface is applied to every text block. A missing asset throws and stops the refresh
        // here.
        val typeface: Typeface = Typeface.createFromAsset(assets, "font/" + Constants.curFont)
        // Without this clear, each refresh would append a second copy of every contact row.
        if (!contactList.isEmpty()) {
            contactList.clear()
        }
        if (curVComp) {
            lay_company!!.setVisibility(View.VISIBLE)
            tv_company!!.setText(curStrComp)
            tv_company!!.setTypeface(typeface)
            tv_company!!.setTextColor(curColorComp)
            tv_company!!.setTextSize(curSizeComp)
        } else {
            lay_company!!.setVisibility(View.GONE)
        }
        if (curVLogo) {
            lay_logo!!.setVisibility(View.VISIBLE)
            Log.d("12345", "cache file :" + curPathLogo)
            // Each style passes three width/height pairs, a flag and a sample drawable. Styles 1
            // and 2 use the same square sizes and differ only in the flag and the drawable. Style
            // 4 swaps the width and height of style 3 (240x180 becomes 180x240), and style 6 does
            // the same for style 5. Any value outside 1 to 6 leaves the logo area visible but
            // calls nothing.
            val logoStyle = curLogoStyle
            if (logoStyle == 1) {
                SetUpdateView(true, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_1)
            } else if (logoStyle == 2) {
                SetUpdateView(false, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_2)
            } else if (logoStyle == 3) {
                SetUpdateView(false, 240, 180, 333, 250, 427, 320, R.drawable.sample_logo_3)
            } else if (logoStyle == 4) {
                SetUpdateView(false, 180, 240, 250, 333, 320, 427, R.drawable.sample_logo_4)
            } else if (logoStyle == 5) {
                SetUpdateView(false, 267, 180, 444, 250, 569, 320, R.drawable.sample_logo_5)
            } else if (logoStyle == 6) {
                SetUpdateView(false, 180, 267, 250, 444, 320, 569, R.drawable.sample_logo_6)
            }
        } else {
            lay_logo!!.setVisibility(View.GONE)
        }
        if (curVDescComp) {
            tv_desc_comp!!.setVisibility(View.VISIBLE)
            tv_desc_comp!!.setText(curStrDescComp)
            tv_desc_comp!!.setTypeface(typeface)
            tv_desc_comp!!.setTextColor(curColorDescComp)
            tv_desc_comp!!.setTextSize(curSizeDescComp)
        } else {
            tv_desc_comp!!.setVisibility(View.GONE)
        }
        if (curVAddr) {
            lay_address!!.setVisibility(View.VISIBLE)
            tv_address!!.setText(curStrAddr)
            tv_address!!.setTypeface(typeface)
            tv_address!!.setTextColor(curColorAddr)
            tv_address!!.setTextSize(curSizeAddr)
        } else {
            lay_address!!.setVisibility(View.GONE)
        }
        if (curVNameM) {
            tv_name_main!!.setVisibility(View.VISIBLE)
            tv_name_main!!.setText(curStrNameM)
            tv_name_main!!.setTypeface(typeface)
            tv_name_main!!.setTextColor(curColorNameM)
            tv_name_main!!.setTextSize(curSizeNameM)
        } else {
            tv_name_main!!.setVisibility(View.GONE)
        }
        if (curVNameS) {
            tv_name_sub!!.setVisibility(View.VISIBLE)
            tv_name_sub!!.setText(curStrNameS)
            tv_name_sub!!.setTypeface(typeface)
            tv_name_sub!!.setTextColor(curColorNameS)
            tv_name_sub!!.setTextSize(curSizeNameS)
        } else {
            tv_name_sub!!.setVisibility(View.GONE)
        }
        if (curVPos) {
            lay_position!!.setVisibility(View.VISIBLE)
            tv_position!!.setText(curStrPos)
            tv_position!!.setTypeface(typeface)
            tv_position!!.setTextColor(curColorPos)
            tv_position!!.setTextSize(curSizePos)
        } else {
            lay_position!!.setVisibility(View.GONE)
        }
        // Rows are added in a fixed order: phone, mail, web, line, Facebook, Instagram, Twitter.
        // An item appears only if its flag is set.
        if (curVPhone) {
            contactList.add(ContactItem(R.drawable.ic_telephone, curStrPhone!!))
        }
        if (curVMail) {
            contactList.add(ContactItem(R.drawable.ic_email, curStrMail!!))
        }
        if (curVWeb) {
            contactList.add(ContactItem(R.drawable.ic_webside, curStrWeb!!))
        }
        if (curVLine) {
            contactList.add(ContactItem(R.drawable.ic_line, curStrLine!!))
        }
        if (curVFb) {
            contactList.add(ContactItem(R.drawable.ic_facebook, curStrFb!!))
        }
        if (curVIg) {
            contactList.add(ContactItem(R.drawable.ic_instagram, curStrIg!!))
        }
        if (curVTwit) {
            contactList.add(ContactItem(R.drawable.ic_twitter, curStrTwit!!))
        }
        if (contactList.size > 0) {
            rvContact!!.setVisibility(View.VISIBLE)
            // A new layout manager and a new adapter are attached on every refresh, so the list
            // always reflects the rows just built.
            rvContact!!.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
            adapter = ContactItemAdapter(this, contactList)
            rvContact!!.setAdapter(adapter)
            adapter!!.notifyDataSetChanged()
            // The early return keeps the list visible. The line below is reached only when no
            // contact flag is set.
            return
        }
        rvContact!!.setVisibility(View.GONE)
    }

    // Rebuilds the logo view at the given size, round when b is true; falls back to the sample logo when no logo path is set.
    private fun UpdateLogoView(b: Boolean, w: Int, h: Int, logo: Int) {
        curLogoW = w
        curLogoH = h
        // The size is in pixels and replaces any layout params the frame had before.
        val layoutParams = RelativeLayout.LayoutParams(w, h)
        frame_logo!!.setLayoutParams(layoutParams)
        // Removing the old child keeps exactly one logo view in the frame across repeated
        // refreshes.
        frame_logo!!.removeAllViews()
        if (b) {
            val builder: RequestBuilder<Drawable>
            if (curPathLogo == "") {
                // A new view is created on every call. Any earlier view held in circleLogoImage is
                // then detached from the frame.
                circleLogoImage = CircleImageView(this@CardEditorActivity)
                // A resource id of 0 leaves the new view empty until Glide delivers the image.
                circleLogoImage!!.setImageResource(0)
                builder = Glide.with(this@CardEditorActivity).load(logo)
            } else {
                circleLogoImage = CircleImageView(this@CardEditorActivity)
                circleLogoImage!!.setImageResource(0)
                builder = Glide.with(this@CardEditorActivity).load(curPathLogo)
            }
            // DiskCacheStrategy.NONE means Glide neither writes nor reads a disk copy, so the logo
            // is decoded from its source each time.
            builder.diskCacheStrategy(DiskCacheStrategy.NONE).into(circleLogoImage!!)
            frame_logo!!.addView(circleLogoImage)
            // The return keeps the round branch from also adding a plain ImageView.
            return
        }
        // When the flag is false, the same loading steps run with a plain rectangular ImageView
        // stored in logoImage.
        val builder: RequestBuilder<Drawable>
        if (curPathLogo == "") {
            logoImage = ImageView(this@CardEditorActivity)
            logoImage!!.setImageResource(0)
            builder = Glide.with(this@CardEditorActivity).load(logo)
        } else {
            logoImage = ImageView(this@CardEditorActivity)
            logoImage!!.setImageResource(0)
            builder = Glide.with(this@CardEditorActivity).load(curPathLogo)
        }
        builder.diskCacheStrategy(DiskCacheStrategy.NONE).into(logoImage!!)
        frame_logo!!.addView(logoImage)
    }

    /**
     * Loads every setting and applies it to the views. Call it whenever the stored preferences
     * change, because nothing here listens for changes.
     */
    private fun UpdateMainUi() {
        // Runs before any view access, since the code below dereferences the view fields with !!.
        initViewCardLayout()
        // Missing keys default to visible, except web, ig and twitter, which default to hidden.
        curVComp = spOption!!.getBoolean("lay_company", true)
        curVLogo = spOption!!.getBoolean("lay_logo", true)
        curVAddr = spOption!!.getBoolean("lay_address", true)
        curVDescComp = spOption!!.getBoolean("lay_desc_comp", true)
        curVNameM = spOption!!.getBoolean("tv_name_1", true)
        curVNameS = spOption!!.getBoolean("tv_name_2", true)
        curVPos = spOption!!.getBoolean("lay_position", true)
        curVPhone = spOption!!.getBoolean("lay_phone", true)
        curVMail = spOption!!.getBoolean("lay_email", true)
        curVWeb = spOption!!.getBoolean("lay_webside", false)
        curVLine = spOption!!.getBoolean("lay_line", true)
        curVFb = spOption!!.getBoolean("lay_facebook", true)
        curVIg = spOption!!.getBoolean("lay_ig", false)
        curVTwit = spOption!!.getBoolean("lay_twitter", false)
        // The divider flag comes from the background store, not the option store.
        curVDivLine = spBackground!!.getBoolean("view_div_line", true)
        // Snapshot of the loaded flags; it repeats on every call, so any unsaved prg edits are
        // overwritten.
        prgVDivLine = curVDivLine
        prgVComp = curVComp
        prgVLogo = curVLogo
        prgVAddr = curVAddr
        prgVDescComp = curVDescComp
        prgVNameM = curVNameM
        prgVNameS = curVNameS
        prgVPos = curVPos
        prgVPhone = curVPhone
        prgVMail = curVMail
        prgVWeb = curVWeb
        prgVLine = curVLine
        prgVFb = curVFb
        prgVIg = curVIg
        prgVTwit = curVTwit
        // Fallback texts come from string resources, so the card shows sample content until
        // details are saved.
        curStrComp = spDetail!!.getString("detail_company", getString(R.string.sp_company))
        curStrAddr = spDetail!!.getString("detail_address", getString(R.string.address))
        curStrDescComp = spDetail!!.getString("detail_desc_comp", getString(R.string.company_desc))
        curStrNameM = spDetail!!.getString("detail_name_1", getString(R.string.sp_name_1))
        curStrNameS = spDetail!!.getString("detail_name_2", getString(R.string.sp_name_2))
        curStrPos = spDetail!!.getString("detail_position", getString(R.string.sp_position))
        curStrPhone = spDetail!!.getString("detail_phone", getString(R.string.sp_phone))
        curStrMail = spDetail!!.getString("detail_email", getString(R.string.sp_mail))
        curStrWeb = spDetail!!.getString("detail_webside", getString(R.string.sp_web))
        curStrLine = spDetail!!.getString("detail_line", getString(R.string.sp_line))
        curStrFb = spDetail!!.getString("detail_facebook", getString(R.string.sp_facebook))
        curStrIg = spDetail!!.getString("detail_ig", getString(R.string.sp_ig))
        curStrTwit = spDetail!!.getString("detail_twitter", getString(R.string.sp_twitter))
        // Stored as a file name relative to the assets font/ folder. It is kept in Constants so
        // that code outside this method can read the current font.
        Constants.curFont = spFont!!.getString("font_style", "font0.ttf")
        // A single Typeface is shared by every text view set below.
        val typeface =
            Typeface.createFromAsset(assets, "font/" + Constants.curFont)
        curColorComp = spTextColor!!.getInt("fontcolor_company", Color.WHITE)
        curColorAddr = spTextColor!!.getInt("fontcolor_address", Color.WHITE)
        curColorDescComp = spTextColor!!.getInt("fontcolor_desc_comp", Color.WHITE)
        curColorNameM = spTextColor!!.getInt("fontcolor_name1", -0xff8611)
        curColorNameS = spTextColor!!.getInt("fontcolor_name2", Color.BLACK)
        curColorPos = spTextColor!!.getInt("fontcolor_position", Color.BLACK)
        // The contact color and size are stored only in Constants; the contact rows here get no
        // color or size from this method.
        Constants.curColorContact = spTextColor!!.getInt("fontcolor_contact", Color.BLACK)

        curColorAll = spTextColor!!.getInt("fontcolor_all", Color.BLACK)
        prgColorComp = curColorComp
        prgColorAddr = curColorAddr
        prgColorDescComp = curColorDescComp
        prgColorNameM = curColorNameM
        prgColorNameS = curColorNameS
        prgColorPos = curColorPos
        prgColorContact = Constants.curColorContact
        prgColorAll = curColorAll
        curSizeComp = spTextSize!!.getFloat("fontsize_company", 22F)
        curSizeAddr = spTextSize!!.getFloat("fontsize_address", 16F)
        curSizeDescComp = spTextSize!!.getFloat("fontsize_desc_comp", 20F)
        curSizeNameM = spTextSize!!.getFloat("fontsize_name1", 20F)
        curSizeNameS = spTextSize!!.getFloat("fontsize_name2", 16F)
        curSizePos = spTextSize!!.getFloat("fontsize_position", 16F)
        Constants.curSizeContact = spTextSize!!.getFloat("fontsize_contact", 16F)
        // An empty default path means no saved logo.
        curPathLogo = spImageLogo!!.getString("path_logo", "")
        oldPathLogo = curPathLogo
        curLogoSize = spImageLogo!!.getInt("logo_size", 0)
        // Missing logo_style falls back to 1, the only style for which SetUpdateView receives
        // true.
        curLogoStyle = spImageLogo!!.getInt("logo_style", 1)
        curOptionBackground = spBackground!!.getInt("option_background", 1)
        curPathBackground = spBackground!!.getString("path_background", "")
        // Keys are looked up exactly as spelled here, so whatever writes these values must use the
        // same strings.
        curColorBackground1 = spBackground!!.getInt("color_backgroung_1", Color.BLACK)
        curColorBackground2 = spBackground!!.getInt("color_background_2", Color.WHITE)
        curColorBackgroundAll =
            spBackground!!.getInt("color_background_all", Color.BLACK)
        curColorDivLine =
            spBackground!!.getInt("color_div_line", Color.BLACK)
        oldPathBackground = curPathBackground

        Log.d("3344", "background current:$curPathBackground")

        prgColorDivLine = curColorDivLine

        // When shown, the divider takes its stored color; the prg copy was taken just above.
        if (curVDivLine) {
            divLine!!.visibility = View.VISIBLE
            divLine!!.setBackgroundColor(curColorDivLine)
        } else {
            divLine!!.visibility = View.GONE
        }

        prgColorBackground1 = curColorBackground1
        prgColorBackground2 = curColorBackground2
        prgColorBackgroundAll = curColorBackgroundAll

        // Image mode: a background color of 0 makes the three section layouts transparent, so the
        // image shows through them.
        if (curOptionBackground == 0) {
            ivCardBackground!!.visibility = View.VISIBLE
            layoutCompany!!.setBackgroundColor(Color.TRANSPARENT)
            layoutDescContect!!.setBackgroundColor(Color.TRANSPARENT)
            layoutDivLine!!.setBackgroundColor(Color.TRANSPARENT)

            try {
                // ImageView ignores setImageURI for the URI it already holds, so clearing it first
                // forces a reload of the same path.
                ivCardBackground!!.setImageURI(null)
                ivCardBackground!!.setImageURI(Uri.parse(curPathBackground))
                // The image is then decoded again through MediaStore and set as a bitmap, which
                // replaces the URI-based image. FIT_XY stretches it to the view bounds without
                // keeping its aspect ratio.
                val lastBitmap = MediaStore.Images.Media.getBitmap(
                    contentResolver,
                    Uri.parse(curPathBackground)
                )
                ivCardBackground!!.setImageBitmap(lastBitmap)
                ivCardBackground!!.scaleType = ImageView.ScaleType.FIT_XY
            } catch (ex: Exception) {
                // Any failure, such as an empty or unreadable path, is only logged. The view keeps
                // whatever the earlier calls in the block managed to set.
                Log.d("111222", "Error Image Background : " + ex.message)
            }
        } else if (curOptionBackground == 1) {
            //Color Background
            layoutCompany!!.setBackgroundColor(curColorBackground1)
            // Color mode: company and divider sections use the first color, the description and
            // contact section uses the second, and the image view is hidden.
            layoutDescContect!!.setBackgroundColor(curColorBackground2)
            layoutDivLine!!.setBackgroundColor(curColorBackground1)
            ivCardBackground!!.visibility = View.GONE
        }

        // Clearing before the refill below keeps repeated calls from adding duplicate rows.
        if (!contactList.isEmpty()) {
            contactList.clear()
        }
        // Each section is either filled with text, shared typeface, color and size, or set to
        // GONE. Hidden sections keep their old text.
        if (curVComp) {
            lay_company!!.visibility = View.VISIBLE
            tv_company!!.text = curStrComp
            tv_company!!.typeface = typeface
            tv_company!!.setTextColor(curColorComp)
            tv_company!!.textSize = curSizeComp
        } else {
            lay_company!!.visibility = View.GONE
        }

        if (curVLogo) {
            lay_logo!!.visibility = View.VISIBLE
            // For each style, the three width and height pairs keep one aspect ratio. For example,
            // style 3 goes 240x180, 333x250, 427x320 and style 4 swaps them. A style outside 1 to
            // 6 leaves the logo layout visible but skips SetUpdateView.
            when (curLogoStyle) {
                1 -> SetUpdateView(true, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_1)
                2 -> SetUpdateView(false, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_2)
                3 -> SetUpdateView(false, 240, 180, 333, 250, 427, 320, R.drawable.sample_logo_3)
                4 -> SetUpdateView(false, 180, 240, 250, 333, 320, 427, R.drawable.sample_logo_4)
                5 -> SetUpdateView(false, 267, 180, 444, 250, 569, 320, R.drawable.sample_logo_5)
                6 -> SetUpdateView(false, 180, 267, 250, 444, 320, 569, R.drawable.sample_logo_6)
            }
        } else {
            lay_logo!!.visibility = View.GONE
        }
        // Unlike the other sections, only the TextView is toggled here, not an enclosing layout.
        if (curVDescComp) {
            tv_desc_comp!!.visibility = View.VISIBLE
            tv_desc_comp!!.text = curStrDescComp
            tv_desc_comp!!.typeface = typeface
            tv_desc_comp!!.setTextColor(curColorDescComp)
            tv_desc_comp!!.textSize = curSizeDescComp
        } else {
            tv_desc_comp!!.visibility = View.GONE
        }
        if (curVAddr) {
            lay_address!!.visibility = View.VISIBLE
            tv_address!!.text = curStrAddr
            tv_address!!.typeface = typeface
            tv_address!!.setTextColor(curColorAddr)
            tv_address!!.textSize = curSizeAddr
        } else {
            lay_address!!.visibility = View.GONE
        }
        if (curVNameM) {
            tv_name_main!!.visibility = View.VISIBLE
            tv_name_main!!.text = curStrNameM
            tv_name_main!!.typeface = typeface
            tv_name_main!!.setTextColor(curColorNameM)
            tv_name_main!!.textSize = curSizeNameM
        } else {
            tv_name_main!!.visibility = View.GONE
        }
        if (curVNameS) {
            tv_name_sub!!.visibility = View.VISIBLE
            tv_name_sub!!.text = curStrNameS
            tv_name_sub!!.typeface = typeface
            tv_name_sub!!.setTextColor(curColorNameS)
            tv_name_sub!!.textSize = curSizeNameS
        } else {
            tv_name_sub!!.visibility = View.GONE
        }
        if (curVPos) {
            lay_position!!.visibility = View.VISIBLE
            tv_position!!.text = curStrPos
            tv_position!!.typeface = typeface
            tv_position!!.setTextColor(curColorPos)
            tv_position!!.textSize = curSizePos
        } else {
            lay_position!!.visibility = View.GONE
        }

        // Each enabled channel adds one row with its icon. For example, with the defaults (phone,
        // mail, line and facebook on), the list gets four rows in that order.
        if (curVPhone) {
            contactList.add(ContactItem(R.drawable.ic_telephone, curStrPhone!!))
        }
        if (curVMail) {
            contactList.add(ContactItem(R.drawable.ic_email, curStrMail!!))
        }
        if (curVWeb) {
            contactList.add(ContactItem(R.drawable.ic_webside, curStrWeb!!))
        }
        if (curVLine) {
            contactList.add(ContactItem(R.drawable.ic_line, curStrLine!!))
        }
        if (curVFb) {
            contactList.add(ContactItem(R.drawable.ic_facebook, curStrFb!!))
        }
        if (curVIg) {
            contactList.add(ContactItem(R.drawable.ic_instagram, curStrIg!!))
        }
        if (curVTwit) {
            contactList.add(ContactItem(R.drawable.ic_twitter, curStrTwit!!))
        }

        // The list shows when at least one row exists, with a new LayoutManager and adapter, and is
        // hidden when none does (it then keeps whatever adapter it already had).
        rvContact!!.visibility = if (contactList.size > 0) View.VISIBLE else View.GONE
        if (contactList.size > 0) {
            rvContact!!.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = ContactItemAdapter(this, contactList)
            rvContact!!.adapter = adapter
            adapter!!.notifyDataSetChanged()
        }

        // The stored flag defaults to true, so the info layout shows on first run when
        // prgPosLayout is still 0.
        if (prgPosLayout == 0 || prgPosLayout == 1) {
            if (spCardInfo!!.getBoolean("showCardLayoutInfo", true)) {
                infoCardLayout!!.visibility = View.VISIBLE
            } else {
                infoCardLayout!!.visibility = View.GONE
            }
        } else {
            infoCardLayout!!.visibility = View.GONE
        }
    }

    /**
     * Starts UCrop on sourceUri with a ratioX:ratioY ratio and an output capped at 1000 by 1000 pixels.
     * The cropped PNG is written to a new cache file, and UCrop returns its result to this
     * activity through onActivityResult.
     */
    private fun cropImage(sourceUri: Uri, ratioX: Int, ratioY: Int) {
        // The millisecond timestamp gives each crop its own file, so an earlier crop is not
        // overwritten while its path is still held in listCache.
        val destinationUri = Uri.fromFile(File(cacheDir, "cacheImageCrop" + System.currentTimeMillis().toString() + ".png"))
        listCache.add(destinationUri.path)
        val options = UCrop.Options()
        options.setCompressionQuality(IMAGE_COMPRESSION)

        // applying UI theme
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary))

        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.withAspectRatio(ratioX.toFloat(), ratioY.toFloat())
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
        var ratioX: Int = 0
        var ratioY: Int = 0
        if(toolCurrent==4){
            if(curLogoStyle==1 || curLogoStyle==2){
                ratioX=1;
                ratioY=1;
            }else if(curLogoStyle==3){
                ratioX=4;
                ratioY=3;
            }else if(curLogoStyle==4){
                ratioX=3;
                ratioY=4;
            }else if(curLogoStyle==5){
                ratioX=16;
                ratioY=9;
            }else if(curLogoStyle==6){
                ratioX=9;
                ratioY=16;
            }
        }else if(toolCurrent==5){
            if(curPosLayout==0 || curPosLayout==1){
                ratioX=5;
                ratioY=3;
            }else if(curPosLayout==2){
                // The card's pixel size serves as the ratio itself; a card of 1000 by 600 px is
                // sent as 1000:600.
                ratioX=rootCardLayout!!.getWidth();
                ratioY=rootCardLayout!!.getHeight()
            }
        }

        intent.putExtra("aspect_ratio_x", ratioX)
        intent.putExtra("aspect_ratio_Y", ratioY)


        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)
        // The gallery launch also uses request code 100, so the result handler cannot tell the two
        // sources apart by code.
        startActivityForResult(intent, REQUEST_IMAGE)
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
        var ratioX: Int = 0
        var ratioY: Int = 0
        if(toolCurrent==4){
            if(curLogoStyle==1 || curLogoStyle==2){
                ratioX=1;
                ratioY=1;
            }else if(curLogoStyle==3){
                ratioX=4;
                ratioY=3;
            }else if(curLogoStyle==4){
                ratioX=3;
                ratioY=4;
            }else if(curLogoStyle==5){
                ratioX=16;
                ratioY=9;
            }else if(curLogoStyle==6){
                ratioX=9;
                ratioY=16;
            }
        }else if(toolCurrent==5){
            if(curPosLayout==0 || curPosLayout==1){
                ratioX=5;
                ratioY=3;
            }else if(curPosLayout==2){
                ratioX=rootCardLayout!!.getWidth();
                ratioY=rootCardLayout!!.getHeight()
            }
        }
        intent.putExtra("aspect_ratio_x", ratioX)
        intent.putExtra("aspect_ratio_Y", ratioY)
        startActivityForResult(intent, REQUEST_IMAGE)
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
            bitmap.compress(Bitmap.CompressFormat.PNG, IMAGE_COMPRESSION, oStream)
            oStream.flush()
            oStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i("TAG", "There was an issue saving the image.")
            return null
        }
        scanGallery(context, pictureFile.absolutePath)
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

    /**
     * Handles two kinds of result: a Uri under the "path" extra for request code 100, and a UCrop
     * output.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("444555", "tool current : $toolCurrent")
        if ((requestCode == REQUEST_IMAGE) && resultCode == Activity.RESULT_OK) {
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
        val cachedBackgroundFile = File(cacheDir.toString() + "/" + name)
        // The copy happens only when the cached file is missing, so later picks of the same name
        // reuse the existing file.
        if (!cachedBackgroundFile.exists()) {
            try {
                val inputStream = assetManager.open("background/$name")
                //從Assets裡面讀取檔案
                //讀檔
                val bytes = ByteArray(inputStream.available())
                // The whole asset is read in a single call into a buffer sized by available().
                inputStream.read(bytes)
                inputStream.close()
                //讀完之後關閉
                val fos = FileOutputStream(cachedBackgroundFile)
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
        val uri = Uri.fromFile(cachedBackgroundFile)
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

        mTitle = toolbar!!.findViewById(R.id.toolbar_title)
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
        rootCardLayout = findViewById(R.id.card_layout)
        infoCardLayout = findViewById(R.id.infoCardLayout)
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
        infoBackground = findViewById(R.id.infoBackground)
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
        rootCardLayout!!.addView(LayoutInflater.from(this).inflate(R.layout.layout_1, null))
        prgPosLayout = 0
        // The card-layout info panel is shown only for layout index 0 and only until the user has
        // closed it once.
        infoCardLayout!!.visibility = if (prgPosLayout == 0) {
            if (spCardInfo!!.getBoolean("showCardLayoutInfo", true)) View.VISIBLE else View.GONE
        } else View.GONE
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
                        rootCardLayout!!.addView(inflater.inflate(R.layout.layout_1, null, false))
                        prgPosLayout = 0
                    }
                    R.id.action_layout_2 -> {
                        rootCardLayout!!.removeAllViews()
                        rootCardLayout!!.addView(inflater.inflate(R.layout.layout_2, null, false))
                        prgPosLayout = 1
                    }
                    R.id.action_layout_3 -> {
                        rootCardLayout!!.removeAllViews()
                        // The third menu item inflates layout_4 and maps it to preview index 2.
                        rootCardLayout!!.addView(inflater.inflate(R.layout.layout_4, null, false))
                        prgPosLayout = 2
                    }
                    else -> return true
                }
                // Called with false after every layout swap, before the new child is filled by
                // UpdateMainUi.
                listGird = false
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
                    editor.putInt("fontcolor_all", curColorAll)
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
                        editor3.putInt("color_div_line", curColorDivLine)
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
                        editor3.putInt("color_div_line", curColorDivLine)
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


        when (item.itemId) {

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

    fun onTypefaceSelected(typeFace: Typeface?) {
    }

    fun onBackgroundSelected(drawable: Drawable?) {
    }
}
