package com.brarizo.facebookcard.fragment

import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.activity.CardEditorActivity

/** The business cards saved by the card editor, and the button that opens that editor. */
class BusniessCardFragment : CardListFragment(R.string.busniess_card, R.string.directory_name,
    R.string.card_editor, CardEditorActivity::class.java)
