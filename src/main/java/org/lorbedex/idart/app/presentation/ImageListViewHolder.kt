/*
 * Binds one WorkOfArt to a list row. The title and country go into text views, and the thumbnail
 * is loaded with Glide.
 */
package org.lorbedex.idart.app.presentation

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.databinding.ItemImageListBinding

class ImageListViewHolder(binding: ItemImageListBinding) : RecyclerView.ViewHolder(binding.root) {


    private val tvTitle: TextView = binding.tvTitle

    private val tvCountry2: TextView = binding.tvCountry2

    private val ivThumbnail: ImageView = binding.ivThumbnail

    fun bind(workOfArt: WorkOfArt) {

        tvTitle.text = workOfArt.title

        tvCountry2.text = workOfArt.country


        // When thumbnailUrl is null, the placeholder drawable resource is loaded instead, so a
        // recycled row never keeps another item's image.
        Glide.with(itemView)
            .load(
                workOfArt.thumbnailUrl ?: R.drawable.img_placeholder
            )
            .placeholder(R.drawable.img_placeholder)
            .into(ivThumbnail)

    }
}
