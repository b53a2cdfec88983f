/*
 * Lets the user edit the text colours, font and text sizes of a card through three bottom sheets.
 * Colour and size values are held in cur fields on this activity, while the contact colour and
 * size are kept in Constants and shared beyond it. The colour sheet stages each choice in a prg
 * field and copies it into the cur fields only when save is tapped. The size sheet parses its text
 * boxes straight into the cur fields on save. Both save paths then call UpDatePrgUi before
 * dismissing, and the font sheet lists names from getFont in a RecyclerView, reporting picks
 * through the FontAdapter listener this class implements.
 */
package com.brarizo.facebookcard.activity

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetFontColorBinding
import com.brarizo.facebookcard.databinding.BottomsheetFontSizeBinding
import com.brarizo.facebookcard.databinding.BottomsheetFontStyleBinding
import com.brarizo.facebookcard.util.Constants
import java.io.IOException
import java.util.ArrayList

/**
 * Registers itself as listener for both FontAdapter and BackgroundAdapter, so those adapters call
 * back into this activity when an item is chosen.
 */
class CardEditorActivity : AppCompatActivity(), FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {

    /**
     * Unlike the other sheets' dialogs, this one is kept in a field so code outside
     * ShowBottomSheetTextFont can reach the open font sheet. It is replaced with a new dialog each
     * time that sheet opens.
     */
    var dialogFont: BottomSheetDialog? = null

    /**
     * Committed colours, one per text block, as ARGB ints. They start at 0, which Android treats
     * as fully transparent, so swatches show no colour until a value is saved. The contact colour
     * lives in Constants instead.
     */
    var curColorComp = 0
    var curColorAddr = 0
    var curColorDescComp = 0
    var curColorNameM = 0
    var curColorNameS = 0
    var curColorPos = 0
    /**
     * Last colour chosen through the all-colours swatch. It is saved alongside the others, but
     * here it is only used to paint that swatch.
     */
    var curColorAll = 0

    /**
     * Committed text sizes. The size sheet shows them with Float.toString, so the default 0f
     * appears as "0.0".
     */
    var curSizeComp = 0f
    var curSizeAddr = 0f
    var curSizeDescComp = 0f
    var curSizeNameM = 0f
    var curSizeNameS = 0f
    var curSizePos = 0f

