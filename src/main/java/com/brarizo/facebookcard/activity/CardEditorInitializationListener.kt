/*
 * Completion callback for Mobile Ads SDK initialization whose handler ignores the reported status
 * and does nothing.
 */
package com.brarizo.facebookcard.activity

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object CardEditorInitializationListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus?) {
        // Do Nothing
    }
}
