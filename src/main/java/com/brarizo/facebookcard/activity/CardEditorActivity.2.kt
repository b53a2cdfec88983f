/*
 * Holds a business card's text fields and two logo choices as mutable activity properties, and
 * opens three bottom sheets that edit them. Each sheet is built the same way: inflate its binding,
 * set it as the dialog content, force the sheet fully expanded when shown, fill its controls from
 * the current state, then attach listeners that write back into that state and call UpDatePrgUi.
 * The details sheet writes only when Save is pressed, while the logo size and logo style sheets
 * write and refresh on every radio change. Every sheet gets a new dialog and binding on each call,
 * so nothing from an earlier sheet is reused.
 */
package com.brarizo.facebookcard.activity

import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetCardDetailEditBinding
import com.brarizo.facebookcard.databinding.BottomsheetLogoSizeBinding
import com.brarizo.facebookcard.databinding.BottomsheetLogoStyleBinding

/**
 * Also implements the FontAdapter and BackgroundAdapter listener interfaces, so the activity is
 * the callback target for those adapters.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    //Initialize state variable
    var curLogoSize                    = 0
    /**
     * Logo size uses 0, 1 and 2 for S, M and L, while logo style uses 1 to 6; with this default of
     * 0, the style sheet opens with no style button checked.
     */
    var curLogoStyle                   = 0

    //Define card information
    var curStrComp                     : String? = null
    /**
     * Each string stays null until the details sheet is saved once; after that it always holds the
     * field's text, even if that text is empty.
     */
    var curStrAddr                     : String? = null
    var curStrDescComp                 : String? = null
    var curStrNameM                    : String? = null
    var curStrNameS                    : String? = null
    var curStrPos                      : String? = null
    var curStrPhone                    : String? = null
    var curStrMail                     : String? = null
    var curStrWeb                      : String? = null
    var curStrLine                     : String? = null
    var curStrFb                       : String? = null
    var curStrIg                       : String? = null
    var curStrTwit                     : String? = null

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

}
