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
import com.brarizo.facebookcard.databinding.BottomsheetBankDetailOptionBinding

class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {

    /**
     * Committed visibility choices. The option sheet starts from these, and its Save button copies
     * the pending prg* values into them.
     */
    var curVBankBAAC: Boolean = false
    var curVBankBAY: Boolean = false
    var curVBankBBL: Boolean = false
    var curVBankCIMBT: Boolean = false
    var curVBankGHB: Boolean = false
    var curVBankGSB: Boolean = false
    var curVBankISBT: Boolean = false
    var curVBankKBANK: Boolean = false
    var curVBankKKP: Boolean = false
    var curVBankKTB: Boolean = false
    var curVBankSCB: Boolean = false
    var curVBankTBANK: Boolean = false
    var curVBankTISCO: Boolean = false
    var curVBankTMB: Boolean = false
    var curVBankUOBT: Boolean = false
    var curVMessEnd: Boolean = false
    var curVMessTop: Boolean = false
    var curVPromptpayID: Boolean = false
    var curVPromptpayQR: Boolean = false
    var curVShopDesc: Boolean = false
    var curVShopLogo: Boolean = false
    var curVShopName: Boolean = false
    var curVWalletAirPay: Boolean = false
    var curVWalletTrue: Boolean = false

    /**
     * Keys of the banks and wallets switched on in the open sheet. Its size drives both the 4-item
     * cap and the 1-item minimum. It is null until the sheet is first shown.
     */
    var listBankOption: ArrayList<String>? = null

    // Shows the bottom sheet where the user picks which shop details, banks, wallets,
    // PromptPay entries and messages appear; at most 4 banks/wallets may be selected.
    private fun ShowBottomSheetOptionInformation() {
        // Rebuilt from the committed cur* flags on every opening, so switches flipped in a sheet
        // closed without saving are not carried into the count.
        listBankOption = arrayListOf()
        // Each key here must match the string the matching switch listener adds and removes. A
        // mismatch would make remove() miss and leave the count too high.
        if(curVBankBBL) listBankOption!!.add("bbl")
        if(curVBankKBANK) listBankOption!!.add("kbank")
        if(curVBankKTB) listBankOption!!.add("ktb")
        if(curVBankTMB) listBankOption!!.add("tmb")
        if(curVBankSCB) listBankOption!!.add("scb")
        if(curVBankBAY) listBankOption!!.add("bay")
        if(curVBankKKP) listBankOption!!.add("kkp")
        if(curVBankCIMBT) listBankOption!!.add("cimbt")
        if(curVBankTISCO) listBankOption!!.add("tisco")
        if(curVBankTBANK) listBankOption!!.add("tbank")
        if(curVBankUOBT) listBankOption!!.add("uobt")
        if(curVBankBAAC) listBankOption!!.add("baac")
        if(curVBankGSB) listBankOption!!.add("gsb")
        if(curVBankGHB) listBankOption!!.add("ghb")
        if(curVBankISBT) listBankOption!!.add("isbt")

        // Wallets share the list with banks, so they count toward the same cap.
        if(curVWalletTrue) listBankOption!!.add("truewallet")
        if(curVWalletAirPay) listBankOption!!.add("airpaywallet")

        val dialog = BottomSheetDialog(this)
        val binding = BottomsheetBankDetailOptionBinding.inflate(layoutInflater)
        val mView = binding.root
        dialog.setContentView(mView)
        // Forces the sheet fully expanded once shown, so the long list of switches is not cut off
        // at the collapsed height.
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // findViewById returns null if the Material container id is absent, and the sheet then
            // keeps its default state.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Initial states are set before any listener is attached. Setting them therefore neither
        // adds duplicate keys to listBankOption nor writes the prg* fields.
        binding.swShopLogo.isChecked = curVShopLogo
        binding.swShopName.isChecked = curVShopName
        binding.swShopDesc.isChecked = curVShopDesc
        binding.swBankBbl.isChecked = curVBankBBL
        binding.swBankKbank.isChecked = curVBankKBANK
        binding.swBankKtb.isChecked = curVBankKTB
        binding.swBankTmb.isChecked = curVBankTMB
        binding.swBankScb.isChecked = curVBankSCB
        binding.swBankBay.isChecked = curVBankBAY
        binding.swBankKkp.isChecked = curVBankKKP
        binding.swBankCimbt.isChecked = curVBankCIMBT
        binding.swBankTisco.isChecked = curVBankTISCO
        binding.swBankTbank.isChecked = curVBankTBANK
        binding.swBankUobt.isChecked = curVBankUOBT
        binding.swBankBaac.isChecked = curVBankBAAC
        binding.swBankGsb.isChecked = curVBankGSB
        binding.swBankGhb.isChecked = curVBankGHB
        binding.swBankIsbt.isChecked = curVBankISBT
        binding.swWalletTrue.isChecked = curVWalletTrue
        binding.swWalletAirpay.isChecked = curVWalletAirPay
        binding.swPromptpayQr.isChecked = curVPromptpayQR
        binding.swPromptpayId.isChecked = curVPromptpayID
        binding.swTopMessage.isChecked = curVMessTop
        binding.swEndMessage.isChecked = curVMessEnd

        // Shop fields have no limit. The change is only staged in a prg* field until Save.
        binding.swShopLogo.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVShopLogo = checked
        }

