/*
 * Serves as a shared show listener: once a BottomSheetDialog appears, it finds the Material
 * bottom-sheet container and sets that container's behavior to the expanded state.
 */
package com.brarizo.facebookcard.activity

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R

    object BottomSheetExpandListener : DialogInterface.OnShowListener {
    /*
    Make BottomSheet fully expanded.
     */
    override fun onShow(dialogView: DialogInterface) {
        // A dialog of any other type fails this cast with ClassCastException.
        val bottomSheetDialog = dialogView as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the container view is not found, the dialog is left as it is.
        if (bottomSheet != null) {
            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
