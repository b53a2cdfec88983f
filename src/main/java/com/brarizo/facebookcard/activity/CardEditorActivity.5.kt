/*
 * Drives the live preview of a business card. The many cur fields hold the card's texts, colors,
 * text sizes, visibility flags, background choice and logo settings, and UpDatePrgUi pushes all of
 * them onto the preview views in one pass. That pass calls initViewCardLayout first, then sets the
 * background, divider line, text blocks and logo, and finally rebuilds the contact rows in
 * contactList behind a fresh ContactItemAdapter. UpdateLogoView replaces the single child of
 * frame_logo with a newly created view that Glide loads. The activity also registers as the
 * listener for the font and background adapters.
 */
package com.brarizo.facebookcard.activity

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.ContactItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.model.ContactItem
import com.brarizo.facebookcard.util.Constants
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Settings live only in the fields below, and nothing reaches the views until UpDatePrgUi runs
 * again.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {
    private var adapter: ContactItemAdapter? = null
    private var circleLogoImage: CircleImageView? = null
    /**
     * Colors are ARGB ints passed straight to setTextColor or setBackgroundColor, so the default 0
     * is fully transparent.
     */
    private var curColorAddr = 0
    private var curColorBackground1 = 0
    private var curColorBackground2 = 0
    private var curColorComp = 0
    private var curColorDescComp = 0
    private var curColorDiveLine = 0
    private var curColorNameM = 0
    private var curColorNameS = 0
    private var curColorPos = 0
    /**
     * Last width and height, in pixels, that UpdateLogoView applied to frame_logo.
     */
    private var curLogoH = 0
    private var curLogoStyle = 0
    private var curLogoW = 0
    /**
     * 0 shows the image at curPathBackground behind transparent panels, and 1 paints the panels
     * with curColorBackground1 and curColorBackground2. Any other value changes neither the image
     * nor the panel colors.
     */
    private var curOptionBackground = 0
    private var curPathBackground: String? = null
    private var curPathLogo: String? = null
    /**
     * Passed to TextView.setTextSize(float), which reads them as scaled pixels (sp).
     */
    private var curSizeAddr = 0f
    private var curSizeComp = 0f
    private var curSizeDescComp = 0f
    private var curSizeNameM = 0f
    private var curSizeNameS = 0f
    private var curSizePos = 0f
    /**
     * Each contact string (phone, mail, web, line, fb, ig, twit) must be non-null while its
     * matching curV flag is true, because UpDatePrgUi dereferences it with !! and would throw
     * otherwise.
     */
    private var curStrAddr: String? = null
    private var curStrComp: String? = null
    private var curStrDescComp: String? = null
    private var curStrFb: String? = null
    private var curStrIg: String? = null
    private var curStrLine: String? = null
    private var curStrMail: String? = null
    private var curStrNameM: String? = null
    private var curStrNameS: String? = null
    private var curStrPhone: String? = null
    private var curStrPos: String? = null
    private var curStrTwit: String? = null
    private var curStrWeb: String? = null
    /**
     * Visibility flags. A false flag hides the matching block, or leaves its contact row out of
     * contactList.
     */
    private var curVAddr = false
    private var curVComp = false
    private var curVDescComp = false
    private var curVDivLine = false
    private var curVFb = false
    private var curVIg = false
    private var curVLine = false
    private var curVLogo = false
    private var curVMail = false
    private var curVNameM = false
    private var curVNameS = false
    private var curVPhone = false
    private var curVPos = false
    private var curVTwit = false
    private var curVWeb = false
    private var divLine: FrameLayout? = null
    private var frame_logo: FrameLayout? = null
    private var ivCardBackground: ImageView? = null
    private var lay_address: LinearLayout? = null
    private var lay_company: LinearLayout? = null
    private var lay_logo: RelativeLayout? = null
    private var lay_position: LinearLayout? = null
    private var layoutCompany: LinearLayout? = null
    private var layoutDescContect: LinearLayout? = null
    private var layoutDivLine: RelativeLayout? = null
    private var logoImage: ImageView? = null
    private var rvContact: RecyclerView? = null
    private var tv_address: TextView? = null
    private var tv_company: TextView? = null
    private var tv_desc_comp: TextView? = null
    private var tv_name_main: TextView? = null
    private var tv_name_sub: TextView? = null
    private var tv_position: TextView? = null
    /**
     * The same list instance is handed to every new ContactItemAdapter. It is emptied and refilled
     * on each refresh.
     */
    private var contactList = ArrayList<ContactItem>()

    // Refreshes the card preview from the current settings.
    private fun UpDatePrgUi() {
        initViewCardLayout()
        val optionBackground = curOptionBackground
        if (optionBackground == 0) {
            ivCardBackground!!.setVisibility(View.VISIBLE)
            // Color 0 is transparent, so the background image shows through all three panels.
            layoutCompany!!.setBackgroundColor(0)
            layoutDescContect!!.setBackgroundColor(0)
            layoutDivLine!!.setBackgroundColor(0)
            try {
                // Clearing with null first makes the ImageView reload even when the URI is the
                // same as last time. The decoded bitmap below then replaces that image.
                ivCardBackground!!.setImageURI(null)
                ivCardBackground!!.setImageURI(Uri.parse(curPathBackground))
                val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(curPathBackground))
                ivCardBackground!!.setImageBitmap(bitmap)
                // FIT_XY stretches the bitmap to the view's bounds and ignores its aspect ratio.
                ivCardBackground!!.setScaleType(ImageView.ScaleType.FIT_XY)
            } catch (e: Exception) {
                // Any failure, including a null or unreadable path, is only logged. The rest of
                // the preview is still updated.
                Log.d("111222", "Error Image Background : " + e.message)
            }
        } else if (optionBackground == 1) {
            layoutCompany!!.setBackgroundColor(curColorBackground1)
            layoutDescContect!!.setBackgroundColor(curColorBackground2)
            // The divider panel reuses the first background color, not the second.
            layoutDivLine!!.setBackgroundColor(curColorBackground1)
            ivCardBackground!!.setVisibility(View.GONE)
        }
        if (curVDivLine) {
            divLine!!.setVisibility(View.VISIBLE)
            divLine!!.setBackgroundColor(curColorDiveLine)
        } else {
            divLine!!.setVisibility(View.GONE)
        }
        // Loaded from the assets font/ folder using the file name in Constants.curFont. The one
        // typeface is applied to every text block. A missing asset throws and stops the refresh
        // here.
        val typeface: Typeface = Typeface.createFromAsset(assets, "font/" + Constants.curFont)
        // Without this clear, each refresh would append a second copy of every contact row.
        if (!contactList.isEmpty()) {
            contactList.clear()
        }
        if (curVComp) {
            lay_company!!.setVisibility(View.VISIBLE)
            tv_company!!.setText(curStrComp)
            tv_company!!.setTypeface(typeface)
            tv_company!!.setTextColor(curColorComp)
            tv_company!!.setTextSize(curSizeComp)
        } else {
            lay_company!!.setVisibility(View.GONE)
        }
        if (curVLogo) {
            lay_logo!!.setVisibility(View.VISIBLE)
            Log.d("12345", "cache file :" + curPathLogo)
            // Each style passes three width/height pairs, a flag and a sample drawable. Styles 1
            // and 2 use the same square sizes and differ only in the flag and the drawable. Style
            // 4 swaps the width and height of style 3 (240x180 becomes 180x240), and style 6 does
            // the same for style 5. Any value outside 1 to 6 leaves the logo area visible but
            // calls nothing.
            val logoStyle = curLogoStyle
            if (logoStyle == 1) {
                SetUpdateView(true, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_1)
            } else if (logoStyle == 2) {
                SetUpdateView(false, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_2)
            } else if (logoStyle == 3) {
                SetUpdateView(false, 240, 180, 333, 250, 427, 320, R.drawable.sample_logo_3)
            } else if (logoStyle == 4) {
                SetUpdateView(false, 180, 240, 250, 333, 320, 427, R.drawable.sample_logo_4)
            } else if (logoStyle == 5) {
                SetUpdateView(false, 267, 180, 444, 250, 569, 320, R.drawable.sample_logo_5)
            } else if (logoStyle == 6) {
                SetUpdateView(false, 180, 267, 250, 444, 320, 569, R.drawable.sample_logo_6)
            }
        } else {
            lay_logo!!.setVisibility(View.GONE)
        }
        if (curVDescComp) {
            tv_desc_comp!!.setVisibility(View.VISIBLE)
            tv_desc_comp!!.setText(curStrDescComp)
            tv_desc_comp!!.setTypeface(typeface)
            tv_desc_comp!!.setTextColor(curColorDescComp)
            tv_desc_comp!!.setTextSize(curSizeDescComp)
        } else {
            tv_desc_comp!!.setVisibility(View.GONE)
        }
        if (curVAddr) {
            lay_address!!.setVisibility(View.VISIBLE)
            tv_address!!.setText(curStrAddr)
            tv_address!!.setTypeface(typeface)
            tv_address!!.setTextColor(curColorAddr)
            tv_address!!.setTextSize(curSizeAddr)
        } else {
            lay_address!!.setVisibility(View.GONE)
        }
        if (curVNameM) {
            tv_name_main!!.setVisibility(View.VISIBLE)
            tv_name_main!!.setText(curStrNameM)
            tv_name_main!!.setTypeface(typeface)
            tv_name_main!!.setTextColor(curColorNameM)
            tv_name_main!!.setTextSize(curSizeNameM)
        } else {
            tv_name_main!!.setVisibility(View.GONE)
        }
        if (curVNameS) {
            tv_name_sub!!.setVisibility(View.VISIBLE)
            tv_name_sub!!.setText(curStrNameS)
            tv_name_sub!!.setTypeface(typeface)
            tv_name_sub!!.setTextColor(curColorNameS)
            tv_name_sub!!.setTextSize(curSizeNameS)
        } else {
            tv_name_sub!!.setVisibility(View.GONE)
        }
        if (curVPos) {
            lay_position!!.setVisibility(View.VISIBLE)
            tv_position!!.setText(curStrPos)
            tv_position!!.setTypeface(typeface)
            tv_position!!.setTextColor(curColorPos)
            tv_position!!.setTextSize(curSizePos)
        } else {
            lay_position!!.setVisibility(View.GONE)
        }
        // Rows are added in a fixed order: phone, mail, web, line, Facebook, Instagram, Twitter.
        // An item appears only if its flag is set.
        if (curVPhone) {
            contactList.add(ContactItem(R.drawable.ic_telephone, curStrPhone!!))
        }
        if (curVMail) {
            contactList.add(ContactItem(R.drawable.ic_email, curStrMail!!))
        }
        if (curVWeb) {
            contactList.add(ContactItem(R.drawable.ic_webside, curStrWeb!!))
        }
        if (curVLine) {
            contactList.add(ContactItem(R.drawable.ic_line, curStrLine!!))
        }
        if (curVFb) {
            contactList.add(ContactItem(R.drawable.ic_facebook, curStrFb!!))
        }
        if (curVIg) {
            contactList.add(ContactItem(R.drawable.ic_instagram, curStrIg!!))
        }
        if (curVTwit) {
            contactList.add(ContactItem(R.drawable.ic_twitter, curStrTwit!!))
        }
        if (contactList.size > 0) {
            rvContact!!.setVisibility(View.VISIBLE)
            // A new layout manager and a new adapter are attached on every refresh, so the list
            // always reflects the rows just built.
            rvContact!!.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
            adapter = ContactItemAdapter(this, contactList)
            rvContact!!.setAdapter(adapter)
            adapter!!.notifyDataSetChanged()
            // The early return keeps the list visible. The line below is reached only when no
            // contact flag is set.
            return
        }
        rvContact!!.setVisibility(View.GONE)
    }

    // Rebuilds the logo view at the given size, round when b is true; falls back to the sample logo when no logo path is set.
    private fun UpdateLogoView(b: Boolean, w: Int, h: Int, logo: Int) {
        curLogoW = w
        curLogoH = h
        // The size is in pixels and replaces any layout params the frame had before.
        val layoutParams = RelativeLayout.LayoutParams(w, h)
        frame_logo!!.setLayoutParams(layoutParams)
        // Removing the old child keeps exactly one logo view in the frame across repeated
        // refreshes.
        frame_logo!!.removeAllViews()
        if (b) {
            val builder: RequestBuilder<Drawable>
            if (curPathLogo == "") {
                // A new view is created on every call. Any earlier view held in circleLogoImage is
                // then detached from the frame.
                circleLogoImage = CircleImageView(this@CardEditorActivity)
                // A resource id of 0 leaves the new view empty until Glide delivers the image.
                circleLogoImage!!.setImageResource(0)
                builder = Glide.with(this@CardEditorActivity).load(logo)
            } else {
                circleLogoImage = CircleImageView(this@CardEditorActivity)
                circleLogoImage!!.setImageResource(0)
                builder = Glide.with(this@CardEditorActivity).load(curPathLogo)
            }
            // DiskCacheStrategy.NONE means Glide neither writes nor reads a disk copy, so the logo
            // is decoded from its source each time.
            builder.diskCacheStrategy(DiskCacheStrategy.NONE).into(circleLogoImage!!)
            frame_logo!!.addView(circleLogoImage)
            // The return keeps the round branch from also adding a plain ImageView.
            return
        }
        // When the flag is false, the same loading steps run with a plain rectangular ImageView
        // stored in logoImage.
        val builder: RequestBuilder<Drawable>
        if (curPathLogo == "") {
            logoImage = ImageView(this@CardEditorActivity)
            logoImage!!.setImageResource(0)
            builder = Glide.with(this@CardEditorActivity).load(logo)
        } else {
            logoImage = ImageView(this@CardEditorActivity)
            logoImage!!.setImageResource(0)
            builder = Glide.with(this@CardEditorActivity).load(curPathLogo)
        }
        builder.diskCacheStrategy(DiskCacheStrategy.NONE).into(logoImage!!)
        frame_logo!!.addView(logoImage)
    }

}
