/*
 * Turns each SearchAction into one or more SearchResult values pushed on resultRelay. processImpl
 * dispatches each action to a handler. Some handlers emit at once, and others subscribe to a
 * repository Single and emit when it completes. All asynchronous handlers share one disposable, so
 * starting any of them cancels whichever request is still running. How tags are selected and
 * deselected depends on whether the type is in singleTypes, in singleTypesWithParent, or is a free
 * multi-choice type.
 */
package org.lorbedex.idart.search.domain

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.DiskRepository
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.lorbedex.idart.search.data.SearchHistoryRepository
import org.lorbedex.idart.search.data.SearchRepository
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup
import org.lorbedex.idart.search.presentation.visual.VisualSearchImage
import timber.log.Timber

class SearchController(
        private val artworkTagRepository: ArtworkTagRepository,
        private val diskRepository: DiskRepository,
        private val searchRepository: SearchRepository,
        private val searchHistoryRepository: SearchHistoryRepository,
        private val preferencesRepository: PreferencesRepository
) : BaseController<SearchResult, SearchAction>() {

    /**
     * Holds the single in-flight subscription. Every asynchronous handler disposes it before
     * reassigning, so only the newest request can deliver a result, even when the earlier request
     * was of a different kind.
     */
    private var disposable: Disposable? = null

    /**
     * Actions not matched here fall into the empty else branch and produce no result.
     * ConfirmSelectedArtworkTags needs no lookup and is echoed straight back as a result.
     */
    override fun processImpl(action: SearchAction) {
        when (action) {
            is SearchAction.SelectImage -> selectImage(action.image)
            is SearchAction.LoadArtworkTagsForType -> loadArtworkTags(action)
            is SearchAction.InitSelectionArtworkTag -> initSelectionArtworkTag(action.type, action.selectedArtworkTagIds)
            is SearchAction.SelectArtworkTag -> selectArtworkTag(action.type, action.artworkTag, action.parentTag, action.selectedArtworkTags)
            is SearchAction.DeselectArtworkTag -> deselectArtworkTag(action.type, action.artworkTag, action.selectedArtworkTags)
            is SearchAction.DeselectArtworkTagFromArtworkTagChoice -> deselectArtworkTagInArtworkTagChoice(action.type, action.artworkTag)
            is SearchAction.ConfirmSelectedArtworkTags -> resultRelay.accept(SearchResult.ConfirmedSelectedArtworkTags(action.type, action.selections))
            is SearchAction.SearchCountByCriteria -> searchCountByCriteria(action)
            is SearchAction.TextChanged -> textChanged(action)
            is SearchAction.MapArtworkTagIdsToListGroup -> artworkTagIdsToListGroup(action.params)
            is SearchAction.MapArtworkTagIdsToListGroupForVisualSearch -> artworkTagIdsToListGroupForVisualSearch(action.imageUri, action.criteria)
            is SearchAction.LoadSignaturePosition -> loadSignaturePosition()
            is SearchAction.SignaturePositionChanged -> signaturePositionChanged(action.idItem)
            is SearchAction.SaveSearch -> saveSearch(action.params, action.name)
            is SearchAction.EditSavedSearch -> editSearch(action.params)
            is SearchAction.GetTutorialPhotoIsRead -> getTutorialPhotoIsRead()
            else -> {}
        }
    }

    private fun getTutorialPhotoIsRead() {
        val tutorialPhotoIsRead = preferencesRepository.tutorialPhotoIsRead
        resultRelay.accept(SearchResult.GotTutorialPhotoIsRead(tutorialPhotoIsRead))
    }

    /**
     * Emits EditedSavedSearch(true, null) on success; on failure it emits the error with false and
     * also logs it.
     */
    private fun editSearch(params: SearchByCriteriaParams) {
        disposable?.dispose()
        disposable = searchHistoryRepository.editSearch(params)
                .subscribe({
                    resultRelay.accept(SearchResult.EditedSavedSearch(true, null))
                }, {
                    resultRelay.accept(SearchResult.EditedSavedSearch(false, it))
                    Timber.e(it)
                })
    }

    private fun saveSearch(params: SearchByCriteriaParams, name: String) {

        // Stamps the current date on a copy, leaving the caller's params untouched, before saving
        // under the given name.
        val updatedParams = params.copy(date = getCurrentDate())

        disposable?.dispose()
        disposable = searchHistoryRepository.saveSearchCriteria(updatedParams, name)
                .subscribe({
                    resultRelay.accept(SearchResult.SavedSearch(true, null))

                }, {
                    resultRelay.accept(SearchResult.SavedSearch(false, it))
                    Timber.e(it)
                })
    }

    private fun loadSignaturePosition() {
        disposable?.dispose()
        // Null parent id and null parent code ask for the top level of LOCATION_SIGNATURE tags. A
        // failure is only logged, so no result is emitted.
        disposable = artworkTagRepository.getArtworkTagsByParent(ArtworkTagType.LOCATION_SIGNATURE, null, null).subscribe({
            resultRelay.accept(SearchResult.LoadedSignaturePosition(it))
        }, {
            Timber.e(it)
        })
    }

    private fun signaturePositionChanged(idItem: Int?) {
        resultRelay.accept(SearchResult.SignaturePositionChanged(idItem))
    }

    private fun initSelectionArtworkTag(type: ArtworkTagType, selectedArtworkTagIds: Set<Int>) {
        disposable?.dispose()
        disposable = artworkTagRepository
                .getArtworkTagsByIds(type, selectedArtworkTagIds.toList())
                .subscribe({
                    // For single-choice types the last tag the repository returns becomes the
                    // active one. For multi-choice types the active tag is null.
                    val artworkTagActive = if (type in singleTypes || type in singleTypesWithParent) it.lastOrNull() else null

                    resultRelay.accept(SearchResult.SelectedArtworkTag(type, it.toSet(), artworkTagActive))
                }, {
                    Timber.e(it)
                })
    }

    private fun textChanged(textChanged: SearchAction.TextChanged) {
        resultRelay.accept(SearchResult.TextChanged(textChanged.textType, textChanged.text, textChanged.countResult))
    }

    private fun searchCountByCriteria(action: SearchAction.SearchCountByCriteria) {
        // Searching is emitted before the request starts. Through onErrorReturn, a failure still
        // yields SearchedCount(0, error), so the UI always gets a count result.
        resultRelay.accept(SearchResult.Searching)
        disposable?.dispose()
        disposable = searchRepository.searchCountByCriteria(action.params)
                .map<SearchResult> {
                    SearchResult.SearchedCount(it, null)
                }
                .onErrorReturn { SearchResult.SearchedCount(0, it) }
                .subscribe({
                    resultRelay.accept(it)
                }, {
                    Timber.e(it)
                })
    }

    private fun selectImage(image: Bitmap) {
        // Scales the longer side to 512 in float arithmetic. A 2048x1024 image gives 0.25 and
        // becomes 512x256. A 256x128 image gives 2.0 and is enlarged to the same size.
        val scale = maximumImageSize / Math.max(image.width, image.height)
        val matrix = Matrix()
        matrix.postScale(scale, scale)

        val scaledImage = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
        // createBitmap may hand back the source itself when no scaling is needed
        if (scaledImage !== image) {
            // After this call the caller's bitmap is recycled and must not be drawn again.
            image.recycle()
        }

        val uri = diskRepository.cacheBitmap(scaledImage)
        // If caching yields no uri, nothing is emitted.
        if (uri != null) {
            resultRelay.accept(SearchResult.SelectedImage(VisualSearchImage(scaledImage, uri)))
        }
    }

    private fun loadArtworkTags(action: SearchAction.LoadArtworkTagsForType) {
        // Emits a loading state for the type and parent before the queries run.
        resultRelay.accept(SearchResult.LoadingArtworkTagsForType(action.type, action.parentId, action.parentCode))
        disposable?.dispose()

        // Runs both lookups and pairs their results. If either fails, only the error is logged,
        // and no loaded result follows the loading state.
        disposable = Single.zip(artworkTagRepository.getArtworkTagsByParent(action.type, action.parentId, action.parentCode),
                artworkTagRepository.getArtworkTagsByIds(action.type, action.selectedArtworkTagIds.toList()),
                BiFunction { artworkTagList: List<ArtworkTag>, selectedArtworkTagList: List<ArtworkTag> -> Pair(artworkTagList, selectedArtworkTagList) })
                .subscribe({
                    // The last flag tells the receiver whether the type allows a single choice.
                    resultRelay.accept(SearchResult.LoadedArtworkTagsForType(action.type, action.parentId, it.first, it.second.toSet(), action.type in singleTypes || action.type in singleTypesWithParent, null))
                }, {
                    Timber.e(it)
                })
    }

    private fun artworkTagIdsToListGroupForVisualSearch(imageUri: Uri, criteria: Map<ArtworkTagType, List<ArtworkTag>?>) {
        // If the cached bitmap cannot be read back, nothing is emitted and any running request is
        // left alone.
        val visualSearchBitmap = diskRepository.retrieveBitmapFromCache(imageUri)

        if (visualSearchBitmap != null) {
            disposable?.dispose()
            // Splits the criteria by key. Types in singleTypesWithParent (OBJECT_TYPE) go to
            // criteriaM and are resolved with their parents; all other types stay in criteriaS.
            // For example, {OBJECT_TYPE, SHAPE} splits into criteriaS {SHAPE} and criteriaM
            // {OBJECT_TYPE}.
            val criteriaS = criteria.minus(singleTypesWithParent).toMutableMap()
            val criteriaM = criteria.minus(criteriaS.keys).toMutableMap()

            disposable = artworkTagRepository
                    .getArtworkTagListGroupWithParents(criteriaM)
                    .map {
                        // Adds the resolved OBJECT_TYPE lists to the other criteria and turns null
                        // lists into empty ones.
                        criteriaS.putAll(it)
                        criteriaS.mapValues { entry -> entry.value.orEmpty() }
                    }
                    .subscribe({
                        resultRelay.accept(SearchResult.MappedArtworkTagIdsToListGroupVisual(VisualSearchImage(visualSearchBitmap, imageUri), it))
                    }, {
                        Timber.e(it)
                    })
        }
    }

    private fun artworkTagIdsToListGroup(params: SearchByCriteriaParams) {

        // Lists nine fixed types. GENERAL_CONDITION and IMPACT are always null here, so they come
        // out as empty groups.
        var map = mapOf<ArtworkTagType, List<Int>?>(
                ArtworkTagType.OBJECT_TYPE to params.objectType,
                ArtworkTagType.MEDIUM to params.medium,
                ArtworkTagType.DESCRIPTION to params.description,
                ArtworkTagType.COUNTRY to params.country,
                ArtworkTagType.MATERIAL to params.material,
                ArtworkTagType.SHAPE to params.shape,
                ArtworkTagType.STATE_SIGNATURE to params.signatureState,
                ArtworkTagType.GENERAL_CONDITION to null,
                ArtworkTagType.IMPACT to null)

        disposable?.dispose()

        // The same split as in the visual variant: only OBJECT_TYPE ids are mapped together with
        // their parents.
        val mapS = map.minus(singleTypesWithParent).toMutableMap()
        val mapM = map.minus(mapS.keys).toMutableMap()

        val listGroupNoParentsSingle = artworkTagRepository.mapToArtworkTagListGroup(mapS)
        val listGroupWithParentsSingle = artworkTagRepository.mapToArtworkTagListGroupWithParents(mapM)

        // The two key sets are disjoint by construction, so putAll merges the maps without
        // overwriting anything.
        disposable = listGroupNoParentsSingle
                .zipWith(listGroupWithParentsSingle, BiFunction<Map<ArtworkTagType, List<ArtworkTag>?>, Map<ArtworkTagType, List<ArtworkTag>?>, Map<ArtworkTagType, List<ArtworkTag>?>> { o, o2 ->
                    val combinedMap = o.toMutableMap().apply {
                        putAll(o2)
                    }
                    combinedMap
                })
                .map {
                    val listGroup = mutableListOf<ArtworkTagListGroup>()
                    // Each type becomes one group, and a null tag list becomes an empty group.
                    it.forEach { (artworkTagType, artworkTags) ->
                        listGroup.add(ArtworkTagListGroup(artworkTagType, artworkTags ?: listOf()))
                    }
                    listGroup
                }
                .subscribe({
                    resultRelay.accept(SearchResult.MappedArtworkTagIdsToListGroup(params, it))
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Picks one of three rules. A singleTypes type replaces the whole selection with this tag. A
     * singleTypesWithParent type selects the tag's reversed parents list followed by the tag, and
     * passes the tag as the active one. Any other type keeps the current selection, drops
     * parentTag and every descendant of the new tag, then adds the tag. For example, picking child
     * C while its parent P is selected leaves C selected instead of P.
     */
    private fun selectArtworkTag(type: ArtworkTagType, selectedArtworkTag: ArtworkTag, parentTag: ArtworkTag?, selectedArtworkTags: Set<ArtworkTag>) {
        if (type in singleTypes) {
            resultRelay.accept(SearchResult.SelectedArtworkTag(type, setOf(selectedArtworkTag)))
        } else if (type in singleTypesWithParent) {
            val sArtworkTags = selectedArtworkTag.parents.reversed().toMutableList()
            sArtworkTags.add(selectedArtworkTag)

            resultRelay.accept(SearchResult.SelectedArtworkTag(type, sArtworkTags.toMutableSet(), selectedArtworkTag))
        } else {
            val sArtworkTags = selectedArtworkTags.toMutableSet()

            //remove parent tag
            if (parentTag != null) {
                sArtworkTags.remove(parentTag)
            }

            val finalSArtworkTags = if (selectedArtworkTag.children.isNotEmpty()) {
                removeChildrenRecursive(selectedArtworkTag.children, sArtworkTags)
            } else {
                sArtworkTags
            }

            finalSArtworkTags.add(selectedArtworkTag)

            resultRelay.accept(SearchResult.SelectedArtworkTag(type, finalSArtworkTags))
        }
    }

    /**
     * Walks down from the deselected tag. At each step it adds the first selected tag whose
     * parentId matches the current tag's id. With A, its child B and B's child C selected,
     * deselecting A yields {A, B, C}. A null tag yields an empty set.
     */
    private fun deselectArtworkTag(type: ArtworkTagType, deselectedArtworkTag: ArtworkTag?, selectedArtworkTags: List<ArtworkTag>) {
        val artworkTagSet = mutableSetOf<ArtworkTag>()
        var nextTag: ArtworkTag? = deselectedArtworkTag
        while (nextTag != null) {
            artworkTagSet.add(nextTag)
            nextTag = selectedArtworkTags.find { selectedTag -> selectedTag.parentId == nextTag!!.id }

        }

        resultRelay.accept(SearchResult.DeselectedArtworkTags(type, artworkTagSet))
    }

    private fun deselectArtworkTagInArtworkTagChoice(type: ArtworkTagType, deselectedArtworkTag: ArtworkTag) {
        val deselectedTagsSet = mutableSetOf(deselectedArtworkTag)

        // For OBJECT_TYPE, the ancestors that selectArtworkTag added are deselected together with
        // the tag.
        if (type in singleTypesWithParent) {
            deselectedTagsSet.addAll(deselectedArtworkTag.parents)
        }

        resultRelay.accept(SearchResult.DeselectedArtworkTagsInArtworkTagChoice(type, deselectedTagsSet))
    }

    //recursive function
    private fun removeChildrenRecursive(children: List<ArtworkTag>, selectedArtworkTags: MutableSet<ArtworkTag>): MutableSet<ArtworkTag> {
        // Changes the given set in place and returns the same set. Depth-first recursion removes
        // descendants at every level.
        var sArtworkTags = selectedArtworkTags
        for (child in children) {
            if (sArtworkTags.contains(child)) {
                sArtworkTags.remove(child)
            }

            if (child.children.isNotEmpty()) {
                sArtworkTags = removeChildrenRecursive(child.children, sArtworkTags)
            }
        }

        return sArtworkTags
    }

    private fun getCurrentDate(): String {
        // Formats as yyyy/MM/dd in the device's default locale and time zone.
        val c = Calendar.getInstance().time
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(c)
    }

    companion object {
        /**
         * Target size in pixels for the longer side of a selected image.
         */
        private const val maximumImageSize = 512f
        /**
         * Types whose selection holds only the latest tag.
         */
        internal val singleTypes = listOf(ArtworkTagType.SHAPE, ArtworkTagType.STATE_SIGNATURE, ArtworkTagType.LOCATION_SIGNATURE, ArtworkTagType.GENERAL_CONDITION, ArtworkTagType.IMPACT)
        /**
         * Single-choice types whose selection also carries the chosen tag's parents.
         */
        internal val singleTypesWithParent = listOf(ArtworkTagType.OBJECT_TYPE)
    }
}
