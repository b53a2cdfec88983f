/*
 * Media scanner completion callback that takes no action when a scanned file's path and URI are
 * reported.
 */
package com.brarizo.facebookcard.activity

import android.media.MediaScannerConnection
import android.net.Uri

object MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
    }
}
