package org.lorbedex.idart.search.domain

import androidx.paging.LoadState
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.domain.Result
import org.lorbedex.idart.search.data.PagedListing
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup
import org.lorbedex.idart.search.presentation.visual.VisualSearchImage

/**
 * Each case below implements Result through this sealed parent, so a Kotlin `when` over
 * SearchResult can cover every case without an else branch.
 */
sealed class SearchResult : Result {
  /**
   * A data object has a single instance and no payload, so it compares equal only to itself and
   * prints as its name.
   */
  data object Searching : SearchResult()

  data class Searched(val searchResults: PagedListing<WorkOfArt>) : SearchResult()

  data class TextChanged(
    val textType: CustomEditTextType,
    val text: String,
    val countResult: Boolean
  ) : SearchResult()

  /**
   * Like several cases below, this one pairs its value with a nullable Throwable instead of using
   * separate success and failure cases, so a receiver has to check error itself.
   */
  data class SearchedCount(val count: Int, val error: Throwable?) : SearchResult()

  /**
   * parentId is nullable and is carried alongside type, so the same type can arrive with or
   * without a parent.
   */
  data class LoadedArtworkTagsForType(
    val type: ArtworkTagType,
    val parentId: Int?,
    val artworkTags: List<ArtworkTag>,
    val selectedArtworkTags: Set<ArtworkTag>,
    val isSingleChoiceType: Boolean,
    val error: Throwable?,
  ) : SearchResult()

  /**
   * selectedArtworkTag defaults to null, so callers may leave it out and pass only the set.
   */
  data class SelectedArtworkTag(
    val type: ArtworkTagType,
    val artworkTags: Set<ArtworkTag>,
    val selectedArtworkTag: ArtworkTag? = null
  ) : SearchResult()

  data class DeselectedArtworkTags(
    val type: ArtworkTagType,
    val artworkTags: Collection<ArtworkTag>
  ) : SearchResult()

  /**
   * This case has the same fields as DeselectedArtworkTags, but data class equality also compares
   * the class, so the two are never equal and receivers can tell them apart only by type.
   */
  data class DeselectedArtworkTagsInArtworkTagChoice(
    val type: ArtworkTagType,
    val artworkTags: Collection<ArtworkTag>
  ) : SearchResult()

  data class DeletedSavedSearch(val deleted: Boolean, val error: Throwable?) : SearchResult()

  data class EditedSavedSearch(val edited: Boolean, val error: Throwable?) : SearchResult()

  data class LoadingArtworkTagsForType(
    val type: ArtworkTagType,
    val parentId: Int?,
    val parentCode: String?
  ) : SearchResult()

  /**
   * Wraps the paging library's LoadState unchanged.
   */
  data class LoadStateChanged(val loadState: LoadState) : SearchResult()

  data class GetHistoryParams(
    val historyParams: List<HistoryParams>,
    val error: Throwable?
  ) : SearchResult()

  data class ConfirmedSelectedArtworkTags(
    val type: ArtworkTagType,
    val selections: Set<ArtworkTag>
  ) : SearchResult()

  data class GetSavedSearch(
    val savedSearch: List<HistoryParams>,
    val error: Throwable?
  ) : SearchResult()

  data class SavedSearch(val saved: Boolean, val error: Throwable?) : SearchResult()

  data class MappedArtworkTagIdsToListGroup(
    val params: SearchByCriteriaParams,
    val artworkTagListGroup: List<ArtworkTagListGroup>
  ) : SearchResult()

  data class SelectedImage(val image: VisualSearchImage) : SearchResult()

  data class SignaturePositionChanged(val idItem: Int?) : SearchResult()

  data class LoadedSignaturePosition(val artworkTags: List<ArtworkTag>) : SearchResult()

  data class GotTutorialPhotoIsRead(val isRead: Boolean) : SearchResult()

  data class SearchedByImage(val listing: PagedListing<WorkOfArt>) : SearchResult()

  /**
   * Tags come grouped in a map keyed by ArtworkTagType, unlike the flat list in
   * LoadedSignaturePosition.
   */
  data class MappedArtworkTagIdsToListGroupVisual(
    val image: VisualSearchImage,
    val artworkTags: Map<ArtworkTagType, List<ArtworkTag>>
  ) : SearchResult()
}
