/*
 * Displays card images from a list of paths or URLs, loading each into its holder with Glide, and
 * reports the string of a tapped card to the listener. The list is typed nullable but is
 * dereferenced with !! in every use, so callers must pass a non-null list.
 */
package com.brarizo.facebookcard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarizo.facebookcard.R

class GirdRecycleAdapter(private val mContext: Context, private val feedItemList: ArrayList<String>?, private val listener: RecyAdapterListener) : RecyclerView.Adapter<GirdRecycleAdapter.CustomViewHolder>() {

        override fun getItemCount(): Int {
            return feedItemList!!.size
        }

        override fun onBindViewHolder(customViewHolder: CustomViewHolder, i: Int) {
            // Glide cancels any earlier request still pending on this ImageView, so a recycled
            // holder does not end up showing a stale card.
            Glide.with(mContext)
                    .load(feedItemList!![i])
                    .into(customViewHolder.imageView)
        }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CustomViewHolder {
        // Inflation uses the parent's own context rather than mContext.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_card, viewGroup, false)
        return CustomViewHolder(view)
    }

    inner class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.card_img)

        init {
            view.setOnClickListener {
                // The position is read at click time, and the entry's string is passed on
                // unchanged.
                listener.onItemSelected(feedItemList!![adapterPosition])
            }
        }
    }

    interface RecyAdapterListener {
        fun onItemSelected(imagePath: String?)
    }
}
