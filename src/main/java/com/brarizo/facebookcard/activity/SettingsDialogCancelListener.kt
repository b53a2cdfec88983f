package com.brarizo.facebookcard.activity

import android.content.DialogInterface

object SettingsDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // cancel() rather than dismiss(), so the dialog's OnCancelListener also runs.
        di.cancel()
    }
}
