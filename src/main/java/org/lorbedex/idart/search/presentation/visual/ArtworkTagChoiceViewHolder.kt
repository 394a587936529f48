/*
 * Binds one ArtworkTagChoice to an item row. It sets the checkbox's custom state flags and checked
 * value, the title in the current language and the arrow for tags with children. The checkbox
 * listener is removed during the update and restored afterwards, so setting isChecked while
 * binding does not report a user change back to the adapter.
 */
package org.lorbedex.idart.search.presentation.visual

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.databinding.ItemArtworkTagBinding

class ArtworkTagChoiceViewHolder(
    binding: ItemArtworkTagBinding,
    private val locationManager: LocationManager
) :
    RecyclerView.ViewHolder(binding.root) {

    private val artworkTagCheckbox: ArtworkTagChoiceCheckbox = binding.artworkTagCheckbox
    private val artworkTagTitle: TextView = binding.artworkTagTitle
    private val artworkTagArrow: ImageView = binding.artworkTagArrow

    fun bind(artworkTagChoice: ArtworkTagChoice) {
        val checkedChangeListener = artworkTagCheckbox.getOnCheckedChangeListener()
        artworkTagCheckbox.setOnCheckedChangeListener(null)
        artworkTagCheckbox.isSemiSelectedTag = artworkTagChoice.selected
        // The user's main selection (what they've previously chosen),
        // should trigger a showcase of it being selected
        artworkTagCheckbox.isSelectedTag = artworkTagChoice.selected && artworkTagChoice.isMainSelectedTag
        artworkTagCheckbox.isSingleSelection = artworkTagChoice.isSingleChoice
        // Checked only when the tag is both selected and the main selection; other selected tags
        // stay unchecked and show only the semi-selected state.
        artworkTagCheckbox.isChecked = artworkTagCheckbox.isSelectedTag
        artworkTagCheckbox.setOnCheckedChangeListener(checkedChangeListener)

        val artworkTag = artworkTagChoice.artworkTag
        // The title is null when no translation matches the current language id.
        artworkTagTitle.text = artworkTag.translations
            .firstOrNull { it.id == locationManager.getCurrentLanguageId() }?.description

        // Show arrow only when it has any children
        artworkTagArrow.visibility =
            if (artworkTag.children.isEmpty()) View.INVISIBLE
            else View.VISIBLE
    }

}
