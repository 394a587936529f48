/*
 * Shows artwork tag choices in a RecyclerView list and diffs new lists by tag id and by full row
 * equality. Listeners are attached once per holder in onCreateViewHolder. When they fire, they
 * look up the item by the holder's current position, so a recycled holder reports the row it shows
 * now. Tapping a row with children passes its tag to the item listener. Tapping a leaf row clicks
 * its checkbox, which reports the new checked state through the checked-change listener.
 */
package org.lorbedex.idart.search.presentation.visual

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.databinding.ItemArtworkTagBinding

class ArtworkTagChoiceAdapter(
    private val listItemSelectedListener: (ArtworkTag) -> Unit,
    private val checkedChangedListener: (ArtworkTag, Boolean) -> Unit,
    private val locationManager: LocationManager
) :
    ListAdapter<ArtworkTagChoice, ArtworkTagChoiceViewHolder>(ItemCallback()) {

    class ItemCallback : DiffUtil.ItemCallback<ArtworkTagChoice>() {

        override fun areItemsTheSame(
            oldItem: ArtworkTagChoice,
            newItem: ArtworkTagChoice
        ): Boolean =
            oldItem.artworkTag.id == newItem.artworkTag.id

        override fun areContentsTheSame(
            oldItem: ArtworkTagChoice,
            newItem: ArtworkTagChoice
        ): Boolean =
            oldItem == newItem

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArtworkTagChoiceViewHolder {
        val binding =
            ItemArtworkTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ArtworkTagChoiceViewHolder(binding, locationManager)

        binding.root.setOnClickListener {
            // A row being removed has no position and is ignored.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(holder.bindingAdapterPosition)
            if (item.artworkTag.children.isNotEmpty()) {
                listItemSelectedListener(item.artworkTag)
            } else {
                // A leaf row toggles through its checkbox, so the checked-change listener below
                // fires just as it does for a direct tap on the box.
                binding.artworkTagCheckbox.performClick()
            }
        }

        binding.artworkTagCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            val item = getItem(holder.bindingAdapterPosition)
            checkedChangedListener(item.artworkTag, isChecked)
        }

        return holder
    }

    override fun onBindViewHolder(holder: ArtworkTagChoiceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
