/*
 * Renders one tag group as a title chosen by tag type plus a set of closable chips, one per tag.
 * Object-type tags go into their own ChipGroup and every other type into the shared one. Binding
 * matches existing chips to the group through each chip's view tag, removing stale chips and
 * adding missing ones, so a reused row keeps the chips that still apply. Closing a chip removes it
 * at once and reports the type, the tag and the group's list to chipClickListener.
 */
package org.lorbedex.idart.search.presentation.visual

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.databinding.ItemArtworkTagListGroupBinding
import org.lorbedex.idart.search.domain.ArtworkTagType

class VisualSearchViewHolder(binding: ItemArtworkTagListGroupBinding,
                             private val chipClickListener: (ArtworkTagType, ArtworkTag, List<ArtworkTag>) -> Unit,
                             private val locationManager: LocationManager) : RecyclerView.ViewHolder(binding.root) {

    private val textView: TextView = binding.textView
    private val chipGroupObjectType: ChipGroup = binding.chipGroupObjectType
    private val chipGroup: ChipGroup = binding.chipGroup

    fun bind(artworkTagListGroup: ArtworkTagListGroup) {
        textView.text = titleForArtworkTagType(artworkTagListGroup.type)
        syncChips(artworkTagListGroup)
    }

    /**
     * Any type other than OBJECT_TYPE, MEDIUM and MATERIAL gets an empty title.
     */
    private fun titleForArtworkTagType(type: ArtworkTagType): String {
        return when (type) {
            ArtworkTagType.OBJECT_TYPE -> {
                itemView.context.getString(R.string.tv_object_type)
            }

            ArtworkTagType.MEDIUM -> {
                itemView.context.getString(R.string.tv_medium)
            }

            ArtworkTagType.MATERIAL -> {
                itemView.context.getString(R.string.tv_material)
            }

            else -> {
                ""
            }
        }
    }

    // Removes chips whose tags are no longer in the group and adds chips for new tags
    private fun syncChips(artworkTagListGroup: ArtworkTagListGroup) {
        // Only OBJECT_TYPE selects chipGroupObjectType; chips in the ChipGroup that is not
        // selected are left as they are.
        val typeChipGroup =
            if (artworkTagListGroup.type == ArtworkTagType.OBJECT_TYPE) chipGroupObjectType
            else chipGroup

        val viewsInChipGroup = (0 until typeChipGroup.childCount).map { typeChipGroup.getChildAt(it) }

        // Each child is cast to the ArtworkTag stored as its view tag when the chip was added
        // below.
        val artworkTagsInChipGroup: List<ArtworkTag> = viewsInChipGroup.map { it.tag as ArtworkTag }

        val viewsToRemove: List<View> = viewsInChipGroup.filter { !artworkTagListGroup.artworkTags.contains(it.tag as ArtworkTag) }

        viewsToRemove.forEach {
            typeChipGroup.removeView(it)
        }

        // Example: with chips for A and B and a group of [B, C], A is removed, C is added and B
        // stays.
        val artworkTagsToAdd: List<ArtworkTag> = artworkTagListGroup.artworkTags.filter { !artworkTagsInChipGroup.contains(it) }

        artworkTagsToAdd.forEach { tag ->
            val chip = Chip(itemView.context)
            // The label is the translation whose id equals the current language id; if none
            // matches, the chip text is null.
            val translation = tag.translations.firstOrNull {
                it.id == locationManager.getCurrentLanguageId()
            }
            chip.text = translation?.description
            chip.chipBackgroundColor = ContextCompat.getColorStateList(itemView.context, R.color.blue_cyan)
            chip.setTextAppearanceResource(R.style.ChipManualSearch)
            chip.closeIconTint = ContextCompat.getColorStateList(chip.context, R.color.white)
            chip.isCheckedIconVisible = false
            chip.isCloseIconVisible = true
            // This view tag is what the next sync uses to match the chip to its ArtworkTag.
            chip.tag = tag

            chip.setOnCloseIconClickListener {
                typeChipGroup.removeView(it)
                // The list passed on is the one captured when this chip was created, so it still
                // contains the tag just closed.
                chipClickListener(artworkTagListGroup.type, tag, artworkTagListGroup.artworkTags)
            }

            typeChipGroup.addView(chip)
        }
    }
}
