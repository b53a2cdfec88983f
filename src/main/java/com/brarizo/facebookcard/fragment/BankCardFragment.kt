package com.brarizo.facebookcard.fragment

import com.brarizo.facebookcard.R

/** The bank cards saved by the bank card editor. */
class BankCardFragment : CardListFragment(R.string.bank_card, R.string.directory_name_bank)
