/*
 * Shows a list of signature-position tags with a single selection that can be toggled off. The
 * adapter inflates each row and attaches a click handler. The handler updates idItemSelected,
 * reports the new id or null through itemSelectedListener, and redraws every row. onBindViewHolder
 * compares each tag's id with idItemSelected so the holder can mark the chosen row.
 */
package org.lorbedex.idart.search.presentation.manual

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.databinding.ItemPositionBinding

class SignaturePositionAdapter(
    private val locationManager: LocationManager,
    private val itemSelectedListener: (Int?) -> Unit
) : ListAdapter<ArtworkTag, SignaturePositionAdapterViewHolder>(ItemCallback()) {

    /**
     * Id of the selected tag, or null when none is selected; it is read on every bind, so a change
     * made from outside only shows once the rows are rebound.
     */
    var idItemSelected: Int? = null

    class ItemCallback : DiffUtil.ItemCallback<ArtworkTag>() {
        override fun areItemsTheSame(
            oldItem: ArtworkTag,
            newItem: ArtworkTag
        ): Boolean =
            oldItem == newItem

        /**
         * Contents are always reported equal, so diffing alone never rebinds an item; selection
         * changes are drawn by the full refresh in the click handler instead.
         */
        override fun areContentsTheSame(
            oldItem: ArtworkTag,
            newItem: ArtworkTag
        ): Boolean =
            true
    }

    override fun onBindViewHolder(holder: SignaturePositionAdapterViewHolder, position: Int) {
        val artworkTag = getItem(position)
        val isSelected = artworkTag.id == idItemSelected
        holder.bind(artworkTag, isSelected)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SignaturePositionAdapterViewHolder {
        val binding = ItemPositionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val signaturePositionAdapterViewHolder =
            SignaturePositionAdapterViewHolder(binding, locationManager)
        binding.root.setOnClickListener {
            it.requestFocus()
            // bindingAdapterPosition is negative (NO_POSITION) when the holder has no current
            // item, for example while it is being removed, so such clicks are ignored.
            if (signaturePositionAdapterViewHolder.bindingAdapterPosition >= 0) {
                val artworkTag = getItem(signaturePositionAdapterViewHolder.bindingAdapterPosition)
                // Clicking the selected item again clears the selection
                if (idItemSelected == null || idItemSelected != artworkTag.id) {
                    idItemSelected = artworkTag.id
                    itemSelectedListener.invoke(artworkTag.id)
                } else {
                    idItemSelected = null
                    itemSelectedListener.invoke(null)
                }
                // Every row is rebound so that the previous row loses its selected state and the
                // new one gains it; for example, selecting id 5 after id 3 redraws both.
                notifyDataSetChanged()
            }
        }
        return signaturePositionAdapterViewHolder
    }
}
