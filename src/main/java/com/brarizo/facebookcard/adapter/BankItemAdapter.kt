/*
 * Renders bank account rows, each with an icon, a bank name, an account name and an account
 * number. The font, colours and sizes for the three texts come from shared values in Constants,
 * read on every bind. Changing those values and rebinding therefore restyles every row. The font
 * name is resolved under the assets "font/" folder.
 */
package com.brarizo.facebookcard.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.model.BankItem
import com.brarizo.facebookcard.util.Constants

class BankItemAdapter(private var context: Context, private var bankList: List<BankItem>) : RecyclerView.Adapter<BankItemAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return bankList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A new typeface is created from the asset on every bind, using whatever font name
        // Constants holds at that moment.
        val typeface = Typeface.createFromAsset(context.assets, "font/" + Constants.curBankFont)
        val item = bankList[position]
        // iconRes is used as a drawable resource id and set as the icon's background.
        holder.icon.setBackgroundResource(item.iconRes)

        // Each text view takes its own colour and size from Constants, so the three lines can be
        // styled apart. Single-argument setTextSize reads the value as scaled pixels.
        holder.bankName.text = item.bankName
        holder.bankName.typeface = typeface
        holder.bankName.setTextColor(Constants.curBankColorBankName)
        holder.bankName.setTextSize(Constants.curBankSizeBankName)

        holder.accountName.text = item.accountName
        holder.accountName.typeface = typeface
        holder.accountName.setTextColor(Constants.curBankColorAccountName)
        holder.accountName.setTextSize(Constants.curBankSizeAccountName)

        holder.accountNumber.text = item.accountNumber
        holder.accountNumber.typeface = typeface
        holder.accountNumber.setTextColor(Constants.curBankColorAccountNumber)
        holder.accountNumber.setTextSize(Constants.curBankSizeAccountNumber)
    }

    /**
     * Looks up the four child views once by id, so binding does not search the layout again.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var icon: ImageView = view.findViewById(R.id.icon)
        var bankName: TextView = view.findViewById(R.id.bank_name)
        var accountName: TextView = view.findViewById(R.id.account_name)
        var accountNumber: TextView = view.findViewById(R.id.account_number)

    }
}
