/*
 * Fills an image-list row with a site card. The title is always set, and the thumbnail loads
 * through Glide. A null URL loads the placeholder drawable itself.
 */
package org.lorbedex.idart.app.presentation

import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import org.lorbedex.idart.R
import org.lorbedex.idart.databinding.ItemImageListBinding
import org.lorbedex.idart.myinventory.data.SiteCard

class SiteCardsListViewHolder(binding: ItemImageListBinding) : RecyclerView.ViewHolder(binding.root) {

    private val tvTitle = binding.tvTitle
    private val ivThumbnail = binding.ivThumbnail

    fun bind(siteCard: SiteCard) {
        tvTitle.text = siteCard.title
        Glide.with(itemView.context)
            .load(siteCard.thumbnailUrl ?: R.drawable.img_placeholder)
            .placeholder(R.drawable.img_placeholder)
            .into(ivThumbnail)
    }
}
