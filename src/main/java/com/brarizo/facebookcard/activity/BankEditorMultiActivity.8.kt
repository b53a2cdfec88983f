package com.brarizo.facebookcard.activity

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter

import de.hdodenhof.circleimageview.CircleImageView

// Holds the logo fields and the routine that rebuilds the logo frame with either a
// circular or a plain image.
class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {

    private var circleLogoImage: CircleImageView? = null
    private var curLogoH: Int = 0
    private var curLogoW: Int = 0
    private var curPathLogo: String? = null
    private var frame_logo: FrameLayout? = null
    private var logoImage: ImageView? = null

    /**
     * Rebuilds the logo at w by h; b picks a circular view over a plain one, and the resource logo
     * is used only when curPathLogo is empty.
     */
    private fun UpdateLogoView(b: Boolean, w: Int, h: Int, logo: Int) {
        curLogoW = w
        curLogoH = h
        val params = RelativeLayout.LayoutParams(w, h)
        frame_logo!!.layoutParams = params
        // Clearing first leaves exactly one logo view in the frame, however often this runs.
        frame_logo!!.removeAllViews()
        if (b) {
            // A null curPathLogo is not equal to "", so it takes the path branch, not the
            // resource.
            if (curPathLogo == "") {
                circleLogoImage = CircleImageView(this)
                circleLogoImage!!.setImageResource(0)
                // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache.
                Glide.with(this).load(logo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(circleLogoImage!!)
            } else {
                circleLogoImage = CircleImageView(this)
                circleLogoImage!!.setImageResource(0)
                Glide.with(this).load(curPathLogo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(circleLogoImage!!)
            }
            frame_logo!!.addView(circleLogoImage)
        } else {
            if (curPathLogo == "") {
                logoImage = ImageView(this)
                logoImage!!.setImageResource(0)
                Glide.with(this).load(logo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(logoImage!!)
            } else {
                logoImage = ImageView(this)
                logoImage!!.setImageResource(0)
                Glide.with(this).load(curPathLogo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(logoImage!!)
            }
            frame_logo!!.addView(logoImage)
        }
    }
}
