/*
 * Model holding one optional background name.
 */
package com.brarizo.facebookcard.model

class Background {
    var name : String? = null
}
