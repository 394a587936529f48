/*
 * Binds one inventory work of art to an image-list row. The title group is shown only when a title
 * exists, and the thumbnail is loaded through Glide with a placeholder fallback.
 */
package org.lorbedex.idart.app.presentation

import android.view.View
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import org.lorbedex.idart.R
import org.lorbedex.idart.databinding.ItemImageListBinding
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt

class MyInventoryImageListViewHolder(binding: ItemImageListBinding) : RecyclerView.ViewHolder(binding.root) {

    private val groupTitle = binding.groupTitle
    private val tvTitle = binding.tvTitle
    private val ivThumbnail = binding.ivThumbnail

    fun bind(inventoryWorkOfArt: MyInventoryWorkOfArt) {
        with(inventoryWorkOfArt) {
            if (title.isNullOrEmpty()) {
                // INVISIBLE, unlike GONE, keeps the group's layout space, so rows with and without
                // a title stay the same size.
                groupTitle.visibility = View.INVISIBLE
            } else {
                groupTitle.visibility = View.VISIBLE
                tvTitle.text = inventoryWorkOfArt.title
            }
            Glide.with(itemView)
                .load(thumbnailUrl ?: R.drawable.img_placeholder)
                .placeholder(R.drawable.img_placeholder)
                .into(ivThumbnail)
        }
    }
}
