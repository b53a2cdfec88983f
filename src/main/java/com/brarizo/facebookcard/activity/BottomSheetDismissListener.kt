/*
 * Click listener that dismisses the BottomSheetDialog passed to its constructor, whatever view was
 * clicked.
 */
package com.brarizo.facebookcard.activity

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDismissListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
