package com.brarizo.facebookcard.activity

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.BankItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.model.BankItem
import com.brarizo.facebookcard.util.Constants

// This file is one excerpt of BankEditorMultiActivity. It loads the saved shop, bank, wallet,
// promptpay, message, font, colour, size and logo settings, then rebuilds the card preview
// views and the bank list from them. Members used here but declared in other parts:
//   private var strBankTISCOName: String?
//   private var strBankTMBId: String?
//   private var strBankTMBName: String?
//   private var strBankUOBTId: String?
//   private var strBankUOBTName: String?
//   private var strMessEnd: String?
//   private var strMessTop: String?
//   private var strPromptpayID: String?
//   private var strShopDesc: String?
//   private var strWalletAirPayId: String?
//   private var strWalletAirPayName: String?
//   private var strWalletTrueId: String?
//   private var strWalletTrueName: String?
//   private var tvEndMess: TextView?
//   private var tvShopDesc: TextView?
//   private var tvShopName: TextView?
//   private var tvTopMess: TextView?
//   private var viewBackground: ConstraintLayout?
//   private var listBank: ArrayList<BankItem>
//   private fun SetUpdateView(b: Boolean, sw: Int, sh: Int, mw: Int, mh: Int, lw: Int, lh: Int, logo: Int)
//   private fun initViewCardLayout()
class BankEditorMultiActivity : AppCompatActivity(),
    FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {

    // SharedPreferences
    private var spOption: SharedPreferences? = null
    private var spFont: SharedPreferences? = null
    private var spTextColor: SharedPreferences? = null
    private var spTextSize: SharedPreferences? = null
    private var spImageLogo: SharedPreferences? = null
    private var spBackground: SharedPreferences? = null
    private var spDetail: SharedPreferences? = null


    private var ivCardBackground: ImageView? = null
    private var lay_logo: RelativeLayout? = null
    private var ppImage: ImageView? = null
    private var ppQR: ImageView? = null
    private var ppId: TextView? = null
    private var ppTitle: TextView? = null
    private var rvBank: RecyclerView?= null
    private var adapter: BankItemAdapter? = null

    // Preference : Check Option View or Hide
    private var curVShopLogo = true
    private var curVShopName = true
    private var curVShopDesc = true
    private var curVBankBBL = true
    private var curVBankKBANK = true
    private var curVBankKTB = true
    private var curVBankTMB = false
    private var curVBankSCB = true
    private var curVBankBAY = false
    private var curVBankKKP = false
    private var curVBankCIMBT = false
    private var curVBankTISCO = false
    private var curVBankTBANK = false
    private var curVBankUOBT = false
    private var curVBankBAAC = false
    private var curVBankGSB = false
    private var curVBankGHB = false
    private var curVBankISBT = false
    private var curVWalletTrue = false
    private var curVWalletAirPay = false
    private var curVPromptpayQR = true
    private var curVPromptpayID = true
    private var curVMessTop = true
    private var curVMessEnd = true

    /**
     * 0 means an image background and 1 a solid colour. The value is overwritten from preferences
     * in UpdateMainUi.
     */
    private var curOptionBackground = 0

    private var curLogoSize = 0
    private var curLogoStyle = 0

    // Preference : Check Option View or Hide
    private var prgVShopLogo = true
    private var prgVShopName = true
    private var prgVShopDesc = true
    private var prgVBankBBL = true
    private var prgVBankKBANK = true
    private var prgVBankKTB = true
    private var prgVBankTMB = true
    private var prgVBankSCB = true
    private var prgVBankBAY = true
    private var prgVBankKKP = true
    private var prgVBankCIMBT = true
    private var prgVBankTISCO = true
    private var prgVBankTBANK = true
    private var prgVBankUOBT = true
    private var prgVBankBAAC = true
    private var prgVBankGSB = true
    private var prgVBankGHB = true
    private var prgVBankISBT = true
    private var prgVWalletTrue = true
    private var prgVWalletAirPay = true
    private var prgVPromptpayQR = true
    private var prgVPromptpayID = true
    private var prgVMessTop = true
    private var prgVMessEnd = true

    // Detail Shop and Bank
    private var strShopName: String? = null
    private var strBankBBLName: String? = null
    private var strBankBBLId: String? = null
    private var strBankKBANKName: String? = null
    private var strBankKBANKId: String? = null
    private var strBankKTBName: String? = null
    private var strBankKTBId: String? = null
    private var strBankSCBName: String? = null
    private var strBankSCBId: String? = null
    private var strBankBAYName: String? = null
    private var strBankBAYId: String? = null
    private var strBankKKPName: String? = null
    private var strBankKKPId: String? = null
    private var strBankCIMBTName: String? = null
    private var strBankCIMBTId: String? = null
    private var strBankTISCOId: String? = null
    private var strBankTBANKName: String? = null
    private var strBankTBANKId: String? = null
    private var strBankBAACName: String? = null
    private var strBankBAACId: String? = null
    private var strBankGSBName: String? = null
    private var strBankGSBId: String? = null
    private var strBankGHBName: String? = null
    private var strBankGHBId: String? = null
    private var strBankISBTName: String? = null
    private var strBankISBTId: String? = null

    // Preference : Save Font Color
    private var prgColorShopName = 0
    private var prgColorShopDesc = 0
    private var prgColorTopMess = 0
    private var prgColorEndMess = 0
    private var prgColorPPTitle = 0
    private var prgColorPPId = 0
    private var prgColorBankName = 0
    private var prgColorBankAccName = 0
    private var prgColorBankAccId = 0
    private var prgColorAll = 0

    // Preference : Font Color
    private var curColorShopName = 0
    private var curColorShopDesc = 0
    private var curColorTopMess = 0
    private var curColorEndMess = 0
    private var curColorPPTitle = 0
    private var curColorPPId = 0
    private var curColorAll = 0

    // Preference : Font Size
    private var curSizeShopName = 0f
    private var curSizeShopDesc = 0f
    private var curSizeTopMess = 0f
    private var curSizeEndMess = 0f
    private var curSizePPTitle = 0f
    private var curSizePPId = 0f

    // Preference : Image paths
    private var curPathLogo: String? = null
    private var oldPathLogo: String? = null
    private var curPathQR: String? = null
    private var oldPathQR: String? = null
    private var curPathBackground: String? = null
    private var oldPathBackground: String? = null

    private var curColorBackground1 = 0
    private var prgColorBackground1 = 0

    /**
     * Reloads every saved setting and redraws the card preview and bank list from it. All seven
     * SharedPreferences and the view fields must already be set, because each is dereferenced with
     * !! and a null throws. The method can be called more than once.
     */
    private fun UpdateMainUi() {

        // Runs before any view below is read or changed.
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

        // The prg* fields keep the values exactly as loaded here, while the cur* fields may change
        // later.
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
        // An empty string means no QR image has been saved.
        curPathQR = spDetail!!.getString("detail_promptpay_qr", "")


        // PREF FONT
        Constants.curBankFont = spFont!!.getString("font_style", "font0.ttf")
        // For the default this opens "font/font0.ttf" from assets. A missing file throws here, and
        // nothing catches it.
        val tfCurFont = Typeface.createFromAsset(assets, "font/" + Constants.curBankFont)

        // PREF COLOR
        curColorShopName = spTextColor!!.getInt("fontcolor_shop_name", Color.BLACK)
        curColorShopDesc = spTextColor!!.getInt("fontcolor_shop_name", Color.BLACK)
        curColorTopMess = spTextColor!!.getInt("fontcolor_top_mess", Color.BLACK)
        curColorEndMess = spTextColor!!.getInt("fontcolor_end_mess", Color.BLACK)
        curColorPPTitle = spTextColor!!.getInt("fontcolor_pp_title", Color.BLACK)
        curColorPPId = spTextColor!!.getInt("fontcolor_pp_id", Color.BLACK)
        // Bank row colours and sizes are written to Constants only. Nothing in this method applies
        // them to a view.
        Constants.curBankColorBankName = spTextColor!!.getInt("fontcolor_bank_name", Color.BLACK)
        Constants.curBankColorAccountName =
            spTextColor!!.getInt("fontcolor_bank_acc_name", Color.BLACK)
        Constants.curBankColorAccountNumber =
            spTextColor!!.getInt("fontcolor_bank_acc_id", Color.BLACK)
        curColorAll = spTextColor!!.getInt("fontcolor_all", Color.BLACK)

        // This is a snapshot of the colours as loaded, paired with the cur* values in the same way
        // as the visibility flags.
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

        // The TextView.textSize setter treats these as sp, so the default shop name is 22sp.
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
        // Keeps the loaded path so it can be told apart from a later choice.
        oldPathLogo = curPathLogo

        curLogoSize = spImageLogo!!.getInt("logo_size", 0)
        // The default style 1 selects sample_logo_1_bank below.
        curLogoStyle = spImageLogo!!.getInt("logo_style", 1)

        // PREF BACKGROUND
        curOptionBackground = spBackground!!.getInt("option_background", 1)
        curPathBackground = spBackground!!.getString("path_background", "")
        // The key must match the string used when the colour is saved, spelling included, or saved
        // colours read back as white.
        curColorBackground1 = spBackground!!.getInt("color_backgroung_1", Color.WHITE)

        // These keep the loaded background and QR values alongside the ones that may be changed
        // later.
        oldPathBackground = curPathBackground
        prgColorBackground1 = curColorBackground1
        oldPathQR = curPathQR

        if (curOptionBackground == 0) {
            // Image Background
            ivCardBackground!!.visibility = View.VISIBLE
            try {
                // setImageURI skips a URI equal to the one already set, so clearing it first makes
                // a changed file under the same saved path load again.
                ivCardBackground!!.setImageURI(null)
                ivCardBackground!!.setImageURI(Uri.parse(curPathBackground))
                // The bitmap is decoded again and replaces the URI image, and FIT_XY stretches it
                // to the view without keeping its aspect ratio.
                val bitmap = MediaStore.Images.Media.getBitmap(
                    this.contentResolver,
                    Uri.parse(curPathBackground)
                )
                ivCardBackground!!.setImageBitmap(bitmap)
                ivCardBackground!!.scaleType = ImageView.ScaleType.FIT_XY
            } catch (e:Exception){
                Log.d("111222", "Error Image Background : " + e.message )
            }
        } else if (curOptionBackground == 1) {
            // Color Background
            viewBackground!!.setBackgroundColor(curColorBackground1)
            ivCardBackground!!.visibility = View.GONE
        }

        // The list is rebuilt from scratch on every call, so calling this again does not duplicate
        // rows.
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
        if (curVShopLogo) {
            lay_logo!!.visibility = View.VISIBLE
            // Styles outside 1..6 match no branch, so lay_logo is shown but SetUpdateView is never
            // called. The default style is 1 and the stored logo_size plays no part here.
            when (curLogoStyle) {
                // Each call passes three width/height pairs, then the sample drawable for that
                // style.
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
                // Styles 3 and 4 keep a 4:3 box at each of the three sizes, for example 240x180,
                // 333x250 and 427x320. Style 4 swaps width and height, as 6 does for 5. Only style
                // 1 passes true.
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
            // The placeholder and error drawables are both img_qrcode, so a missing or unreadable
            // path shows the sample QR.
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
            // ppTitle keeps the text from its layout. Only font, colour and size are applied.
            ppTitle!!.typeface = tfCurFont
            ppTitle!!.setTextColor(curColorPPTitle)
            ppTitle!!.textSize = curSizePPTitle
        } else {
            ppId!!.visibility = View.GONE
            ppTitle!!.visibility = View.GONE
        }
        // The PromptPay image stays visible when either the QR or the ID is shown, and is hidden
        // only when both are off.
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

        // Rows appear in the order of these blocks (BBL, KBANK, KTB, TMB, SCB, ...), not the order
        // of the fields. Moving a block reorders the card.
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

        // With no visible rows the RecyclerView is left as it was, including any adapter set by an
        // earlier call.
        if (listBank.size > 0) {
            rvBank!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = BankItemAdapter(this, listBank)
            rvBank!!.adapter = adapter
            adapter!!.notifyDataSetChanged()
        }


    }

}
