/*
 * Show listener that makes a BottomSheetDialog open fully expanded by finding the Material
 * library's design_bottom_sheet container and setting its BottomSheetBehavior state.
 */
package com.brarizo.facebookcard.activity

import android.content.DialogInterface
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogView: DialogInterface) {
        val bottomSheetDialog = dialogView as BottomSheetDialog
        val bottomSheetInternal =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the container is not found, nothing changes and the sheet keeps its default state.
        bottomSheetInternal?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
