/*
 * Shows background image names as thumbnails, each decoded from the app's assets under the
 * "background/" folder when its row is bound. Each row's click sends the name at that row back to
 * the listener, so the one list decides both what is drawn and what is reported.
 */
package com.brarizo.facebookcard.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.R
import java.io.IOException
import java.io.InputStream

class BackgroundAdapter(
    private var context: Context,
    private var list: List<String>,
    private val listener: BackgroundAdapterListener
) : RecyclerView.Adapter<BackgroundAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundAdapter.MyViewHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_backgroung, parent, false)
            return MyViewHolder(itemView)
        }

    override fun onBindViewHolder(holder: BackgroundAdapter.MyViewHolder, position: Int) {
        val name = list[position]

        val assetManager = context.assets
        val istr: InputStream
        var drawable:Drawable

        // If opening or decoding fails, setImageDrawable is skipped, so a recycled holder keeps
        // the image from the row it showed before.
        try {
            istr = assetManager.open("background/$name")
            // use closes the stream once the drawable is built, even if decoding throws.
            drawable = istr.use { Drawable.createFromStream(it, null) }
            holder.image.setImageDrawable(drawable)
        } catch (e: IOException) {
            // a missing asset leaves the image empty
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var image: ImageView = view.findViewById(R.id.img)

        init {
            view.setOnClickListener {
                // The position is read when the click happens, so the name matches the row the
                // holder shows now, not the one it was first bound to.
                listener.onBackgroundSelected(list[adapterPosition])
            }
        }
    }

    interface BackgroundAdapterListener {
        fun onBackgroundSelected(name: String?)
    }
}
