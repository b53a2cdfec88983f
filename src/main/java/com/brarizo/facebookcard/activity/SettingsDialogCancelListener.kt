/*
 * Shared button listener that cancels the clicked dialog, whichever button was pressed.
 */
package com.brarizo.facebookcard.activity

import android.content.DialogInterface

object SettingsDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
