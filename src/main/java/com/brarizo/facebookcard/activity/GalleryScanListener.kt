/*
 * Media scan completion callback that does nothing with the scanned path or URI.
 */
package com.brarizo.facebookcard.activity

import android.media.MediaScannerConnection
import android.net.Uri

object GalleryScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
