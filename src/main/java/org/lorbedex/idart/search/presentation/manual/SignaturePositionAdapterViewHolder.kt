/*
 * Binds one signature-position tag to a row. The icon comes from matching the tag id against
 * SignaturePositionType, and the label is the tag's translation for the current language from
 * LocationManager.
 */
package org.lorbedex.idart.search.presentation.manual

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.databinding.ItemPositionBinding

class SignaturePositionAdapterViewHolder(
    binding: ItemPositionBinding,
    private val locationManager: LocationManager
) : RecyclerView.ViewHolder(binding.root) {
    private val ivSignaturePosition = binding.ivSignaturePosition
    private val tvSignaturePosition = binding.tvSignaturePosition

    fun bind(artworkTag: ArtworkTag, isSelected: Boolean) {
        // Sets the icon view's selected state, which is how the row shows that it is the chosen
        // one.
        ivSignaturePosition.isSelected = isSelected
        ivSignaturePosition.setImageResource(
            when (artworkTag.id) {
                SignaturePositionType.BACK.id -> SignaturePositionType.BACK.drawable
                SignaturePositionType.BASE.id -> SignaturePositionType.BASE.drawable
                SignaturePositionType.BOTTOM_LEFT.id -> SignaturePositionType.BOTTOM_LEFT.drawable
                SignaturePositionType.BOTTOM_RIGHT.id -> SignaturePositionType.BOTTOM_RIGHT.drawable
                SignaturePositionType.TOP_LEFT.id -> SignaturePositionType.TOP_LEFT.drawable
                SignaturePositionType.TOP_RIGHT.id -> SignaturePositionType.TOP_RIGHT.drawable
                SignaturePositionType.OTHER.id -> SignaturePositionType.OTHER.drawable
                else -> SignaturePositionType.UNKNOWN.drawable
            }
        )

        // Takes the first translation whose id equals the current language id; when none matches,
        // the text is set to null and the label stays empty.
        val translation = artworkTag.translations.firstOrNull {
            it.id == locationManager.getCurrentLanguageId()
        }
        tvSignaturePosition.text = translation?.description
    }
}
