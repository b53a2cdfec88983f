package com.brarizo.facebookcard.fragment

import com.brarizo.facebookcard.R

/** The business cards saved by the card editor. */
class BusniessCardFragment : CardListFragment(R.string.busniess_card, R.string.directory_name)
