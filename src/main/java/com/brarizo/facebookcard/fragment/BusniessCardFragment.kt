package com.brarizo.facebookcard.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.activity.CardEditorActivity

/** The business cards saved by the card editor, and the button that opens that editor. */
class BusniessCardFragment : CardListFragment(R.string.busniess_card, R.string.directory_name) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnOpenEditor: Button = view.findViewById(R.id.btn_open_editor)
        btnOpenEditor.setText(R.string.card_editor)
        btnOpenEditor.visibility = View.VISIBLE
        btnOpenEditor.setOnClickListener {
            startActivity(Intent(requireContext(), CardEditorActivity::class.java))
        }
    }
}
