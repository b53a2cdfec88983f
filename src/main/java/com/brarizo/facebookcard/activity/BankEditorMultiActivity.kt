package com.brarizo.facebookcard.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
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
import com.brarizo.facebookcard.adapter.BankItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBankBackgroundColorBinding
import com.brarizo.facebookcard.databinding.BottomsheetBankDetailEditBinding
import com.brarizo.facebookcard.model.BankItem
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

/**
 * Editor screen for a multi-entry card with shop, PromptPay, wallet and bank-account sections. It
 * also receives callbacks from the font and background adapters.
 */
class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    private lateinit var adContainerView: FrameLayout
    private lateinit var adView: AdView
    private lateinit var mInterstitialAd: InterstitialAd

    private var pd: ProgressDialog? = null


    private var adapter: BankItemAdapter? = null
    private var spDetail: SharedPreferences? = null
    private var spCardInfo: SharedPreferences? = null
    private var spImageLogo: SharedPreferences? = null
    private var spTextSize: SharedPreferences? = null
    private var spTextColor: SharedPreferences? = null
    private var spBackground: SharedPreferences? = null
    private var spOption: SharedPreferences? = null
    private var spFont: SharedPreferences? = null

    private var strShopName: String? = null
    private var strShopDesc: String? = null
    private var strPromptpayID: String? = null
    private var strWalletTrueName: String? = null
    private var strWalletTrueId: String? = null
    private var strWalletAirPayName: String? = null
    private var strWalletAirPayId: String? = null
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

    /**
     * The prg fields hold pending choices and the cur fields hold committed ones. In the
     * background-color sheet the prg value is copied into its cur field only on save.
     */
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

    /**
     * curLogoSize is read by SetUpdateView, which only acts on 0, 1 or 2.
     */
    private var curLogoStyle = 0
    private var curLogoSize = 0
    private var curLogoW = 0
    private var curLogoH = 0
    private var curColorShopName = 0
    private var curColorShopDesc = 0
    private var curColorPPTitle = 0
    private var curColorPPId = 0
    private var curColorBackground1 = 0

    private var curColorTopMess = 0
    private var curColorEndMess = 0
    private var curColorAll = 0
    private var curSizeShopName = 0f
    private var curSizeShopDesc = 0f
    private var curSizePPTitle = 0f
    private var curSizePPId = 0f
    private var curSizeTopMess = 0f
    private var curSizeEndMess = 0f
    private var curSizeBankName = 0f
    private var curSizeBankAccName = 0f
    private var curSizeBankAccID = 0f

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


    private var curPathLogo: String? = null
    private var curPathQR: String? = null
    private var oldPathLogo: String? = null
    private var oldPathQR: String? = null
    private var curPathBackground: String? = null
    private var oldPathBackground: String? = null


    private var curOptionBackground = 0


    private val IMAGE_COMPRESSION = 100

    private val text = StringBuilder()
    private var listBank = ArrayList<BankItem>()
    private var listBankOption: ArrayList<String>? = null

    private var listGird = false

    private var root_view: ConstraintLayout? = null
    private var root_card: LinearLayout? = null
    private var lay_logo: RelativeLayout? = null
    private var frame_logo: FrameLayout? = null
    private var layoutCardLayout: LinearLayout? = null
    private var layoutImageLogoLayout: LinearLayout? = null
    private var linear: LinearLayout? = null
    private var infoBackground: RelativeLayout? = null
    private var viewBackground: ConstraintLayout? = null
    private var ivCardBackground: ImageView? = null

    private var toolbar: Toolbar? = null
    private var mTitle: TextView? = null

    private var subControl: ConstraintLayout? = null
    private var subToolCancel: ImageButton? = null
    private var subToolOk: ImageButton? = null
    private var subToolTitle: TextView? = null

    private var menuMain: BottomNavigationView? = null
    private var menuImage: BottomNavigationView? = null
    private var menuText: BottomNavigationView? = null
    private var menuLayout: BottomNavigationView? = null
    private var menuInformation: BottomNavigationView? = null
    private var menuBackgroung: BottomNavigationView? = null
    private var menuLogoSize: BottomNavigationView? = null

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

    private var bindingEditInfo: BottomsheetBankDetailEditBinding? = null

    private var toolCurrent = 0

    private var dialogBGOffline: BottomSheetDialog? = null
    private var dialogFont: BottomSheetDialog? = null


    private var listCache = ArrayList<String>()


    companion object {
        private val TAG: String = BankEditorMultiActivity::class.java.simpleName
        const val REQUEST_IMAGE = 100
        const val REQUEST_CODE = 1


        // Returns null when the asset cannot be opened, since the IOException is swallowed, and
        // also when BitmapFactory cannot decode the stream, so callers must handle a null bitmap.
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager: AssetManager = context.getAssets()
            var bitmap: Bitmap? = null
            try {
                // A null filePath throws NullPointerException here, which the catch below does not
                // handle because it only catches IOException.
                val istr: InputStream = assetManager.open(filePath!!)
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {
            }
            return bitmap
        }
    }

    /**
     * Picks the width/height pair matching curLogoSize: 0 uses the small pair, 1 the medium pair
     * and 2 the large pair. Any other value leaves the logo view untouched. For example, with
     * curLogoSize = 1 the call is UpdateLogoView(b, mw, mh, logo).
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
     * Builds a fresh dialog and binding on each call, so every opening starts from the current
     * field values rather than from an earlier sheet's state.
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
            // The sheet container may not be found, in which case the sheet opens in its default
            // state.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The swatch starts from the committed color. After a pick it shows the pending color
        // until the sheet is saved or closed.
        b.viewColorBackground1.setBackgroundColor(curColorBackground1)

        b.viewColorBackground1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The picker opens at the pending color, not the committed one, so a color picked
                // earlier but never saved is offered again the next time.
                ColorPickerDialogBuilder
                        .with(this@BankEditorMultiActivity)
                        .setTitle(getString(R.string.dialog_bg_color_pick_color))
                        .initialColor(getPrgColorBackground1())
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton(getString(R.string.ok),
                                object : ColorPickerClickListener {
                                    override fun onClick(dialog: DialogInterface?, selectedColor: Int, allColors: Array<out Int>?) {
                                        Log.d("666777", "bg color : " + selectedColor)

                                        // Only the pending color changes here; the card keeps its
                                        // committed color until the save button runs UpDatePrgUi.
                                        setPrgColorBackground1(selectedColor)
                                        b.viewColorBackground1.setBackgroundColor(selectedColor)
                                    }
                                })
                        .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                        .build()
                        .show()
            }
        })

        // Dismisses without saving; any color picked stays in the pending field only.
        b.closeBottomsheetBackgroundColor.setOnClickListener { dialogBankBackgroundColor.dismiss() }

        // Saving is the only step that copies the pending background color into
        // curColorBackground1 and refreshes the card. Closing the sheet or dismissing it discards
        // nothing, but leaves the committed color unchanged.
        b.saveColorBackground.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setCurColorBackground1(getPrgColorBackground1())
                UpDatePrgUi()
                dialogBankBackgroundColor.dismiss()
            }
        })
        dialogBankBackgroundColor.show()
    }


}
