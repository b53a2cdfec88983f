/*
 * Google Mobile Ads initialization-complete callback that takes no action on the reported status,
 * whether it is null or not.
 */
package com.brarizo.facebookcard.activity

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object OnCreateInitializationListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus?) {}
}
