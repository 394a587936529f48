/*
 * Defines the closed set of actions for the my-inventory domain, each implementing Action.
 * Payload-free cases are data objects, so each is a single instance. Cases with payloads are data
 * classes, which compare by their values. Because the hierarchy is sealed, a `when` over
 * MyInventoryAction can be exhaustive, so adding a subtype forces every such `when` to handle it.
 */
package org.lorbedex.idart.myinventory.domain.mywoa

import android.content.Intent
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.domain.Action
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.search.domain.ArtworkTagType

sealed class MyInventoryAction : Action {
    data object LoadSignaturePosition : MyInventoryAction()
    data object LoadObjectID : MyInventoryAction()
    /**
     * idItem is nullable, so the action can be sent with no item chosen.
     */
    data class SignaturePositionChanged(val idItem: Int?) : MyInventoryAction()
    data object StopImagesProcessing : MyInventoryAction()
    data class DeleteImageMyWOA(val imageAndThumbnail: ImageAndThumbnail) : MyInventoryAction()
    /**
     * selectedArtworkTags defaults to an empty set, so callers may leave it out.
     */
    data class SelectArtworkTag(
        val type: ArtworkTagType,
        val artworkTag: ArtworkTag,
        val selectedArtworkTags: Set<ArtworkTag> = emptySet()
    ) : MyInventoryAction()

    /**
     * parentId is nullable, and the selected ids default to empty when omitted.
     */
    data class LoadArtworkTagsForType(
        val type: ArtworkTagType,
        val parentId: Int?,
        val selectedArtworkTagIds: Set<Int> = emptySet()
    ) : MyInventoryAction()

    data class InitSelectionArtworkTag(
        val type: ArtworkTagType,
        val selectedArtworkTagIds: Set<Int>
    ) : MyInventoryAction()

    data class DeselectArtworkTag(
        val type: ArtworkTagType,
        val artworkTag: ArtworkTag
    ) : MyInventoryAction()

    data class ConfirmSelectedArtworkTags(
        val type: ArtworkTagType,
        val selections: Set<ArtworkTag>
    ) : MyInventoryAction()

    data class DeselectArtworkTagFromArtworkTagChoice(
        val type: ArtworkTagType,
        val artworkTag: ArtworkTag
    ) : MyInventoryAction()

    data class LoadInfoEditMyWOA(val myWOA: MyInventoryWorkOfArt) : MyInventoryAction()
    data class EditMyWOA(val myWOA: MyInventoryWorkOfArt) : MyInventoryAction()
    /**
     * The Intent and the file path are both nullable, so either may be missing when this action is
     * created.
     */
    data class SaveImagesMyWOA(
        val requestCode: Int,
        val data: Intent?,
        val pictureFileAbsolutePath: String?
    ) : MyInventoryAction()

    data object DeleteTempWoa : MyInventoryAction()

    data class SaveNewWorkOfArtToDB(
        val myInventoryWorkOfArt: MyInventoryWorkOfArt,
    ) : MyInventoryAction()

    data object GetTutorialPhotoIsRead : MyInventoryAction()
}
