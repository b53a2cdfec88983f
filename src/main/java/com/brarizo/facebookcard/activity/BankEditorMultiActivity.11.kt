package com.brarizo.facebookcard.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.activity.ImagePickerActivity.Companion.showImagePickerProfile
import com.brarizo.facebookcard.activity.ImagePickerActivity.Companion.showImagePickerQR
import com.brarizo.facebookcard.activity.ImagePickerActivity.PickerProfileListener
import com.brarizo.facebookcard.activity.ImagePickerActivity.PickerQRListener
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.BankItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBankDetailEditBinding
import com.brarizo.facebookcard.model.BankItem
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import java.io.InputStream

class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {
    companion object {
        /**
         * Returns null when the asset cannot be opened or its bytes do not decode to an image. A
         * null filePath throws a NullPointerException, which the IOException handler does not
         * catch.
         */
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager = context.assets
            val istr: InputStream
            var bitmap: Bitmap? = null
            try {
                istr = assetManager.open(filePath!!)
                // BitmapFactory.decodeStream returns null rather than throwing for data it cannot
                // decode, so null covers both failure paths.
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {
            }
            return bitmap
        }
    }
    var adapter: BankItemAdapter? = null
    var bindingEditInfo: BottomsheetBankDetailEditBinding? = null
    var dialogBGOffline: BottomSheetDialog? = null
    var dialogFont: BottomSheetDialog? = null
    var frame_logo: FrameLayout? = null
    var infoBackground: RelativeLayout? = null
    var ivCardBackground: ImageView? = null
    var layoutCardLayout: LinearLayout? = null
    var layoutImageLogoLayout: LinearLayout? = null
    var lay_logo: RelativeLayout? = null
    var logoImage: ImageView? = null
    var menuBackgroung: BottomNavigationView? = null
    var menuImage: BottomNavigationView? = null
    var menuInformation: BottomNavigationView? = null
    var menuLayout: BottomNavigationView? = null
    var menuLogoSize: BottomNavigationView? = null
    var menuMain: BottomNavigationView? = null
    var menuText: BottomNavigationView? = null
    var pd: ProgressDialog? = null
    var ppImage: ImageView? = null
    var ppQR: ImageView? = null
    var ppId: TextView? = null
    var ppTitle: TextView? = null
    var linear: LinearLayout? = null
    var mTitle: TextView? = null
    var listBankOption: ArrayList<String>? = null
    var listCache: ArrayList<String> = ArrayList()
    var listBank: ArrayList<BankItem> = ArrayList()
    var listGird: Boolean = false
    var circleLogoImage: CircleImageView? = null
    var prgVBankBBL: Boolean = false
    var prgVBankGHB: Boolean = false
    var prgVBankKBANK: Boolean = false
    var prgVBankBAY: Boolean = false
    var prgVBankCIMBT: Boolean = false
    var prgVBankBAAC: Boolean = false
    var prgVBankISBT: Boolean = false
    var prgVBankGSB: Boolean = false
    var curVBankBBL: Boolean = false
    var curVBankGHB: Boolean = false
    var curVBankKBANK: Boolean = false
    var curVBankSCB: Boolean = false
    var curVBankKTB: Boolean = false
    var curVBankBAY: Boolean = false
    var curVBankTMB: Boolean = false
    var curVBankTISCO: Boolean = false
    var curVBankKKP: Boolean = false
    var curVBankCIMBT: Boolean = false
    var curVBankUOBT: Boolean = false
    var curVBankTBANK: Boolean = false
    var curVBankBAAC: Boolean = false
    var curVBankISBT: Boolean = false
    var curVBankGSB: Boolean = false
    var curVShopLogo: Boolean = false
    var curVPromptpayQR: Boolean = false
    var curVShopName: Boolean = false
    var curVShopDesc: Boolean = false
    var curVMessTop: Boolean = false
    var curVMessEnd: Boolean = false
    var curVPromptpayID: Boolean = false
    var curVWalletTrue: Boolean = false
    var curVWalletAirPay: Boolean = false
    var curColorPPId: Int = 0
    var curColorPPTitle: Int = 0
    var curColorShopName: Int = 0
    var curColorShopDesc: Int = 0
    var curColorTopMess: Int = 0
    var curColorEndMess: Int = 0
    var prgColorAll: Int = 0
    var curColorAll: Int = 0
    var prgColorPPId: Int = 0
    var prgColorPPTitle: Int = 0
    var prgColorBankName: Int = 0
    var prgColorBankAccId: Int = 0
    var prgColorBankAccName: Int = 0
    var prgColorShopName: Int = 0
    var prgColorShopDesc: Int = 0
    var prgColorTopMess: Int = 0
    var prgColorEndMess: Int = 0
    var curSizeShopName: Float = 0f
    var curSizeShopDesc: Float = 0f
    var curSizeBankName: Float = 0f
    var curSizeBankAccName: Float = 0f
    var curSizeBankAccID: Float = 0f
    var curSizeTopMess: Float = 0f
    var curSizeEndMess: Float = 0f
    var curSizePPId: Float = 0f
    var curSizePPTitle: Float = 0f
    var curPathLogo: String? = null
    var curPathQR: String? = null
    var curPathBackground: String? = null
    var curOptionBackground: Int = 0
    var curLogoSize: Int = 0
    var oldPathLogo: String? = null
    var oldPathQR: String? = null
    var oldPathBackground: String? = null
    var prgColorBackground1 = 0
    var curColorBackground1 = 0
    var curLogoStyle = 0
    var curLogoW: Int = 0
    var curLogoH: Int = 0
    private fun showPickerQRCode() {
        // Both camera and storage access are requested together. The gallery picker only opens
        // when every permission in the set is granted.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continues straight to the system prompt without showing a rationale first,
                    // so a user who declined before is simply asked again.
                    token.continuePermissionRequest()
                }

                // These two checks are independent. A plain denial that is not permanent matches
                // neither one, and the request ends with no feedback. Both cannot fire together,
                // because a fully granted report has no permanent denial.
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) showQRPickerOption()
                    // After a permanent denial the system prompt no longer appears, so the only
                    // route left is the settings dialog.
                    if (report.isAnyPermissionPermanentlyDenied) showSettingsDialog()
                }
            }).check()
    }

    /**
     * The profile picker offers gallery and camera, while the QR picker below offers the gallery
     * only.
     */
    private fun showProfilePickerOption() {
        showImagePickerProfile(this, object : PickerProfileListener {
            override fun onChooseGallerySelected() {
                launchGalleryIntent()
            }

            override fun onTakeCameraSelected() {
                launchCameraIntent()
            }
        })
    }

    private fun showQRPickerOption() {
        showImagePickerQR(this, object : PickerQRListener {
            // Uses the same launchGalleryIntent call as the profile picker, so the call itself
            // does not record which picker started it.
            override fun onChooseGallerySelected() {
                launchGalleryIntent()
            }
        })
    }

    /**
     * Shown only after a permanent denial. Cancel just dismisses it, and the request is not
     * retried.
     */
    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_permission_title))
        builder.setMessage(getString(R.string.dialog_permission_message))
        builder.setPositiveButton(
            getString(R.string.go_to_settings)
        ) { dialog, _ ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton(
            getString(android.R.string.cancel)
        ) { dialog, _ -> dialog.cancel() }
        builder.show()
    }
}
