/*
 * Shows a bottom sheet where the user switches single card details on or off, and copies the
 * choices into the activity's current visibility flags only when Save is pressed. The curV fields
 * hold that committed state. The sheet seeds its switches from them, and each switch reports
 * changes through its matching setPrgV call. Save reads every value back through the getPrgV calls
 * and then calls UpDatePrgUi. The contact switches also keep listBankOption in step, which limits
 * how many contact options can be on at once to four.
 */
package com.brarizo.facebookcard.activity

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetCardDetailOptionBinding

// Card editor. The bottom sheet below lets the user choose which card details are shown,
// keeping the switches in sync with the current and pending visibility flags.
class CardEditorActivity : AppCompatActivity() ,
    FontAdapter.FontAdapterListener,
    BackgroundAdapter.BackgroundAdapterListener {
    /**
     * Committed visibility flags, one per card detail; they change only in the Save handler, so
     * closing the sheet any other way leaves them as they were.
     */
    var curVComp: Boolean = false
    var curVLogo: Boolean = false
    var curVDescComp: Boolean = false
    var curVAddr: Boolean = false
    var curVNameM: Boolean = false
    var curVNameS: Boolean = false
    var curVPos: Boolean = false
    var curVPhone: Boolean = false
    var curVMail: Boolean = false
    var curVWeb: Boolean = false
    var curVLine: Boolean = false
    var curVFb: Boolean = false
    var curVIg: Boolean = false
    var curVTwit: Boolean = false
    /**
     * Keys of the contact options that are on right now ("phone", "mail", "web", "line",
     * "facebook", "ig", "twitter"); its size is what the four-option limit is checked against. It
     * stays null until the sheet is first shown, so the switch handlers rely on it having been set
     * here.
     */
    var listBankOption: ArrayList<String>? = null

    /**
     * Builds and shows the sheet fresh on every call; nothing from an earlier sheet is reused
     * except the curV flags and the setPrgV/getPrgV values.
     */
    private fun ShowBottomSheetOptionInformation() {
        //Option bank
        listBankOption = ArrayList()
        // The list is rebuilt from the committed contact flags each time, so unsaved toggles from
        // a sheet that was closed are not counted. Example: phone, mail and web committed gives
        // ["phone", "mail", "web"], size 3, so one more contact can be turned on.
        if (curVPhone) listBankOption!!.add("phone")
        if (curVMail) listBankOption!!.add("mail")
        if (curVWeb) listBankOption!!.add("web")
        if (curVLine) listBankOption!!.add("line")
        if (curVFb) listBankOption!!.add("facebook")
        if (curVIg) listBankOption!!.add("ig")
        if (curVTwit) listBankOption!!.add("twitter")

        // The view is inflated from the binding and used as the dialog content, so every switch
        // below is reached through dialognotifybinding.
        val dialognotifybinding = BottomsheetCardDetailOptionBinding.inflate(layoutInflater)
        val dialogNotify: View = dialognotifybinding.getRoot()
        val dialog: BottomSheetDialog = BottomSheetDialog(this)
        dialog.setContentView(dialogNotify)
        // When the dialog appears, its inner sheet view is found by the Material
        // design_bottom_sheet id and forced to the expanded state, so the whole option list shows
        // without dragging the sheet up.
        dialog.setOnShowListener { shownDialog ->
            val bottomSheet = (shownDialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // If the lookup finds no view, the sheet keeps its default state instead of failing.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Switches are set before any listener is attached, so seeding them does not run the
        // handlers below and does not add entries to listBankOption twice.
        dialognotifybinding.switchCompany.isChecked = curVComp
        dialognotifybinding.switchLogo.isChecked = curVLogo
        dialognotifybinding.switchDescCompany.isChecked = curVDescComp
        dialognotifybinding.switchAddress.isChecked = curVAddr
        dialognotifybinding.switchNameMain.isChecked = curVNameM
        dialognotifybinding.switchNameSub.isChecked = curVNameS
        dialognotifybinding.switchPosition.isChecked = curVPos
        dialognotifybinding.switchPhone.isChecked = curVPhone
        dialognotifybinding.switchEmail.isChecked = curVMail
        dialognotifybinding.switchWebside.isChecked = curVWeb
        dialognotifybinding.switchLine.isChecked = curVLine
        dialognotifybinding.switchFacebook.isChecked = curVFb
        dialognotifybinding.switchIg.isChecked = curVIg
        dialognotifybinding.switchTwitter.isChecked = curVTwit

        // The non-contact switches have no limit; each one only passes its new state to its
        // setPrgV call.
        dialognotifybinding.switchCompany.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setPrgVComp(isChecked)
            }
        })
        dialognotifybinding.switchDescCompany.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setPrgVDescComp(isChecked)
            }
        })
        dialognotifybinding.switchLogo.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setPrgVLogo(isChecked)
            }
        })
        dialognotifybinding.switchAddress.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setPrgVAddr(isChecked)
            }
        })
        dialognotifybinding.switchNameMain.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setPrgVNameM(isChecked)
            }
        })
        dialognotifybinding.switchNameSub.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setPrgVNameS(isChecked)
            }
        })
        dialognotifybinding.switchPosition.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setPrgVPos(isChecked)
            }
        })
        // At most four contact options can be shown at once
        dialognotifybinding.switchPhone.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            // Turning a contact on is allowed only while fewer than four contacts are in the list;
            // turning one off always goes through.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    // Example: with ["phone", "mail", "web", "line"] already on, size is 4, so
                    // turning on Facebook is refused. The check is >= rather than ==, so if more
                    // than four contact flags were committed, every new switch-on is refused until
                    // enough are turned off to bring the size below four.
                    if (listBankOption!!.size >=4) {
                        // Unchecking the switch in code runs this same listener again with
                        // isChecked false. That second run goes to the else branch, calls
                        // setPrgVPhone(false) and removes "phone", which was never added, so the
                        // list size stays the same.
                        dialognotifybinding.switchPhone.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        // The setPrgV call and the list add happen together, so the list and the
                        // switch states stay the same size.
                        setPrgVPhone(isChecked)
                        listBankOption!!.add("phone")
                    }
                }else {
                    // remove drops one matching entry; if the key is not in the list, nothing
                    // changes.
                    setPrgVPhone(isChecked)
                    listBankOption!!.remove("phone")
                }
            }
        })
        // Email follows the same check, revert and toast steps as phone, with the "mail" key.
        dialognotifybinding.switchEmail.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { dialognotifybinding.switchEmail.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        setPrgVMail(isChecked)
                        listBankOption!!.add("mail")
                    }
                }else {
                    setPrgVMail(isChecked)
                    listBankOption!!.remove("mail")
                }
            }
        })
        // Website follows the same pattern with the "web" key.
        dialognotifybinding.switchWebside.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { dialognotifybinding.switchWebside.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        setPrgVWeb(isChecked)
                        listBankOption!!.add("web")
                    }
                }else {
                    setPrgVWeb(isChecked)
                    listBankOption!!.remove("web")
                }
            }
        })
        dialognotifybinding.switchLine.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { dialognotifybinding.switchLine.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        setPrgVLine(isChecked)
                        listBankOption!!.add("line")
                    }
                }else {
                    setPrgVLine(isChecked)
                    listBankOption!!.remove("line")
                }
            }
        })
        // Facebook, Instagram and Twitter below repeat the pattern with keys "facebook", "ig" and
        // "twitter", so all seven contact switches share the one list and its single limit.
        dialognotifybinding.switchFacebook.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { dialognotifybinding.switchFacebook.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        setPrgVFb(isChecked)
                        listBankOption!!.add("facebook")
                    }
                }else {
                    setPrgVFb(isChecked)
                    listBankOption!!.remove("facebook")
                }
            }
        })
        dialognotifybinding.switchIg.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { dialognotifybinding.switchIg.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        setPrgVIg(isChecked)
                        listBankOption!!.add("ig")
                    }
                }else {
                    setPrgVIg(isChecked)
                    listBankOption!!.remove("ig")
                }
            }
        })
        dialognotifybinding.switchTwitter.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener  {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (listBankOption!!.size >=4) { dialognotifybinding.switchTwitter.isChecked = false
                        Toast.makeText(this@CardEditorActivity,R.string.max_option,Toast.LENGTH_SHORT).show()
                    }else {
                        setPrgVTwit(isChecked)
                        listBankOption!!.add("twitter")
                    }
                }else {
                    setPrgVTwit(isChecked)
                    listBankOption!!.remove("twitter")
                }
            }
        })

        // Close only dismisses the dialog. Nothing is copied into the curV fields, and the next
        // call rebuilds listBankOption from the unchanged flags.
        dialognotifybinding.closeBottomsheetDetailOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })

        // Save copies all fourteen values from the getPrgV calls into the matching curV fields. It
        // does this before UpDatePrgUi runs, so that call sees the new committed state.
        dialognotifybinding.saveDetailOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                curVComp = getPrgVComp()
                curVLogo = getPrgVLogo()
                curVDescComp = getPrgVDescComp()
                curVAddr = getPrgVAddr()
                curVNameM = getPrgVNameM()
                curVNameS = getPrgVNameS()
                curVPos = getPrgVPos()
                curVPhone = getPrgVPhone()
                curVMail = getPrgVMail()
                curVWeb = getPrgVWeb()
                curVLine = getPrgVLine()
                curVFb = getPrgVFb()
                curVIg = getPrgVIg()
                curVTwit = getPrgVTwit()
                // The UI refresh runs before dismiss, so the card already shows the saved choices
                // when the sheet closes.
                UpDatePrgUi()
                dialog.dismiss()
            }
        })

        // The show listener was attached before this call, so the expand step runs on this first
        // display.
        dialog.show()
    }
}
