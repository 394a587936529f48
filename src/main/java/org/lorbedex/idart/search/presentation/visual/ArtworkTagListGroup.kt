/*
 * Holds the tags of one type as a single row and tells DiffUtil how to compare such rows.
 */
package org.lorbedex.idart.search.presentation.visual

import androidx.recyclerview.widget.DiffUtil
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.search.domain.ArtworkTagType

data class ArtworkTagListGroup(val type: ArtworkTagType, val artworkTags: List<ArtworkTag> = emptyList()) {
    class ItemCallback : DiffUtil.ItemCallback<ArtworkTagListGroup>() {
        override fun areItemsTheSame(oldItem: ArtworkTagListGroup, newItem: ArtworkTagListGroup): Boolean {
            // Type is the identity, so a group whose tag list changed stays the same row and is
            // only rebound.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: ArtworkTagListGroup, newItem: ArtworkTagListGroup): Boolean {
            // List equality is ordered, so the same tags in a new order count as changed content.
            return oldItem.artworkTags == newItem.artworkTags
        }
    }
}
