/*
 * Dismisses the bottom sheet dialog given at construction whenever the attached view is clicked.
 */
package com.brarizo.facebookcard.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class LogoStyleDismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
