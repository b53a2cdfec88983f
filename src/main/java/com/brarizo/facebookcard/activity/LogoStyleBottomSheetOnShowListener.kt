/*
 * Opens a bottom sheet dialog's sheet expanded as soon as the dialog is shown.
 */
package com.brarizo.facebookcard.activity

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R

object LogoStyleBottomSheetOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogView: DialogInterface) {
        // Throws ClassCastException if attached to a dialog other than BottomSheetDialog.
        val bottomSheetDialog = dialogView as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If no design_bottom_sheet view exists, the state is left unchanged.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
