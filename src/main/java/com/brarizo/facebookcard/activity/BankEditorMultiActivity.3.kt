package com.brarizo.facebookcard.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetLogoSizeBinding
import com.brarizo.facebookcard.databinding.BottomsheetLogoStyleBinding

// This file is an excerpt of BankEditorMultiActivity. It covers the two logo bottom sheets,
// one for picking the logo size and one for picking the logo style.
// Members used here but declared in other parts of the class:
//   private fun UpDatePrgUi()
//   fun setCurLogoSize(curLogoSize: Int)
//   fun setCurLogoStyle(curLogoStyle: Int)
class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {
    /**
     * 0 matches no style radio until a style is set.
     */
    private var curLogoStyle: Int = 0
    /**
     * 0, 1, 2 map to the S, M and L radios.
     */
    private var curLogoSize = 0

    private fun ShowBottomSheetLogoSize() {
        // A fresh dialog and binding per call, so listeners never pile up.
        val bottomsheetDialog = BottomSheetDialog(this)
        val binding = BottomsheetLogoSizeBinding.inflate(layoutInflater)
        val view = binding.root
        bottomsheetDialog.setContentView(view)
        // Look up the sheet container only once the dialog is shown. The !! throws if the
        // design_bottom_sheet view is absent.
        bottomsheetDialog.setOnShowListener { arg0 ->
            val d = arg0 as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(
                R.id.design_bottom_sheet
            ) as FrameLayout?
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setBottomSheetCallback(object :
                BottomSheetCallback() {
                override fun onStateChanged(p0: View, state: Int) {
                    // Dragging the sheet fully down hides it; dismissing here closes the dialog
                    // too, so no empty dim layer is left behind.
                    if (state == BottomSheetBehavior.STATE_HIDDEN) d.dismiss()
                }

                override fun onSlide(p0: View, p1: Float) {}
            })
        }
        // Preselect before the listener is attached at the next step, so restoring the saved size
        // never calls setCurLogoSize or UpDatePrgUi; a size outside 0..2 leaves every radio
        // unchecked.
        when (curLogoSize) {
            0 -> binding.radioS.isChecked = true
            1 -> binding.radioM.isChecked = true
            2 -> binding.radioL.isChecked = true
        }
        binding.radioGroupLogoSize.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Each pick is stored and the preview refreshed at once, with no confirm step.
                when (checkedId) {
                    R.id.radio_s -> {
                        setCurLogoSize(0)
                        UpDatePrgUi()
                    }

                    R.id.radio_m -> {
                        setCurLogoSize(1)
                        UpDatePrgUi()
                    }

                    R.id.radio_l -> {
                        setCurLogoSize(2)
                        UpDatePrgUi()
                    }
                }
            }
        })
        // Close only dismisses; the chosen size is already applied.
        binding.closeBottomsheetLogoSize.setOnClickListener {
            bottomsheetDialog.dismiss()
        }
        bottomsheetDialog.show()
    }

    private fun ShowBottomSheetLogoStyle() {
        val bottomsheetDialog = BottomSheetDialog(this)
        val binding = BottomsheetLogoStyleBinding.inflate(layoutInflater)
        val view = binding.root
        bottomsheetDialog.setContentView(view)
        bottomsheetDialog.setOnShowListener { arg0 ->
            val d = arg0 as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(
                R.id.design_bottom_sheet
            ) as FrameLayout?
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setBottomSheetCallback(object :
                BottomSheetCallback() {
                override fun onStateChanged(p0: View, state: Int) {
                    if (state == BottomSheetBehavior.STATE_HIDDEN) d.dismiss()
                }

                override fun onSlide(p0: View, p1: Float) {}
            })
        }


        // Styles run 1..6, so the initial 0 checks no radio. Preselect before attaching the
        // listener so that opening the sheet triggers no update.
        when (curLogoStyle) {
            1 -> binding.radioStyle1.isChecked = true
            2 -> binding.radioStyle2.isChecked = true
            3 -> binding.radioStyle3.isChecked = true
            4 -> binding.radioStyle4.isChecked = true
            5 -> binding.radioStyle5.isChecked = true
            6 -> binding.radioStyle6.isChecked = true
        }
        binding.radioGroupLogoStyle.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.radio_style_1 -> {
                        setCurLogoStyle(1)
                        UpDatePrgUi()
                    }

                    R.id.radio_style_2 -> {
                        setCurLogoStyle(2)
                        UpDatePrgUi()
                    }

                    R.id.radio_style_3 -> {
                        setCurLogoStyle(3)
                        UpDatePrgUi()
                    }

                    R.id.radio_style_4 -> {
                        setCurLogoStyle(4)
                        UpDatePrgUi()
                    }

                    R.id.radio_style_5 -> {
                        setCurLogoStyle(5)
                        UpDatePrgUi()
                    }

                    R.id.radio_style_6 -> {
                        setCurLogoStyle(6)
                        UpDatePrgUi()
                    }
                }
            }
        })
        binding.closeBottomsheetLogoStyle.setOnClickListener {
            bottomsheetDialog.dismiss()
        }
        bottomsheetDialog.show()
    }

}
