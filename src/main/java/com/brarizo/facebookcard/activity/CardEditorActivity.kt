/*
 * Holds the editable settings of a card and opens bottom-sheet dialogs where the user changes the
 * background colors and a dividing line. Each setting has a committed cur field and a pending prg
 * field. Color pickers and switches write only the prg fields and recolor their swatch. A save
 * button copies prg into cur, calls UpDatePrgUi and dismisses the sheet, while the close button
 * dismisses without copying. SetUpdateView picks one of three width/height pairs by curLogoSize
 * before calling UpdateLogoView, and a companion helper decodes bitmaps from the app's assets.
 */
package com.brarizo.facebookcard.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.CompoundButton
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
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.ContactItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBackgroundColorBinding
import com.brarizo.facebookcard.databinding.BottomsheetDivLineBinding
import com.brarizo.facebookcard.model.ContactItem
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.io.InputStream

/**
 * Activity that implements the font and background adapter listener interfaces, so an instance can
 * be handed to those adapters as their callback.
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
     */
    private var curColorAddr: Int = 0
    private var curColorAll: Int = 0
    /**
     * The background and divider fields are public, unlike most others here, so code outside this
     * class can read and write them directly.
     */
    var curColorBackground1: Int = 0
    var curColorBackground2: Int = 0
    var curColorBackgroundAll: Int = 0
    private var curColorComp: Int = 0
    private var curColorDescComp: Int = 0
    var curColorDiveLine: Int = 0
    private var curColorNameM: Int = 0
    private var curColorNameS: Int = 0
    private var curColorPos: Int = 0

    /**
     * curLogoSize selects the tier in SetUpdateView: 0, 1 and 2 choose the first, second and third
     * width/height pair, and any other value makes no update.
     */
    private var curLogoH: Int = 0
    private var curLogoSize: Int = 0
    private var curLogoStyle: Int = 0
    private var curLogoW: Int = 0
    private var curOptionBackground: Int = 0
    private var curPathBackground: String? = null
    private var curPathLogo: String? = null
    private var curPosLayout: Int = 0

    private var curSizeAddr: Float = 0f
    private var curSizeComp: Float = 0f
    private var curSizeDescComp: Float = 0f
    private var curSizeNameM: Float = 0f
    private var curSizeNameS: Float = 0f
    private var curSizePos: Float = 0f

    /**
     * Text fields stay null until assigned, so every reader has to handle null.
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
     */
    private var curVAddr: Boolean = false
    private var curVComp: Boolean = false
    private var curVDescComp: Boolean = false
    var curVDivLine: Boolean = false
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

    private var listBankOption: ArrayList<String>? = null

    //icon
    private var circleLogoImage: CircleImageView? = null
    private var logoImage: ImageView? = null
    private var ivCardBackground : ImageView? = null

    private var mTitle: TextView? = null

    private var menuBackgroung: BottomNavigationView? = null
    private var menuImage: BottomNavigationView? = null
    private var menuInformation: BottomNavigationView? = null
    private var menuLayout: BottomNavigationView? = null
    private var menuLogoSize: BottomNavigationView? = null
    private var menuMain: BottomNavigationView? = null
    private var menuText: BottomNavigationView? = null

    private var oldPathBackground: String? = null
    private var oldPathLogo: String? = null

    private var pd: ProgressDialog? = null

    /**
     * Pending side of each cur field: dialogs write here, and only a save handler copies a value
     * back to cur. prgColorDivLive is the pending pair of curColorDiveLine despite the different
     * spelling.
     */
    private var prgColorAddr: Int = 0
    private var prgColorAll: Int = 0
    var prgColorBackground1: Int = 0
    var prgColorBackground2: Int = 0
    var prgColorBackgroundAll: Int = 0
    private var prgColorComp: Int = 0
    private var prgColorContact: Int = 0
    private var prgColorDescComp: Int = 0
    var prgColorDivLive: Int = 0
    private var prgColorNameM: Int = 0
    private var prgColorNameS: Int = 0
    private var prgColorPos: Int = 0
    private var prgPosLayout: Int = 0

    /**
     * Pending visibility flags, copied to their cur counterparts only when a save handler runs;
     * prgVDivLine is one such case.
     */
    private var prgVAddr: Boolean = false
    private var prgVComp: Boolean = false
    private var prgVDescComp: Boolean = false
    var prgVDivLine: Boolean = false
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

    private var rootCardLayout: LinearLayout? = null
    private var root_card: LinearLayout? = null
    private var root_view: ConstraintLayout? = null
    private var rvContact: RecyclerView? = null

    /**
     * All preference handles are nullable and null until assigned, so each use must check or
     * unwrap them.
     */
    private var spBackground: SharedPreferences? = null
    private var spCardInfo: SharedPreferences? = null
    private var spDetail: SharedPreferences? = null
    private var spFont: SharedPreferences? = null
    private var spImageLogo: SharedPreferences? = null
    private var spOption: SharedPreferences? = null
    private var spTextColor: SharedPreferences? = null
    private var spTextSize: SharedPreferences? = null

    private var subControl: ConstraintLayout? = null
    private var subToolCancel: ImageButton? = null
    private var subToolOk: ImageButton? = null
    private var subToolTitle: TextView? = null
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
     */
    private var listCache = ArrayList<String>()

    private val IMAGE_COMPRESSION = 100

    var listGird: Boolean = false

    /**
     * contactList is created empty once; adapter stays null until assigned.
     */
    private var contactList: ArrayList<ContactItem> = ArrayList()
    private var adapter: ContactItemAdapter? = null

    /**
     * lateinit like the ad fields above: it must be assigned before the first read.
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
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assets = context.assets
            var bitmap: Bitmap? = null
            try {
                // filePath must not be null: the !! throws NullPointerException, which the
                // IOException catch below does not handle.
                val istr: InputStream = assets.open(filePath!!)
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {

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

        // Swatches first show the committed cur colors, while each picker below opens on the
        // pending prg color, so these two can differ after an unsaved edit.
        b.viewColorBackground1.setBackgroundColor(curColorBackground1)
        b.viewColorBackground2.setBackgroundColor(curColorBackground2)
        b.viewColorBackgroundColorAll.setBackgroundColor(curColorBackgroundAll)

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
     * Both write the pending prgVDivLine and prgColorDivLive, which save commits to curVDivLine
     * and curColorDiveLine.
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
        // The switch starts from curVDivLine, but prgVDivLine changes only when the switch is
        // toggled. Saving without toggling therefore copies whatever prgVDivLine already held.
        b.swDivLine.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, z: Boolean) {
                prgVDivLine = z
            }
        })

        // The swatch shows curColorDiveLine, while the picker opens on prgColorDivLive.
        b.viewColorDivLine.setBackgroundColor(curColorDiveLine)
        b.viewColorDivLine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ColorPickerDialogBuilder
                        .with(this@CardEditorActivity)
                        .setTitle(this@CardEditorActivity.getString(R.string.dialog_bg_color_pick_color))
                        .initialColor(prgColorDivLive)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton(this@CardEditorActivity.getString(R.string.ok), object : ColorPickerClickListener {
                            override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int>?) {
                                // Only the pending color and the swatch change; curColorDiveLine
                                // changes only when save runs.
                                prgColorDivLive = i
                                b.viewColorDivLine.setBackgroundColor(i)

                            }
                        })
                        .setNegativeButton(this@CardEditorActivity.getString(R.string.cancel)) { _, _ -> }
                        .build()
                        .show()
            }
        });

        // Closing leaves both cur values unchanged, while the pending switch state and color are
        // kept for the next opening.
        b.closeBottomsheetDivLine.setOnClickListener { dialog.dismiss() }

        b.saveDivLine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Commits the visibility flag and the color together, then refreshes and dismisses
                // the sheet the same way as the background sheet's save.
                curVDivLine = prgVDivLine
                curColorDiveLine = prgColorDivLive

                UpDatePrgUi()
                dialog.dismiss()
            }
        });
        dialog.show()

    }

}
