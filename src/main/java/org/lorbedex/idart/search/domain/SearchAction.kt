/*
 * Defines every request the search screen can send as one sealed hierarchy implementing Action, so
 * an exhaustive `when` over SearchAction must handle each variant. Variants that carry inputs are
 * data classes, compared by their fields. Requests without inputs are data objects, which have a
 * single instance and print by their name.
 */
package org.lorbedex.idart.search.domain

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.paging.LoadState
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.domain.Action

sealed class SearchAction : Action {
    data class SearchByCriteria(val params: SearchByCriteriaParams) : SearchAction()
    data class MapArtworkTagIdsToListGroup(val params: SearchByCriteriaParams) : SearchAction()
    data class SearchCountByCriteria(val params: SearchByCriteriaParams) : SearchAction()
    /**
     * The selected id set defaults to empty, so callers can omit it. parentId and parentCode are
     * nullable and may both be absent.
     */
    data class LoadArtworkTagsForType(
        val type: ArtworkTagType,
        val parentId: Int?,
        val parentCode: String?,
        val selectedArtworkTagIds: Set<Int> = setOf()
    ) : SearchAction()

    data class SelectArtworkTag(
        val type: ArtworkTagType,
        val artworkTag: ArtworkTag,
        val parentTag: ArtworkTag?,
        val selectedArtworkTags: Set<ArtworkTag> = setOf()
    ) : SearchAction()

    data class SelectImage(val image: Bitmap) : SearchAction()
    /**
     * The generated equals and hashCode include the Activity instance, so two actions with the
     * same image and criteria differ when built from different activities.
     */
    data class SearchByImage(
        val imageUri: Uri,
        val criteria: Map<ArtworkTagType, List<ArtworkTag>>,
        val activity: Activity
    ) : SearchAction()

    data class MapArtworkTagIdsToListGroupForVisualSearch(
        val imageUri: Uri,
        val criteria: Map<ArtworkTagType, List<ArtworkTag>>
    ) : SearchAction()

    data object GetHistory : SearchAction()
    data object GetSavedSearch : SearchAction()
    data class SaveSearch(val params: SearchByCriteriaParams, val name: String) : SearchAction()
    data class DeleteSavedSearch(val idSavedSearch: Int) : SearchAction()
    data class EditSavedSearch(val params: SearchByCriteriaParams) : SearchAction()
    data class TextChanged(
        val textType: CustomEditTextType,
        val text: String,
        val countResult: Boolean
    ) : SearchAction()

    data class InitSelectionArtworkTag(
        val type: ArtworkTagType,
        val selectedArtworkTagIds: Set<Int>
    ) : SearchAction()

    data class ConfirmSelectedArtworkTags(
        val type: ArtworkTagType,
        val selections: Set<ArtworkTag>
    ) : SearchAction()

    /**
     * Unlike SelectArtworkTag, the current selection here is a List, so duplicates and order are
     * kept; it also defaults to empty.
     */
    data class DeselectArtworkTag(
        val type: ArtworkTagType,
        val artworkTag: ArtworkTag,
        val selectedArtworkTags: List<ArtworkTag> = listOf()
    ) : SearchAction()

    data class DeselectArtworkTagFromArtworkTagChoice(
        val type: ArtworkTagType,
        val artworkTag: ArtworkTag
    ) : SearchAction()

    data object GetTutorialPhotoIsRead : SearchAction()
    data class UpdateLoadingState(val loadingState: LoadState) : SearchAction()

    data object LoadSignaturePosition : SearchAction()

    /**
     * idItem is nullable, so a position change may carry no item.
     */
    data class SignaturePositionChanged(val idItem: Int?) : SearchAction()

}
