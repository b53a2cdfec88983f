/*
 * Dialog click listener that ignores every click and button index.
 */
package com.brarizo.facebookcard.activity

import android.content.DialogInterface

object TextColorNoOpClickListener3 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
