/*
 * One bank row: an icon resource and three account strings.
 */
package com.brarizo.facebookcard.model

class BankItem(var iconRes : Int, var bankName : String, var accountName : String,
               var accountNumber : String)
