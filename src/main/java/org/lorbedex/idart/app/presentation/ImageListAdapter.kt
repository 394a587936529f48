/*
 * Shows paged WorkOfArt items in a RecyclerView. The paging library feeds pages to the adapter,
 * onCreateViewHolder inflates an ItemImageListBinding row and wires its click, and
 * onBindViewHolder hands the item at a position to ImageListViewHolder.bind. DIFF_CALLBACK decides
 * which rows change when new paged data arrives.
 */
package org.lorbedex.idart.app.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.databinding.ItemImageListBinding

class ImageListAdapter(private val itemClickListener: (WorkOfArt) -> Unit)
    :
    PagingDataAdapter<WorkOfArt, ImageListViewHolder>(DIFF_CALLBACK) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageListViewHolder {
        val itemImageBinding = ItemImageListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val imageListViewHolder = ImageListViewHolder(itemImageBinding)
        // The listener is set once per holder, so at tap time it looks up the item by the holder's
        // current bindingAdapterPosition. A null item, such as a paging placeholder that is not
        // loaded yet, is ignored.
        itemImageBinding.root.setOnClickListener {

            val workOfArt = getItem(
                imageListViewHolder.bindingAdapterPosition
            ) ?: return@setOnClickListener
            itemClickListener(workOfArt)
        }
        return imageListViewHolder
    }

    override fun onBindViewHolder(holder: ImageListViewHolder, position: Int) {

        // getItem returns null for a paging placeholder, and such a row is not bound.
        val item = getItem(position) ?: return

        holder.bind(item)

    }

    companion object {


        /**
         * This diff callback tells the adapter how to compute list differences when new
         * paged data arrives.  In this case we compare object ids
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WorkOfArt>() {
            override fun areItemsTheSame(oldItem: WorkOfArt, newItem: WorkOfArt): Boolean {
                return oldItem.id == newItem.id
            }


            override fun areContentsTheSame(oldItem: WorkOfArt, newItem: WorkOfArt): Boolean {

                return oldItem == newItem
            }
        }
    }
}
