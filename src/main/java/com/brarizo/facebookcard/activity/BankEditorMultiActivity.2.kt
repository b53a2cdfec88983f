package com.brarizo.facebookcard.activity

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBankDetailEditBinding

class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {

    /**
     * Reassigned on every call to ShowBottomSheetEditInformation, so it always holds the views of
     * the most recently inflated sheet, and the save handler reads through it.
     */
    var bindingEditInfo: BottomsheetBankDetailEditBinding? = null

    /**
     * Values edited through the bottom sheet. They stay null until first set, and the save handler
     * rewrites them all at once.
     */
    var strShopName: String? = null
    var strShopDesc: String? = null
    var strMessTop: String? = null
    var strMessEnd: String? = null
    var strPromptpayID: String? = null

    var strBankBBLName: String? = null
    var strBankBBLId: String? = null
    var strBankKBANKName: String? = null
    var strBankKBANKId: String? = null
    var strBankKTBName: String? = null
    var strBankKTBId: String? = null
    var strBankTMBId: String? = null
    var strBankSCBName: String? = null
    var strBankSCBId: String? = null
    var strBankBAYName: String? = null
    var strBankBAYId: String? = null
    var strBankKKPName: String? = null
    var strBankKKPId: String? = null
    var strBankCIMBTName: String? = null
    var strBankCIMBTId: String? = null
    var strBankTISCOName: String? = null
    var strBankTISCOId: String? = null
    var strBankTBANKName: String? = null
    var strBankTBANKId: String? = null
    var strBankUOBTName: String? = null
    var strBankUOBTId: String? = null
    var strBankBAACName: String? = null
    var strBankBAACId: String? = null
    var strBankGSBName: String? = null
    var strBankGSBId: String? = null
    var strBankGHBName: String? = null
    var strBankGHBId: String? = null
    var strBankISBTName: String? = null
    var strBankISBTId: String? = null
    var strWalletTrueName: String? = null
    var strWalletTrueId: String? = null
    var strWalletAirPayName: String? = null
    var strWalletAirPayId: String? = null

    /**
     * Path of the QR image shown in the sheet's preview. When it is null, the preview shows
     * img_qrcode.
     */
    private var curPathQR: String? = null

    // Bottom sheet that edits the shop, bank and wallet details: fills the fields from the
    // stored values and saves the edits back.
    private fun ShowBottomSheetEditInformation() {
        val dialogEditInfo = BottomSheetDialog(this)
        // A fresh binding per call means each sheet starts from the stored values, not from an
        // earlier dialog's unsaved text.
        bindingEditInfo = BottomsheetBankDetailEditBinding.inflate(layoutInflater)
        dialogEditInfo.setContentView(bindingEditInfo!!.root)
        // Open the sheet fully expanded
        dialogEditInfo.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The container lookup can return null, and then the sheet keeps its default collapsed
            // state instead of failing.
            if (bottomSheet != null) {
                // Expanded so the long form opens at full height rather than at the peek height.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // A null value shows as an empty field, so a first-time edit starts blank rather than
        // showing "null".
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

        // Caching is turned off so a new file written to the same path is read again instead of
        // coming from Glide's disk cache. A null or unloadable path shows img_qrcode, since both
        // the placeholder and the error use it.
        Glide.with(this).load(curPathQR)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.img_qrcode)
            .error(R.drawable.img_qrcode)
            .into(bindingEditInfo!!.imgSampleQr)
        bindingEditInfo!!.etPromptpayId.setText(strPromptpayID)

        bindingEditInfo!!.btnPpImgSelect.setOnClickListener {
            showPickerQRCode()
        }

        // Closing without saving discards the edits, because the stored values are only assigned
        // in the save handler.
        bindingEditInfo!!.closeBottomsheetDetailEdit.setOnClickListener { dialogEditInfo.dismiss() }
        // Writes every field back from the form. An empty EditText gives "", not null, so after
        // one save none of these values is null.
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
            // Runs only after every field has been assigned, so the refresh sees the full set of
            // edits before the sheet closes.
            UpDatePrgUi()

            dialogEditInfo.dismiss()
        }

        dialogEditInfo.show()
    }

}
