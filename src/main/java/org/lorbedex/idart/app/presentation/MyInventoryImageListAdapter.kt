/*
 * Shows a plain list of MyInventoryWorkOfArt rows with ListAdapter. Submitted lists are diffed
 * with DIFF_CALLBACK, rows are inflated from ItemImageListBinding and bound by
 * MyInventoryImageListViewHolder, and a tap on a row passes its item to itemClickListener.
 */
package org.lorbedex.idart.app.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import org.lorbedex.idart.databinding.ItemImageListBinding
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt

class MyInventoryImageListAdapter(
    private val itemClickListener: (MyInventoryWorkOfArt) -> Unit
) :
    ListAdapter<MyInventoryWorkOfArt, MyInventoryImageListViewHolder>(
        DIFF_CALLBACK
    ) {


    companion object {

        /**
         * Items are never treated as the same, so every list update rebinds all rows.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MyInventoryWorkOfArt>() {
            override fun areItemsTheSame(
                oldItem: MyInventoryWorkOfArt,
                newItem: MyInventoryWorkOfArt
            ): Boolean = false

            override fun areContentsTheSame(
                oldItem: MyInventoryWorkOfArt,
                newItem: MyInventoryWorkOfArt
            ): Boolean = false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyInventoryImageListViewHolder {

        val itemImageBinding = ItemImageListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val myInventoryImageListViewHolder = MyInventoryImageListViewHolder(itemImageBinding)
        // The click handler is created once per holder, so it reads bindingAdapterPosition when
        // tapped to find the item that row shows now.
        itemImageBinding.root.setOnClickListener {

            val workOfArt = getItem(
                myInventoryImageListViewHolder.bindingAdapterPosition
            ) ?: return@setOnClickListener
            itemClickListener(workOfArt)
        }
        return myInventoryImageListViewHolder
    }

    override fun onBindViewHolder(holder: MyInventoryImageListViewHolder, position: Int) {

        // Every bind fills the row again from scratch because the diff callback reports every item
        // as new.
        val item = getItem(position) ?: return

        holder.bind(item)

    }


}
