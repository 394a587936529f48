/*
 * Turns a list of site cards into image-list rows. Each row gets a click listener that passes the
 * card at the row's current position to the callback supplied by the caller.
 */
package org.lorbedex.idart.app.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import org.lorbedex.idart.databinding.ItemImageListBinding
import org.lorbedex.idart.myinventory.data.SiteCard

class SiteCardsListAdapter(
    private val itemClickListener: (siteCard: SiteCard) -> Unit
) : ListAdapter<SiteCard, SiteCardsListViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteCardsListViewHolder {
        val binding = ItemImageListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = SiteCardsListViewHolder(binding)
        binding.root.setOnClickListener {
            // The position is read when the click happens, not when the holder is created, because
            // RecyclerView reuses holders for other positions.
            val siteCard = getItem(holder.bindingAdapterPosition) ?: return@setOnClickListener
            itemClickListener.invoke(siteCard)
        }

        return holder
    }

    override fun onBindViewHolder(holder: SiteCardsListViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        /**
         * Both checks return false, so every submitted list counts as all-new items and each row
         * is bound again.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SiteCard>() {
            override fun areContentsTheSame(oldItem: SiteCard, newItem: SiteCard): Boolean = false

            override fun areItemsTheSame(oldItem: SiteCard, newItem: SiteCard): Boolean = false
        }
    }
}
