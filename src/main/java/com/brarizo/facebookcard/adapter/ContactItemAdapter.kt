/*
 * Lists contact details, each row pairing an icon resource with one line of text. The font, colour
 * and size of that text are read from Constants on every bind, and the font is curFont rather than
 * the bank font.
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
import com.brarizo.facebookcard.model.ContactItem
import com.brarizo.facebookcard.util.Constants

class ContactItemAdapter(private var context: Context, private var contactList: List<ContactItem>) : RecyclerView.Adapter<ContactItemAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = contactList[position]
        // iconRes is set as the view's background, not its image source, so the drawable stretches
        // to the view's bounds.
        holder.icon.setBackgroundResource(item.iconRes);
        holder.detail.text = item.detail
        // Because Constants is read here rather than in the holder, a change to curFont,
        // curColorContact or curSizeContact shows on the next rebind of each row.
        val typeface = Typeface.createFromAsset(context.assets, "font/" + Constants.curFont)
        holder.detail.typeface = typeface
        holder.detail.setTextColor(Constants.curColorContact)
        holder.detail.setTextSize(Constants.curSizeContact)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var icon: ImageView = view.findViewById(R.id.icon)
        var detail: TextView = view.findViewById(R.id.detail)
    }
}
