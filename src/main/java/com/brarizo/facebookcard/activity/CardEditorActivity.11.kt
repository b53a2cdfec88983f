/*
 * Defines a card-editing screen whose views, preference handles and option flags sit in mutable
 * nullable or zero/false fields. It also supplies a shared helper that turns an asset file into a
 * bitmap. The font and background selection callbacks have empty bodies, so choosing from either
 * adapter changes nothing here.
 */
package com.brarizo.facebookcard.activity

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import java.io.IOException
import java.io.InputStream

class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {
    /**
     * Every view field starts as null and must be assigned before any non-null access.
     */
    var root_view: ConstraintLayout? = null
    var root_card: LinearLayout? = null
    var subControl: ConstraintLayout? = null
    var rootCardLayout: LinearLayout? = null
    var toolbar: Toolbar? = null
    var subToolCancel: ImageButton? = null
    var subToolOk: ImageButton? = null
    var subToolTitle: TextView? = null
    var rvContact: RecyclerView? = null
    /**
     * Eight separate preference handles, all null until set; nothing in this class reads or writes
     * them.
     */
    var spImageLogo: SharedPreferences? = null
    var spBackground: SharedPreferences? = null
    var spTextColor: SharedPreferences? = null
    var spCardInfo: SharedPreferences? = null
    var spTextSize: SharedPreferences? = null
    var spFont: SharedPreferences? = null
    var spDetail: SharedPreferences? = null
    var spOption: SharedPreferences? = null
    var tv_name_main: TextView? = null
    var tv_name_sub: TextView? = null
    var tv_position: TextView? = null
    var tv_company: TextView? = null
    var tv_address: TextView? = null
    var tv_desc_comp: TextView? = null

    /**
     * Starts at 0; no code here changes or reads it.
     */
    var toolCurrent = 0

    //For compare Position and Layout
    var prgPosLayout = 0

    //Compare option visible
    var prgVIg = false
    /**
     * Like the flag above, each visibility flag starts false and nothing here updates it.
     */
    var prgVFb = false
    var prgVTwit = false
    var prgVDivLine = false
    var prgVLine = false
    var prgVLogo = false
    var prgVComp = false
    var prgVAddr = false
    var prgVMail = false
    var prgVPhone = false
    var prgVWeb = false
    var prgVPos = false
    var prgVNameM = false
    var prgVNameS = false
    var prgVDescComp = false
    var prgColorPos = 0

    override fun onTypefaceSelected(typeFace: Typeface?) {
    }

    override fun onBackgroundSelected(drawable: Drawable?) {
    }

    companion object{
        /**
         * Callable without an activity instance; the context only supplies the asset manager.
         */
        fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
            val assetManager = context.assets
            val istr: InputStream
            var bitmap: Bitmap? = null
            try {
                // A null path throws NullPointerException here, which the IOException catch below
                // does not stop.
                istr = assetManager.open(filePath!!)
                // decodeStream returns null for data it cannot decode, so null can mean either a
                // bad image or a missing file.
                bitmap = BitmapFactory.decodeStream(istr)
            } catch (e: IOException) {
                // an unreadable asset leaves the bitmap null
            }
            return bitmap
        }
    }
}
