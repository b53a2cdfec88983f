/*
 * Dialog click listener that ignores every click and every button index.
 */
package com.brarizo.facebookcard.activity

import android.content.DialogInterface

object TextColorSheetNoOpClickListener10 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
