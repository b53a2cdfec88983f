package com.brarizo.facebookcard.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.activity.BankEditorMultiActivity

/** The bank cards saved by the bank card editor, and the button that opens that editor. */
class BankCardFragment : CardListFragment(R.string.bank_card, R.string.directory_name_bank) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnOpenEditor: Button = view.findViewById(R.id.btn_open_editor)
        btnOpenEditor.setText(R.string.bank_card_editor)
        btnOpenEditor.visibility = View.VISIBLE
        btnOpenEditor.setOnClickListener {
            startActivity(Intent(requireContext(), BankEditorMultiActivity::class.java))
        }
    }
}
