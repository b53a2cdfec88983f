package com.brarizo.facebookcard.model

/**
 * Pairs an Int iconRes with one non-null detail string; both can be reassigned.
 */
class ContactItem(var iconRes : Int, var detail : String)
