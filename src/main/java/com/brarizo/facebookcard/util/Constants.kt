/*
 * Process-wide mutable settings: accepted image extensions, current bank and contact text styles,
 * the notification display toggle, and ad counters. All reset to defaults on process restart.
 */
package com.brarizo.facebookcard.util

object Constants {
    val fileExtendtion = listOf("jpg","jpeg","png")
     var curBankColorBankName: Int = 0
    var  curBankColorAccountName: Int = 0
    var  curBankColorAccountNumber: Int = 0
    var  curBankSizeBankName: Float = 0f
    var  curBankSizeAccountName: Float= 0f
    var  curBankSizeAccountNumber: Float= 0f
    var  curBankFont: String? = null

    var  curColorContact: Int = 0
    var  curSizeContact: Float = 0f
    var curFont : String? = null

    var isToggle = true
    var adsCount = 3
    var adsShow= 3
}
