/*
 * Renders a business-card preview from values saved in several SharedPreferences stores.
 * UpdateMainUi reads visibility flags, texts, font, colors, sizes, logo and background settings
 * into the "cur" fields and copies many of them into matching "prg" fields. It then applies those
 * values to the card views and rebuilds the contact rows shown in the RecyclerView. The font name,
 * contact color and contact size go into Constants rather than into fields here. Every preference
 * handle and view field is dereferenced with !!, so each must be assigned before UpdateMainUi
 * runs; the method calls initViewCardLayout before touching any view.
 */
package com.brarizo.facebookcard.activity

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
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
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.ContactItemAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.model.ContactItem
import com.brarizo.facebookcard.util.Constants
import java.util.ArrayList

/**
 * Card editor screen that also receives callbacks from FontAdapter and BackgroundAdapter through
 * their listener interfaces.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {

    /**
     * Contact rows for rvContact. The list is cleared and refilled on each UpdateMainUi call, in a
     * fixed order: phone, mail, web, line, facebook, ig, twitter.
     */
    private var contactList: ArrayList<ContactItem> = ArrayList()

    /**
     * Each handle is null until assigned, and UpdateMainUi reads all eight with !!, so a missing
     * assignment throws there. Background, divider-line and background-option values share
     * spBackground.
     */
    private var spOption: SharedPreferences? = null
    private var spBackground: SharedPreferences? = null
    private var spDetail: SharedPreferences? = null
    private var spFont: SharedPreferences? = null
    private var spTextColor: SharedPreferences? = null
    private var spTextSize: SharedPreferences? = null
    private var spImageLogo: SharedPreferences? = null
    private var spCardInfo: SharedPreferences? = null

    private var rvContact: RecyclerView? = null
    private var adapter: ContactItemAdapter? = null

    private var infoCardLayout: RelativeLayout? = null
    private var lay_company: LinearLayout? = null
    private var lay_address: LinearLayout? = null
    private var lay_logo: RelativeLayout? = null
    private var lay_position: LinearLayout? = null
    private var divLine: FrameLayout? = null
    private var tv_company: TextView? = null
    private var tv_desc_comp: TextView? = null
    private var tv_address: TextView? = null
    private var tv_name_main: TextView? = null
    private var tv_name_sub: TextView? = null
    private var tv_position: TextView? = null

    private var layoutCompany: LinearLayout? = null
    private var layoutDescContect: LinearLayout? = null
    private var layoutDivLine: RelativeLayout? = null
    private var ivCardBackground: ImageView? = null

    /**
     * Visibility flags for the card sections. UpdateMainUi overwrites these starting values from
     * spOption, or from spBackground for the divider line.
     */
    private var curVComp = false
    private var curVLogo = true
    private var curVAddr = false
    private var curVDescComp = false
    private var curVNameM = false
    private var curVNameS = false
    private var curVPos = false
    private var curVPhone = false
    private var curVMail = false
    private var curVWeb = false
    private var curVLine = false
    private var curVFb = false
    private var curVIg = false
    private var curVTwit = false
    private var curVDivLine = true

    /**
     * Set equal to the matching cur flags on every UpdateMainUi call, so after a load they hold
     * the same state as the stored preferences.
     */
    private var prgVComp = false
    private var prgVLogo = true
    private var prgVAddr = false
    private var prgVDescComp = false
    private var prgVNameM = false
    private var prgVNameS = false
    private var prgVPos = false
    private var prgVPhone = false
    private var prgVMail = false
    private var prgVWeb = false
    private var prgVLine = false
    private var prgVFb = false
    private var prgVIg = false
    private var prgVTwit = false
    private var prgVDivLine = true

    /**
     * Text sizes passed to TextView.textSize, which treats them as sp. These starting values equal
     * the defaults UpdateMainUi uses when a key is missing.
     */
    private var curSizeComp = 22F
    private var curSizeAddr = 16F
    private var curSizeDescComp = 20F
    private var curSizeNameM = 20F
    private var curSizeNameS = 16F
    private var curSizePos = 16F

    private var curStrComp: String? = ""
    private var curStrAddr: String? = ""
    private var curStrDescComp: String? = ""
    private var curStrNameM: String? = ""
    private var curStrNameS: String? = ""
    private var curStrPos: String? = ""
    private var curStrPhone: String? = ""
    private var curStrMail: String? = ""
    private var curStrWeb: String? = ""
    private var curStrLine: String? = ""
    private var curStrFb: String? = ""
    private var curStrIg: String? = ""
    private var curStrTwit: String? = ""

    /**
     * Text colors as ARGB ints. The 0 starting value is replaced on load, either by a stored color
     * or by a fallback.
     */
    private var curColorComp: Int = 0
    private var curColorAddr: Int = 0
    private var curColorDescComp: Int = 0
    private var curColorNameM: Int = 0
    private var curColorNameS: Int = 0
    private var curColorPos: Int = 0
    private var curColorAll: Int = 0
    private var curColorDiveLine: Int = 0

    /**
     * Only 0 or 1 lets the stored showCardLayoutInfo flag decide whether infoCardLayout is shown;
     * any other value hides it.
     */
    private var prgPosLayout = 0

    /**
     * Copied from the cur colors on load. prgColorContact copies Constants.curColorContact,
     * because no field here holds the contact color.
     */
    private var prgColorComp: Int = 0
    private var prgColorAddr: Int = 0
    private var prgColorDescComp: Int = 0
    private var prgColorNameM: Int = 0
    private var prgColorNameS: Int = 0
    private var prgColorPos: Int = 0
    private var prgColorContact: Int = 0
    private var prgColorAll: Int = 0
    private var prgColorDivLive: Int = 0
    /**
     * Chooses the SetUpdateView arguments in UpdateMainUi; only styles 1 to 6 have a branch.
     */
    private var curLogoStyle: Int = 0

    /**
     * Background image URI string read from spBackground. An empty value makes the image load in
     * UpdateMainUi fail, and that failure is only logged.
     */
    private var curPathBackground: String? = null
    private var curColorBackground1 = 0
    private var curColorBackground2 = 0
    private var curColorBackgroundAll = 0

    /**
     * oldPathBackground and oldPathLogo are set to the freshly loaded paths, so later code can
     * compare them with edited values.
     */
    private var oldPathBackground: String? = null
    private var curPathLogo: String? = null
    private var oldPathLogo: String? = null
    private var curLogoSize = 0
    /**
     * 0 shows the background image, 1 uses the two background colors; any other value leaves the
     * background views as they were.
     */
    private var curOptionBackground = 0

    private var prgColorBackground1 = 0
    private var prgColorBackground2 = 0
    private var prgColorBackgroundAll = 0

    /**
     * Loads every setting and applies it to the views. Call it whenever the stored preferences
     * change, because nothing here listens for changes.
     */
    private fun UpdateMainUi() {
        // Runs before any view access, since the code below dereferences the view fields with !!.
        initViewCardLayout()
        // Missing keys default to visible, except web, ig and twitter, which default to hidden.
        curVComp = spOption!!.getBoolean("lay_company", true)
        curVLogo = spOption!!.getBoolean("lay_logo", true)
        curVAddr = spOption!!.getBoolean("lay_address", true)
        curVDescComp = spOption!!.getBoolean("lay_desc_comp", true)
        curVNameM = spOption!!.getBoolean("tv_name_1", true)
        curVNameS = spOption!!.getBoolean("tv_name_2", true)
        curVPos = spOption!!.getBoolean("lay_position", true)
        curVPhone = spOption!!.getBoolean("lay_phone", true)
        curVMail = spOption!!.getBoolean("lay_email", true)
        curVWeb = spOption!!.getBoolean("lay_webside", false)
        curVLine = spOption!!.getBoolean("lay_line", true)
        curVFb = spOption!!.getBoolean("lay_facebook", true)
        curVIg = spOption!!.getBoolean("lay_ig", false)
        curVTwit = spOption!!.getBoolean("lay_twitter", false)
        // The divider flag comes from the background store, not the option store.
        curVDivLine = spBackground!!.getBoolean("view_div_line", true)
        // Snapshot of the loaded flags; it repeats on every call, so any unsaved prg edits are
        // overwritten.
        prgVDivLine = curVDivLine
        prgVComp = curVComp
        prgVLogo = curVLogo
        prgVAddr = curVAddr
        prgVDescComp = curVDescComp
        prgVNameM = curVNameM
        prgVNameS = curVNameS
        prgVPos = curVPos
        prgVPhone = curVPhone
        prgVMail = curVMail
        prgVWeb = curVWeb
        prgVLine = curVLine
        prgVFb = curVFb
        prgVIg = curVIg
        prgVTwit = curVTwit
        // Fallback texts come from string resources, so the card shows sample content until
        // details are saved.
        curStrComp = spDetail!!.getString("detail_company", getString(R.string.sp_company))
        curStrAddr = spDetail!!.getString("detail_address", getString(R.string.address))
        curStrDescComp = spDetail!!.getString("detail_desc_comp", getString(R.string.company_desc))
        curStrNameM = spDetail!!.getString("detail_name_1", getString(R.string.sp_name_1))
        curStrNameS = spDetail!!.getString("detail_name_2", getString(R.string.sp_name_2))
        curStrPos = spDetail!!.getString("detail_position", getString(R.string.sp_position))
        curStrPhone = spDetail!!.getString("detail_phone", getString(R.string.sp_phone))
        curStrMail = spDetail!!.getString("detail_email", getString(R.string.sp_mail))
        curStrWeb = spDetail!!.getString("detail_webside", getString(R.string.sp_web))
        curStrLine = spDetail!!.getString("detail_line", getString(R.string.sp_line))
        curStrFb = spDetail!!.getString("detail_facebook", getString(R.string.sp_facebook))
        curStrIg = spDetail!!.getString("detail_ig", getString(R.string.sp_ig))
        curStrTwit = spDetail!!.getString("detail_twitter", getString(R.string.sp_twitter))
        // Stored as a file name relative to the assets font/ folder. It is kept in Constants so
        // that code outside this method can read the current font.
        Constants.curFont = spFont!!.getString("font_style", "font0.ttf")
        // A single Typeface is shared by every text view set below.
        val typeface =
            Typeface.createFromAsset(assets, "font/" + Constants.curFont)
        curColorComp = spTextColor!!.getInt("fontcolor_company", Color.WHITE)
        curColorAddr = spTextColor!!.getInt("fontcolor_address", Color.WHITE)
        curColorDescComp = spTextColor!!.getInt("fontcolor_desc_comp", Color.WHITE)
        curColorNameM = spTextColor!!.getInt("fontcolor_name1", -0xff8611)
        curColorNameS = spTextColor!!.getInt("fontcolor_name2", Color.BLACK)
        curColorPos = spTextColor!!.getInt("fontcolor_position", Color.BLACK)
        // The contact color and size are stored only in Constants; the contact rows here get no
        // color or size from this method.
        Constants.curColorContact = spTextColor!!.getInt("fontcolor_contact", Color.BLACK)

        curColorAll = spTextColor!!.getInt("fontcolor_all", Color.BLACK)
        prgColorComp = curColorComp
        prgColorAddr = curColorAddr
        prgColorDescComp = curColorDescComp
        prgColorNameM = curColorNameM
        prgColorNameS = curColorNameS
        prgColorPos = curColorPos
        prgColorContact = Constants.curColorContact
        prgColorAll = curColorAll
        curSizeComp = spTextSize!!.getFloat("fontsize_company", 22F)
        curSizeAddr = spTextSize!!.getFloat("fontsize_address", 16F)
        curSizeDescComp = spTextSize!!.getFloat("fontsize_desc_comp", 20F)
        curSizeNameM = spTextSize!!.getFloat("fontsize_name1", 20F)
        curSizeNameS = spTextSize!!.getFloat("fontsize_name2", 16F)
        curSizePos = spTextSize!!.getFloat("fontsize_position", 16F)
        Constants.curSizeContact = spTextSize!!.getFloat("fontsize_contact", 16F)
        // An empty default path means no saved logo.
        curPathLogo = spImageLogo!!.getString("path_logo", "")
        oldPathLogo = curPathLogo
        curLogoSize = spImageLogo!!.getInt("logo_size", 0)
        // Missing logo_style falls back to 1, the only style for which SetUpdateView receives
        // true.
        curLogoStyle = spImageLogo!!.getInt("logo_style", 1)
        curOptionBackground = spBackground!!.getInt("option_background", 1)
        curPathBackground = spBackground!!.getString("path_background", "")
        // Keys are looked up exactly as spelled here, so whatever writes these values must use the
        // same strings.
        curColorBackground1 = spBackground!!.getInt("color_backgroung_1", Color.BLACK)
        curColorBackground2 = spBackground!!.getInt("color_background_2", Color.WHITE)
        curColorBackgroundAll =
            spBackground!!.getInt("color_backgroung_all", Color.BLACK)
        curColorDiveLine =
            spBackground!!.getInt("color_div_line", Color.BLACK)
        oldPathBackground = curPathBackground

        Log.d("3344", "background current:$curPathBackground")

        prgColorDivLive = curColorDiveLine

        // When shown, the divider takes its stored color; the prg copy was taken just above.
        if (curVDivLine) {
            divLine!!.visibility = View.VISIBLE
            divLine!!.setBackgroundColor(curColorDiveLine)
        } else {
            divLine!!.visibility = View.GONE
        }

        prgColorBackground1 = curColorBackground1
        prgColorBackground2 = curColorBackground2
        prgColorBackgroundAll = curColorBackgroundAll

        // Image mode: a background color of 0 makes the three section layouts transparent, so the
        // image shows through them.
        if (curOptionBackground == 0) {
            ivCardBackground!!.visibility = View.VISIBLE
            layoutCompany!!.setBackgroundColor(0)
            layoutDescContect!!.setBackgroundColor(0)
            layoutDivLine!!.setBackgroundColor(0)

            try {
                // ImageView ignores setImageURI for the URI it already holds, so clearing it first
                // forces a reload of the same path.
                ivCardBackground!!.setImageURI(null)
                ivCardBackground!!.setImageURI(Uri.parse(curPathBackground))
                // The image is then decoded again through MediaStore and set as a bitmap, which
                // replaces the URI-based image. FIT_XY stretches it to the view bounds without
                // keeping its aspect ratio.
                val lastBitmap = MediaStore.Images.Media.getBitmap(
                    contentResolver,
                    Uri.parse(curPathBackground)
                )
                ivCardBackground!!.setImageBitmap(lastBitmap)
                ivCardBackground!!.scaleType = ImageView.ScaleType.FIT_XY
            } catch (ex: Exception) {
                // Any failure, such as an empty or unreadable path, is only logged. The view keeps
                // whatever the earlier calls in the block managed to set.
                Log.d("111222", "Error Image Background : " + ex.message)
            }
        } else if (curOptionBackground == 1) {
            //Color Background
            layoutCompany!!.setBackgroundColor(curColorBackground1)
            // Color mode: company and divider sections use the first color, the description and
            // contact section uses the second, and the image view is hidden.
            layoutDescContect!!.setBackgroundColor(curColorBackground2)
            layoutDivLine!!.setBackgroundColor(curColorBackground1)
            ivCardBackground!!.visibility = View.GONE
        }

        // Clearing before the refill below keeps repeated calls from adding duplicate rows.
        if (!contactList.isEmpty()) {
            contactList.clear()
        }
        // Each section is either filled with text, shared typeface, color and size, or set to
        // GONE. Hidden sections keep their old text.
        if (curVComp) {
            lay_company!!.visibility = View.VISIBLE
            tv_company!!.text = curStrComp
            tv_company!!.typeface = typeface
            tv_company!!.setTextColor(curColorComp)
            tv_company!!.textSize = curSizeComp
        } else {
            lay_company!!.visibility = View.GONE
        }

        if (curVLogo) {
            lay_logo!!.visibility = View.VISIBLE
            // For each style, the three width and height pairs keep one aspect ratio. For example,
            // style 3 goes 240x180, 333x250, 427x320 and style 4 swaps them. A style outside 1 to
            // 6 leaves the logo layout visible but skips SetUpdateView.
            when (curLogoStyle) {
                1 -> SetUpdateView(true, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_1)
                2 -> SetUpdateView(false, 180, 180, 250, 250, 320, 320, R.drawable.sample_logo_2)
                3 -> SetUpdateView(false, 240, 180, 333, 250, 427, 320, R.drawable.sample_logo_3)
                4 -> SetUpdateView(false, 180, 240, 250, 333, 320, 427, R.drawable.sample_logo_4)
                5 -> SetUpdateView(false, 267, 180, 444, 250, 569, 320, R.drawable.sample_logo_5)
                6 -> SetUpdateView(false, 180, 267, 250, 444, 320, 569, R.drawable.sample_logo_6)
            }
        } else {
            lay_logo!!.visibility = View.GONE
        }
        // Unlike the other sections, only the TextView is toggled here, not an enclosing layout.
        if (curVDescComp) {
            tv_desc_comp!!.visibility = View.VISIBLE
            tv_desc_comp!!.text = curStrDescComp
            tv_desc_comp!!.typeface = typeface
            tv_desc_comp!!.setTextColor(curColorDescComp)
            tv_desc_comp!!.textSize = curSizeDescComp
        } else {
            tv_desc_comp!!.visibility = View.GONE
        }
        if (curVAddr) {
            lay_address!!.visibility = View.VISIBLE
            tv_address!!.text = curStrAddr
            tv_address!!.typeface = typeface
            tv_address!!.setTextColor(curColorAddr)
            tv_address!!.textSize = curSizeAddr
        } else {
            lay_address!!.visibility = View.GONE
        }
        if (curVNameM) {
            tv_name_main!!.visibility = View.VISIBLE
            tv_name_main!!.text = curStrNameM
            tv_name_main!!.typeface = typeface
            tv_name_main!!.setTextColor(curColorNameM)
            tv_name_main!!.textSize = curSizeNameM
        } else {
            tv_name_main!!.visibility = View.GONE
        }
        if (curVNameS) {
            tv_name_sub!!.visibility = View.VISIBLE
            tv_name_sub!!.text = curStrNameS
            tv_name_sub!!.typeface = typeface
            tv_name_sub!!.setTextColor(curColorNameS)
            tv_name_sub!!.textSize = curSizeNameS
        } else {
            tv_name_sub!!.visibility = View.GONE
        }
        if (curVPos) {
            lay_position!!.visibility = View.VISIBLE
            tv_position!!.text = curStrPos
            tv_position!!.typeface = typeface
            tv_position!!.setTextColor(curColorPos)
            tv_position!!.textSize = curSizePos
        } else {
            lay_position!!.visibility = View.GONE
        }

        // Each enabled channel adds one row with its icon. For example, with the defaults (phone,
        // mail, line and facebook on), the list gets four rows in that order.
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

        // A new LayoutManager and adapter are attached only when at least one row exists. With an
        // empty list, rvContact keeps whatever adapter it already had.
        if (contactList.size > 0) {
            rvContact!!.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = ContactItemAdapter(this, contactList)
            rvContact!!.adapter = adapter
            adapter!!.notifyDataSetChanged()
        }

        // The stored flag defaults to true, so the info layout shows on first run when
        // prgPosLayout is still 0.
        if (prgPosLayout == 0 || prgPosLayout == 1) {
            if (spCardInfo!!.getBoolean("showCardLayoutInfo", true)) {
                infoCardLayout!!.visibility = View.VISIBLE
            } else {
                infoCardLayout!!.visibility = View.GONE
            }
        } else {
            infoCardLayout!!.visibility = View.GONE
        }
    }

}
