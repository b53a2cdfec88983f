package com.brarizo.facebookcard.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.activity.BankEditorMultiActivity

/** The bank cards saved by the bank card editor. */
class BankCardFragment : CardListFragment(R.string.bank_card, R.string.directory_name_bank) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The editor button is shown only on this screen.
        val btnBankEditor = view.findViewById<View>(R.id.btn_bank_editor)
        btnBankEditor.visibility = View.VISIBLE
        btnBankEditor.setOnClickListener {
            startActivity(Intent(requireContext(), BankEditorMultiActivity::class.java))
        }
    }
}
