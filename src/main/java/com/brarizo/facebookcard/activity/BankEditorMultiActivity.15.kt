package com.brarizo.facebookcard.activity

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import java.io.IOException
import java.io.InputStream

/**
 * Receives callbacks from both the font and background adapters, so picks from either list arrive
 * in this activity.
 */
class BankEditorMultiActivity : AppCompatActivity(),
    FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {

    var subControl: ConstraintLayout? = null
    var subToolCancel: ImageButton? = null
    var subToolOk: ImageButton? = null
    var subToolTitle: TextView? = null

    var root_view: ConstraintLayout? = null
    var viewBackground: ConstraintLayout? = null
    var root_card: LinearLayout? = null
    var ppQR: ImageView? = null
    var ppTitle: TextView? = null
    var tvShopName: TextView? = null
    var tvShopDesc: TextView? = null
    var tvTopMess: TextView? = null
    var tvEndMess: TextView? = null
    var rvBank: RecyclerView? = null

    /**
     * Each preference handle stays null until it is assigned, so reads before then need a null
     * check.
     */
    var spDetail: SharedPreferences? = null
    var spOption: SharedPreferences? = null
    var spTextColor: SharedPreferences? = null
    var spTextSize: SharedPreferences? = null
    var spImageLogo: SharedPreferences? = null
    var spCardInfo: SharedPreferences? = null
    var spFont: SharedPreferences? = null
    var spBackground: SharedPreferences? = null

    var strShopName: String? = null
    var strShopDesc: String? = null
    var strMessTop: String? = null
    var strMessEnd: String? = null
    var strPromptpayID: String? = null

    /**
     * Each bank or wallet has three fields sharing one suffix: a Name here, an Id below and a prgV
     * visibility flag. Adding a bank means adding all three.
     */
    var strBankSCBName: String? = null
    var strBankKBANKName: String? = null
    var strBankKTBName: String? = null
    var strBankBBLName: String? = null
    var strBankUOBTName: String? = null
    var strBankBAYName: String? = null
    var strBankCIMBTName: String? = null
    var strBankTBANKName: String? = null
    var strBankGSBName: String? = null
    var strBankKKPName: String? = null
    var strBankTISCOName: String? = null
    var strBankISBTName: String? = null
    var strBankGHBName: String? = null
    var strBankBAACName: String? = null
    var strBankTMBName: String? = null
    var strWalletAirPayName: String? = null
    var strWalletTrueName: String? = null

    var strBankSCBId: String? = null
    var strBankKBANKId: String? = null
    var strBankKTBId: String? = null
    var strBankBBLId: String? = null
    var strBankUOBTId: String? = null
    var strBankBAYId: String? = null
    var strBankCIMBTId: String? = null
    var strBankTBANKId: String? = null
    var strBankGSBId: String? = null
    var strBankKKPId: String? = null
    var strBankTISCOId: String? = null
    var strBankISBTId: String? = null
    var strBankGHBId: String? = null
    var strBankBAACId: String? = null
    var strBankTMBId: String? = null
    var strWalletAirPayId: String? = null
    var strWalletTrueId: String? = null

    /**
     * Visibility flags start false, so every element counts as hidden until its value is loaded.
     */
    var prgVShopLogo: Boolean = false
    var prgVShopName: Boolean = false
    var prgVShopDesc: Boolean = false
    var prgVMessTop: Boolean = false
    var prgVMessEnd: Boolean = false

    var prgVPromptpayID: Boolean = false
    var prgVPromptpayQR: Boolean = false

    var prgVBankSCB: Boolean = false
    var prgVBankKBANK: Boolean = false
    var prgVBankKTB: Boolean = false
    var prgVBankBBL: Boolean = false
    var prgVBankUOBT: Boolean = false
    var prgVBankBAY: Boolean = false
    var prgVBankCIMBT: Boolean = false
    var prgVBankTBANK: Boolean = false
    var prgVBankGSB: Boolean = false
    var prgVBankKKP: Boolean = false
    var prgVBankTISCO: Boolean = false
    var prgVBankISBT: Boolean = false
    var prgVBankGHB: Boolean = false
    var prgVBankBAAC: Boolean = false
    var prgVBankTMB: Boolean = false

    var prgVWalletAirPay: Boolean = false
    var prgVWalletTrue: Boolean = false

    /**
     * Colour fields hold 0 until loaded.
     */
    var prgColorShopName: Int = 0
    var prgColorShopDesc: Int = 0
    var prgColorTopMess: Int = 0
    var prgColorEndMess: Int = 0
    var prgColorPPId: Int = 0
    var prgColorPPTitle: Int = 0
    var prgColorBackground1: Int = 0
    var prgColorAll:Int = 0
    var prgColorBankName: Int = 0
    var prgColorBankAccName: Int = 0
    var prgColorBankAccId: Int = 0

    var toolbar: Toolbar? = null
    /**
     * 0 until a tool is selected.
     */
    var toolCurrent: Int = 0

    companion object {
        // Decodes an image from the app's assets; returns null if it cannot be read
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager: AssetManager = context.assets
            val istr: InputStream
            // Starts as null so that a failed open leaves the result null.
            var bitmap: Bitmap? = null
            try {
                // filePath must be non-null: the !! throws NullPointerException, which the
                // IOException catch does not handle, so a null path throws instead of returning
                // null.
                istr = assetManager.open(filePath!!)
                // decodeStream also returns null when the asset opens but is not a decodable
                // image, so callers get null for both a missing and an unreadable file.
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {
            }
            return bitmap
        }
    }

}
