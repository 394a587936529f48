/*
 * Shows tag groups as RecyclerView rows through ListAdapter, which diffs each submitted list with
 * ArtworkTagListGroup.ItemCallback. A row click passes its group to itemClickListener, while chip
 * close clicks and the LocationManager are handed to each view holder.
 */
package org.lorbedex.idart.search.presentation.visual

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.databinding.ItemArtworkTagListGroupBinding
import org.lorbedex.idart.search.domain.ArtworkTagType

class VisualSearchAdapter(private val itemClickListener: (ArtworkTagListGroup) -> Unit,
                          private val chipClickListener: (ArtworkTagType, ArtworkTag, List<ArtworkTag>) -> Unit,
                          private val locationManager: LocationManager)
    : ListAdapter<ArtworkTagListGroup, VisualSearchViewHolder>(ArtworkTagListGroup.ItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisualSearchViewHolder {
        val binding = ItemArtworkTagListGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = VisualSearchViewHolder(binding, chipClickListener, locationManager)
        // The listener is set once per created holder and looks up the position only when clicked,
        // so it follows the row after moves or rebinding.
        binding.root.setOnClickListener {
            val item = getItem(viewHolder.bindingAdapterPosition)
            itemClickListener(item)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: VisualSearchViewHolder, position: Int) {
        val item = getItem(position)
        // The holder keeps chips that still match, so rebinding a reused row only changes chips
        // whose tags differ.
        holder.bind(item)
    }
}
