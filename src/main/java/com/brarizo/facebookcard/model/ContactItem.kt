package com.brarizo.facebookcard.model

/**
 * Pairs an Int ingId with one non-null detail string; both can be reassigned.
 */
class ContactItem(var ingId : Int, var detail : String)
