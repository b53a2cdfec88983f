package com.brarizo.facebookcard.activity

import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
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
import java.util.ArrayList

/**
 * Editor preview for a card listing several banks and wallets, with shop texts, a logo, a
 * promptpay QR and ID, and top and end messages. It implements the font and background adapter
 * listeners.
 */
class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
        BackgroundAdapter.BackgroundAdapterListener {

    /**
     * Tag for every debug log written by this screen.
     */
    private val TAG_LOGS = "111222"

    private var viewBackground : ConstraintLayout? = null
    private var tvShopName : TextView? = null
    private var tvShopDesc : TextView? = null
    private var lay_logo : RelativeLayout? = null

    private var ppImage : ImageView? = null
    private var ppQR : ImageView? = null
    private var ppId : TextView? = null
    private var ppTitle: TextView? = null

    private var tvTopMess : TextView? = null
    private var tvEndMess : TextView? = null

    private var rvBank : RecyclerView? = null

    /* Color  */
    private var curColorShopName = Constants.curBankColorTextHeader
    /**
     * All six text colors start from the same header color and only diverge when changed one by
     * one.
     */
    private var curColorShopDesc = Constants.curBankColorTextHeader
    private var curColorPPId = Constants.curBankColorTextHeader
    private var curColorPPTitle = Constants.curBankColorTextHeader
    private var curColorTopMess = Constants.curBankColorTextHeader
    private var curColorEndMess = Constants.curBankColorTextHeader
    /**
     * Used only when curOptionBackground is 1.
     */
    private var curColorBackground1 = Constants.curBankColorBackground1

    /* Size */
    private var curSizeShopName = Constants.curBankSizeTextShopName
    private var curSizeShopDesc = Constants.curBankSizeTextShopDesc
    private var curSizePPId = Constants.curBankSizeTextPromptpayId
    private var curSizePPTitle = Constants.curBankSizeTextPromptpayTitle
    private var curSizeTopMess = Constants.curBankSizeTextTopMessage
    private var curSizeEndMess = Constants.curBankSizeTextEndMessage

    /* Visible & Content  */
    private var curVShopName = Constants.curBankVShopName
    private var curVShopDesc = Constants.curBankVShopDesc
    private var curVShopLogo = Constants.curBankVShopLogo
    /**
     * These strings may be null; a null text makes the TextView show nothing.
     */
    private var strShopName: String? = Constants.strBankShopName
    private var strShopDesc: String? = Constants.strBankShopDesc

    private var curVPromptpayQR = Constants.curBankVPromptpayQR
    private var curVPromptpayID = Constants.curBankVPromptpayID
    private var strPromptpayID: String? = Constants.strBankPromptpayID

    private var curVMessTop = Constants.curBankVMessTop
    private var strMessTop: String? = Constants.strBankMessTop

    private var curVMessEnd = Constants.curBankVMessEnd
    private var strMessEnd: String? = Constants.strBankMessEnd

    /**
     * UpDatePrgUi clears and refills this list, so it must be assigned before the first refresh or
     * the call throws.
     */
    private lateinit var listBank : ArrayList<BankItem>
    private var adapter: BankItemAdapter? = null

    private var curVBankBBL = Constants.curBankVBankBBL
    private var curVBankKBANK = Constants.curBankVBankKBANK
    private var curVBankKTB = Constants.curBankVBankKTB
    private var curVBankTMB = Constants.curBankVBankTMB
    private var curVBankSCB = Constants.curBankVBankSCB
    private var curVBankBAY = Constants.curBankVBankBAY
    private var curVBankKKP = Constants.curBankVBankKKP
    private var curVBankCIMBT = Constants.curBankVBankCIMBT
    private var curVBankTISCO = Constants.curBankVBankTISCO
    private var curVBankTBANK = Constants.curBankVBankTBANK
    private var curVBankUOBT = Constants.curBankVBankUOBT
    private var curVBankBAAC = Constants.curBankVBankBAAC
    private var curVBankGSB = Constants.curBankVBankGSB
    private var curVBankGHB = Constants.curBankVBankGHB
    private var curVBankISBT = Constants.curBankVBankISBT

    private var strBankBBLName: String? = Constants.strBankBBLName
    private var strBankKBANKName: String? = Constants.strBankKBANKName
    private var strBankKTBName: String? = Constants.strBankKTBName
    private var strBankTMBName: String? = Constants.strBankTMBName
    private var strBankSCBName: String? = Constants.strBankSCBName
    private var strBankBAYName: String? = Constants.strBankBAYName
    private var strBankKKPName: String? = Constants.strBankKKPName
    private var strBankCIMBTName: String? = Constants.strBankCIMBTName
    private var strBankTISCOName: String? = Constants.strBankTISCOName
    private var strBankTBANKName: String? = Constants.strBankTBANKName
    private var strBankUOBTName: String? = Constants.strBankUOBTName
    private var strBankBAACName: String? = Constants.strBankBAACName
    private var strBankGSBName: String? = Constants.strBankGSBName
    private var strBankGHBName: String? = Constants.strBankGHBName
    private var strBankISBTName: String? = Constants.strBankISBTName

    private var strBankBBLId: String? = Constants.strBankBBLId
    private var strBankKBANKId: String? = Constants.strBankKBANKId
    private var strBankKTBId: String? = Constants.strBankKTBId
    private var strBankTMBId: String? = Constants.strBankTMBId
    private var strBankSCBId: String? = Constants.strBankSCBId
    private var strBankBAYId: String? = Constants.strBankBAYId
    private var strBankKKPId: String? = Constants.strBankKKPId
    private var strBankCIMBTId: String? = Constants.strBankCIMBTId
    private var strBankTISCOId: String? = Constants.strBankTISCOId
    private var strBankTBANKId: String? = Constants.strBankTBANKId
    private var strBankUOBTId: String? = Constants.strBankUOBTId
    private var strBankBAACId: String? = Constants.strBankBAACId
    private var strBankGSBId: String? = Constants.strBankGSBId
    private var strBankGHBId: String? = Constants.strBankGHBId
    private var strBankISBTId: String? = Constants.strBankISBTId
    private var curVWalletTrue =Constants.curBankVWalletTrue
    private var curVWalletAirPay =Constants.curBankVWalletAirPay
    private var strWalletTrueName: String? = Constants.strBankTrueWalletName
    private var strWalletTrueId: String? = Constants.strBankTrueWalletId
    private var strWalletAirPayName: String? = Constants.strBankAirPayName
    private var strWalletAirPayId: String? = Constants.strBankAirPayId

    /*  Logo */
    private var curLogoStyle = 0
    /**
     * Shown only when curOptionBackground is 0; hidden in color mode.
     */
    private var ivCardBackground : ImageView? = null
    private var curOptionBackground = Constants.curOptionBackground
    private var curPathBackground: String? = Constants.curPathBackground
    private var curPathQR: String? = Constants.curPathPromptpayQR

    // Applies the current background, logo, QR, promptpay, message and bank settings to the card preview
    // and rebuilds the bank list.
    private fun UpDatePrgUi() {

        // Every view below is dereferenced with !!, so the views must be bound here first.
        initViewCardLayout()

        // 0 means an image at curPathBackground and 1 means the solid curColorBackground1. Any
        // other value leaves the background as it was.
        if (curOptionBackground == 0) {

            ivCardBackground!!.visibility = View.VISIBLE
            try {
                // ImageView skips reloading when given the same URI again, so clearing it first
                // forces the new file to be read.
                ivCardBackground!!.setImageURI(null)
                ivCardBackground!!.setImageURI(Uri.parse(curPathBackground))
                // The decoded bitmap replaces the URI image. A null or unreadable path throws, and
                // that is only logged, so the rest of the preview still updates.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(curPathBackground))
                ivCardBackground!!.setImageBitmap(bitmap)
                // FIT_XY stretches the image to the card and ignores its aspect ratio.
                ivCardBackground!!.scaleType = ImageView.ScaleType.FIT_XY
            } catch (e: Exception) {
                Log.d(TAG_LOGS, "Error Image Background : ${e.message}")
            }

        } else if (curOptionBackground == 1) {
            viewBackground!!.setBackgroundColor(curColorBackground1)
            // Hiding the image lets the background color show through.
            ivCardBackground!!.visibility = View.GONE
        }

        // Loaded from assets/font/. A missing file throws here and is not caught.
        val tf = Typeface.createFromAsset(assets, "font/${Constants.curBankFont}")

        if (listBank.isNotEmpty())
            // Cleared on each refresh so repeated calls do not duplicate bank rows.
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
            lay_logo!!.visibility = View.VISIBLE

            // curLogoStyle starts at 0, which matches no branch, so the logo stays visible without
            // SetUpdateView being called. Each style passes three number pairs. Style 3 keeps 4:3
            // in each pair (240/180, 333/250, 427/320), and style 4 swaps them.
            when (curLogoStyle) {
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
            // With no disk cache, a new QR written to the same path is not replaced by a stale
            // copy. The sample QR shows while loading and when loading fails.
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
            // The title's visibility follows the ID. Its text is not set here, only its font,
            // color and size.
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
            // The promptpay image stays shown while either the QR or the ID is shown.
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
            // Rows appear in the order of these blocks. A shown bank must have a non-null name and
            // id, or !! throws.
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
            // Wallets are added after all banks, so they always come last in the list.
            listBank.add(BankItem(R.drawable.ic_true_wallet, getString(R.string.wallet_true), strWalletTrueName!!, strWalletTrueId!!))
        }

        // WalletAirPay
        if (curVWalletAirPay) {
            listBank.add(BankItem(R.drawable.ic_air_pay, getString(R.string.wallet_airpay), strWalletAirPayName!!, strWalletAirPayId!!))
        }

        // With no visible entries, the RecyclerView is left untouched, so nothing is reattached or
        // notified.
        if (listBank.size > 0) {

            // Setting RecycleView
            rvBank!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // Each refresh builds a new layout manager and adapter over the refilled list.
            adapter = BankItemAdapter(this, listBank)
            rvBank!!.adapter = adapter
            adapter!!.notifyDataSetChanged()

        }

    }

}
