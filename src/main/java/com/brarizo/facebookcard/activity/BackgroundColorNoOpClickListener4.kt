/*
 * Dialog click listener that ignores each click and its button index.
 */
package com.brarizo.facebookcard.activity

import android.content.DialogInterface

object BackgroundColorNoOpClickListener4 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