    /**
     * Builds a new colour sheet on each call. Swatches are painted from the committed cur values,
     * while each picker starts from and writes to its prg field, and only the save button copies
     * prg into cur. Closing without saving leaves the cur fields untouched, but any prg values set
     * by pickers remain.
     */
    private fun ShowBottomSheetTextColor() {
        val dialog = BottomSheetDialog(this)
        val b = BottomsheetFontColorBinding.inflate(layoutInflater)
        dialog.setContentView(b.root)
        // Open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The lookup uses the Material library's own sheet container id. If that view is not
            // found, the sheet opens at its default height.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        b.viewColorCompany.setBackgroundColor(curColorComp)
        b.viewColorAddress.setBackgroundColor(curColorAddr)
        b.viewColorDescComp.setBackgroundColor(curColorDescComp)
        b.viewColorName1.setBackgroundColor(curColorNameM)
        b.viewColorName2.setBackgroundColor(curColorNameS)
        b.viewColorPosition.setBackgroundColor(curColorPos)
        // The contact swatch reads the shared Constants value rather than an activity field, so it
        // reflects changes made elsewhere.
        b.viewColorContact.setBackgroundColor(Constants.curColorContact)
        b.viewColorAllColor.setBackgroundColor(curColorAll)

        // Each swatch opens the same circular wheel picker with density 12. OK stores the colour
        // in the matching prg field and repaints only that swatch, while cancel does nothing.
        b.viewColorCompany.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorComp)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorComp = lastSelectedColor
                    b.viewColorCompany.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorDescComp.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorDescComp)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorDescComp = lastSelectedColor
                    b.viewColorDescComp.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorAddress.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorAddr)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorAddr = lastSelectedColor
                    b.viewColorAddress.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorName1.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorNameM)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorNameM = lastSelectedColor
                    b.viewColorName1.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorName2.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorNameS)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorNameS = lastSelectedColor
                    b.viewColorName2.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorPosition.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorPos)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorPos = lastSelectedColor
                    b.viewColorPosition.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.viewColorContact.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorContact)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorContact = lastSelectedColor
                    b.viewColorContact.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        // Choosing here overwrites every prg field, contact included, and repaints every swatch,
        // so individual picks made earlier in this sheet are replaced. The new values still take
        // effect only after save.
        b.viewColorAllColor.setOnClickListener {
            ColorPickerDialogBuilder.with(this@CardEditorActivity)
                .setTitle(getString(R.string.dialog_bg_color_pick_color))
                .initialColor(prgColorAll)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(getString(R.string.ok)) { _, lastSelectedColor, _ ->
                    prgColorAll = lastSelectedColor
                    prgColorComp = lastSelectedColor
                    prgColorDescComp = lastSelectedColor
                    prgColorAddr = lastSelectedColor
                    prgColorNameM = lastSelectedColor
                    prgColorNameS = lastSelectedColor
                    prgColorPos = lastSelectedColor
                    prgColorContact = lastSelectedColor
                    b.viewColorCompany.setBackgroundColor(lastSelectedColor)
                    b.viewColorAddress.setBackgroundColor(lastSelectedColor)
                    b.viewColorDescComp.setBackgroundColor(lastSelectedColor)
                    b.viewColorName1.setBackgroundColor(lastSelectedColor)
                    b.viewColorName2.setBackgroundColor(lastSelectedColor)
                    b.viewColorAllColor.setBackgroundColor(lastSelectedColor)
                    b.viewColorPosition.setBackgroundColor(lastSelectedColor)
                    b.viewColorContact.setBackgroundColor(lastSelectedColor)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }.build().show()
        }
        b.closeBottomsheetFontColor.setOnClickListener { dialog.dismiss() }
        // Commit step: copies every staged prg colour into the cur fields and the contact colour
        // into Constants, then calls UpDatePrgUi. The copying must come first so that UpDatePrgUi
        // sees the new values.
        b.saveFontColor.setOnClickListener {
            curColorComp = prgColorComp
            curColorAddr = prgColorAddr
            curColorDescComp = prgColorDescComp
            curColorNameM = prgColorNameM
            curColorNameS = prgColorNameS
            curColorPos = prgColorPos
            Constants.curColorContact = prgColorContact
            curColorAll = prgColorAll
            UpDatePrgUi()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Creates a new font sheet, stores it in dialogFont, and shows the fonts returned by getFont
     * in a vertical list with dividers.
     */
    private fun ShowBottomSheetTextFont() {
        dialogFont = BottomSheetDialog(this)
        val b = BottomsheetFontStyleBinding.inflate(layoutInflater)
        dialogFont!!.setContentView(b.root)
        // Open the sheet fully expanded
        dialogFont!!.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Starts as an empty list, so if getFont throws IOException the sheet still opens, just
        // with no rows.
        var fontList: List<String> = ArrayList()
        try {
            fontList = getFont(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The third argument registers this activity as the adapter's listener, so it receives the
        // chosen font.
        val fontAdapter = FontAdapter(this, fontList, this)
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        b.recyclerFont.layoutManager = mLayoutManager
        b.recyclerFont.adapter = fontAdapter
        b.recyclerFont.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // The close button goes through dialogFont, which holds this same dialog while it is open.
        b.closeBottomsheetFontStyle.setOnClickListener { dialogFont!!.dismiss() }

        dialogFont!!.show()
    }

    /**
     * Builds a new size sheet and fills each box from the committed sizes. Save parses every box
     * with toFloat in turn and then calls UpDatePrgUi.
     */
    private fun ShowBottomSheetTextSize() {
        val dialog = BottomSheetDialog(this)
        val b = BottomsheetFontSizeBinding.inflate(layoutInflater)
        dialog.setContentView(b.root)
        // Open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Float.toString renders a size such as 14f as "14.0", the same text that save later
        // parses back into 14f.
        b.edittextCompany.setText(curSizeComp.toString())
        b.edittextAddress.setText(curSizeAddr.toString())
        b.edittextDescComp.setText(curSizeDescComp.toString())
        b.edittextNameMain.setText(curSizeNameM.toString())
        b.edittextNameSub.setText(curSizeNameS.toString())
        b.edittextPosition.setText(curSizePos.toString())
        b.edittextContact.setText(Constants.curSizeContact.toString())

        b.closeBottomsheetFontSize.setOnClickListener { dialog.dismiss() }
        // Fields are assigned one at a time, so if a box fails to parse, toFloat throws at that
        // field. The fields before it are already updated, and UpDatePrgUi and dismiss are not
        // reached.
        b.saveFontSize.setOnClickListener {
            curSizeComp = b.edittextCompany.text.toString().toFloat()
            curSizeAddr = b.edittextAddress.text.toString().toFloat()
            curSizeDescComp = b.edittextDescComp.text.toString().toFloat()
            curSizeNameM = b.edittextNameMain.text.toString().toFloat()
            curSizeNameS = b.edittextNameSub.text.toString().toFloat()
            curSizePos = b.edittextPosition.text.toString().toFloat()
            // The contact size is written to shared state in Constants rather than to this
            // activity.
            Constants.curSizeContact = b.edittextContact.text.toString().toFloat()
            UpDatePrgUi()
            dialog.dismiss()
        }
        dialog.show()
    }

}
