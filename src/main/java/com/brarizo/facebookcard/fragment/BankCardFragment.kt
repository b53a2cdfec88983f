package com.brarizo.facebookcard.fragment

import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.activity.BankEditorMultiActivity

/** The bank cards saved by the bank card editor, and the button that opens that editor. */
class BankCardFragment : CardListFragment(R.string.bank_card, R.string.directory_name_bank,
    R.string.bank_card_editor, BankEditorMultiActivity::class.java)