        binding.swShopName.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVShopName = checked
        }

        binding.swShopDesc.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVShopDesc = checked
        }
        // Turning an item on when four banks or wallets are already selected is refused. For
        // example, with bbl, kbank, scb and truewallet on (size 4), switching on ktb is reverted.
        // Turning an item off is always allowed.
        binding.swBankBbl.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            if(checked && listBankOption!!.size >= 4){
                // Reverting re-enters this listener with checked = false. That pass sets
                // prgVBankBBL to false, and remove() finds no "bbl" key, so the list stays at 4.
                binding.swBankBbl.isChecked=false
                Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
            }else{
                prgVBankBBL = checked
                // Keeps the list size in step with the switches so the cap check above counts
                // correctly.
                if(checked){
                    listBankOption!!.add("bbl")
                }else{
                    listBankOption!!.remove("bbl")
                }
            }


        }
        // Same cap rule as the BBL switch. Every bank and wallet switch below repeats it with its
        // own key.
        binding.swBankKbank.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankKbank.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankKBANK = checked
                    if(checked){
                        listBankOption!!.add("kbank")
                    }else{
                        listBankOption!!.remove("kbank")
                    }
                }
        }
        binding.swBankKtb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankKtb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankKTB = checked
                    if(checked){
                        listBankOption!!.add("ktb")
                    }else{
                        listBankOption!!.remove("ktb")
                    }
                }
        }

        binding.swBankTmb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankTmb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankTMB = checked
                    if(checked){
                        listBankOption!!.add("tmb")
                    }else{
                        listBankOption!!.remove("tmb")
                    }
                }
        }
        binding.swBankScb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankScb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankSCB = checked
                    if(checked){
                        listBankOption!!.add("scb")
                    }else{
                        listBankOption!!.remove("scb")
                    }
                }
        }

        binding.swBankBay.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankBay.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankBAY = checked
                    if(checked){
                        listBankOption!!.add("bay")
                    }else{
                        listBankOption!!.remove("bay")
                    }
                }
        }

        binding.swBankKkp.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankKkp.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankKKP = checked
                    if(checked){
                        listBankOption!!.add("kkp")
                    }else{
                        listBankOption!!.remove("kkp")
                    }
                }
        }

        binding.swBankCimbt.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankCimbt.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankCIMBT = checked
                    if(checked){
                        listBankOption!!.add("cimbt")
                    }else{
                        listBankOption!!.remove("cimbt")
                    }
                }
        }

        binding.swBankTisco.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankTisco.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankTISCO = checked
                    if(checked){
                        listBankOption!!.add("tisco")
                    }else{
                        listBankOption!!.remove("tisco")
                    }
                }
        }

        binding.swBankTbank.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankTbank.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankTBANK = checked
                    if(checked){
                        listBankOption!!.add("tbank")
                    }else{
                        listBankOption!!.remove("tbank")
                    }
                }
        }

        binding.swBankUobt.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankUobt.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankUOBT = checked
                    if(checked){
                        listBankOption!!.add("uobt")
                    }else{
                        listBankOption!!.remove("uobt")
                    }
                }
        }

        binding.swBankBaac.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankBaac.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankBAAC = checked
                    if(checked){
                        listBankOption!!.add("baac")
                    }else{
                        listBankOption!!.remove("baac")
                    }
                }
        }

        binding.swBankGsb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankGsb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankGSB = checked
                    if(checked){
                        listBankOption!!.add("gsb")
                    }else{
                        listBankOption!!.remove("gsb")
                    }
                }
        }

        binding.swBankGhb.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankGhb.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankGHB = checked
                    if(checked){
                        listBankOption!!.add("ghb")
                    }else{
                        listBankOption!!.remove("ghb")
                    }
                }
        }

        binding.swBankIsbt.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swBankIsbt.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVBankISBT = checked
                    if(checked){
                        listBankOption!!.add("isbt")
                    }else{
                        listBankOption!!.remove("isbt")
                    }
                }
        }

        // Wallets are capped together with banks, not separately.
        binding.swWalletTrue.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swWalletTrue.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVWalletTrue = checked
                    if(checked){
                        listBankOption!!.add("truewallet")
                    }else{
                        listBankOption!!.remove("truewallet")
                    }
                }
        }

        binding.swWalletAirpay.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->

                if(checked && listBankOption!!.size >= 4){
                    binding.swWalletAirpay.isChecked=false
                    Toast.makeText(this@BankEditorMultiActivity, R.string.max_option,Toast.LENGTH_SHORT).show()
                }else{
                    prgVWalletAirPay = checked
                    if(checked){
                        listBankOption!!.add("airpaywallet")
                    }else{
                        listBankOption!!.remove("airpaywallet")
                    }
                }
        }

        // PromptPay and message switches do not count toward the bank/wallet cap.
        binding.swPromptpayQr.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVPromptpayQR = checked
        }

        binding.swPromptpayId.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVPromptpayID = checked
        }

        binding.swTopMessage.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVMessTop = checked
        }

        binding.swEndMessage.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            prgVMessEnd = checked
        }

        // Closing leaves every cur* flag untouched, and the next opening rebuilds listBankOption
        // from cur*.
        binding.closeBottomsheetDetailOption.setOnClickListener { dialog.dismiss() }
        binding.saveDetailOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Save needs at least one bank or wallet. With none selected, nothing is committed
                // and the sheet stays open.
                if(listBankOption!!.size < 1){
                    Toast.makeText(this@BankEditorMultiActivity,R.string.please_select_min,Toast.LENGTH_SHORT).show()
                }else{
                    // Staged prg* values are copied into the committed cur* flags only on a valid
                    // save.
                    curVShopLogo = prgVShopLogo
                    curVShopName = prgVShopName
                    curVShopDesc = prgVShopDesc
                    curVBankBBL = prgVBankBBL
                    curVBankKBANK = prgVBankKBANK
                    curVBankKTB = prgVBankKTB
                    curVBankTMB = prgVBankTMB
                    curVBankSCB = prgVBankSCB
                    curVBankBAY = prgVBankBAY
                    curVBankKKP = prgVBankKKP
                    curVBankCIMBT = prgVBankCIMBT
                    curVBankTISCO = prgVBankTISCO
                    curVBankTBANK = prgVBankTBANK
                    curVBankUOBT = prgVBankUOBT
                    curVBankBAAC = prgVBankBAAC
                    curVBankGSB = prgVBankGSB
                    curVBankGHB = prgVBankGHB
                    curVBankISBT = prgVBankISBT
                    curVWalletTrue = prgVWalletTrue
                    curVWalletAirPay = prgVWalletAirPay

                    curVPromptpayQR = prgVPromptpayQR
                    curVPromptpayID = prgVPromptpayID

                    curVMessTop = prgVMessTop
                    curVMessEnd = prgVMessEnd
                    // Called after every cur* field is assigned and before the sheet is dismissed.
                    UpDatePrgUi()
                    dialog.dismiss()
                }
            }
        })

        dialog.show()
    }

}
