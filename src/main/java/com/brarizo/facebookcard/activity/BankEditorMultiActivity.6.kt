package com.brarizo.facebookcard.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBankFontSizeBinding
import com.brarizo.facebookcard.databinding.BottomsheetFontStyleBinding
import com.brarizo.facebookcard.util.Constants
import java.io.IOException

class BankEditorMultiActivity : AppCompatActivity(),
    FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {

    /**
     * Replaced with a new dialog each time the font sheet is opened.
     */
    var dialogFont: BottomSheetDialog? = null
    /**
     * Sizes stay 0f until the size sheet is saved.
     */
    var curSizeShopName = 0f
    var curSizeShopDesc = 0f
    var curSizeTopMess = 0f
    var curSizeEndMess = 0f
    var curSizePPTitle = 0f
    var curSizePPId = 0f

    private fun ShowBottomSheetTextFont() {
        dialogFont = BottomSheetDialog(this)
        val bsb = BottomsheetFontStyleBinding.inflate(layoutInflater)
        val root = bsb.root
        dialogFont!!.setContentView(root)
        // Open the sheet fully expanded
        dialogFont!!.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // If the sheet view is not found, the sheet opens at its default height.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        var font = listOf<String>()

        // If reading fonts throws IOException, the list stays empty and the sheet opens with no
        // fonts.
        try {
            font = getFont(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // This activity is passed as the listener, so font picks come back through
        // FontAdapterListener.
        val adapter = FontAdapter(this, font, this)
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bsb.recyclerFont.setLayoutManager(mLayoutManager)
        bsb.recyclerFont.setAdapter(adapter)
        bsb.recyclerFont.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )

        bsb.closeBottomsheetFontStyle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialogFont!!.dismiss()
            }
        })

        dialogFont!!.show()
    }

    private fun ShowBottomSheetTextSize() {
        val dialogSize = BottomSheetDialog(this)
        val bsb = BottomsheetBankFontSizeBinding.inflate(layoutInflater)
        val root = bsb.root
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
        bsb.etShopName.setText(curSizeShopName.toString())
        bsb.etShopDesc.setText(curSizeShopDesc.toString())
        bsb.etMessTop.setText(curSizeTopMess.toString())
        bsb.etMessEnd.setText(curSizeEndMess.toString())
        bsb.etBankName.setText(Constants.curBankSizeBankName.toString())
        bsb.etBankAccName.setText(Constants.curBankSizeAccountName.toString())
        bsb.etBankAccId.setText(Constants.curBankSizeAccountNumber.toString())
        bsb.etPpTitle.setText(curSizePPTitle.toString())
        bsb.etPpId.setText(curSizePPId.toString())


        bsb.closeBottomsheetBankFontSize.setOnClickListener { dialogSize.dismiss() }

        bsb.saveFontSize.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A blank or non-numeric field makes toFloat() throw NumberFormatException; fields
                // assigned before it keep their new values and the sheet stays open.
                curSizeShopName = bsb.etShopName.text.toString().toFloat()
                curSizeShopDesc = bsb.etShopDesc.text.toString().toFloat()
                curSizeTopMess = bsb.etMessTop.text.toString().toFloat()
                curSizeEndMess = bsb.etMessEnd.text.toString().toFloat()
                // These three sizes live on Constants rather than this activity, so other code
                // reading Constants sees the saved values.
                Constants.curBankSizeBankName = bsb.etBankName.text.toString().toFloat()
                Constants.curBankSizeAccountName = bsb.etBankAccName.text.toString().toFloat()
                Constants.curBankSizeAccountNumber = bsb.etBankAccId.text.toString().toFloat()
                curSizePPTitle = bsb.etPpTitle.text.toString().toFloat()
                curSizePPId = bsb.etPpId.text.toString().toFloat()

                // Runs only after every size is stored, so the UI is refreshed with the full new
                // set before the sheet closes.
                UpDatePrgUi()
                dialogSize.dismiss()
            }
        })

        dialogSize.show()
    }

}
