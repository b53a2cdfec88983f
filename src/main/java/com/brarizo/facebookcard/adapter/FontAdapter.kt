/*
 * Offers a pick list of font files, with each row previewing its font by applying the typeface
 * loaded from "font/<name>" in the assets. A click hands that file name to the listener. The same
 * list backs both the preview and the reported choice.
 */
package com.brarizo.facebookcard.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.R

class FontAdapter(
    private var context: Context,
    private var fonts_list: List<String>,
    private val listener: FontAdapterListener
) : RecyclerView.Adapter<FontAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_font, parent, false)
            return MyViewHolder(itemView)
        }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val fontName = fonts_list[position]
        // Only the typeface is set here and the text never is, so each row shows whatever text the
        // layout holds, drawn in its own font.
        val typeface = Typeface.createFromAsset(context.assets, "font/$fontName")
        holder.title.typeface = typeface
    }

    override fun getItemCount(): Int {
        return fonts_list.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var title: TextView = view.findViewById(R.id.sp_font)

        init {
            view.setOnClickListener {
                // The position is looked up at click time, so a recycled holder reports the font
                // of the row it currently shows.
                listener.onFontSelected(fonts_list[adapterPosition])
            }
        }


    }

    interface FontAdapterListener {
        fun onFontSelected(font: String?)
    }
}
