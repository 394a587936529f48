/*
 * Turns form actions for adding or editing an inventory work of art into results on resultRelay.
 * It loads artwork tags, processes camera or gallery pictures, and writes the work of art through
 * the inventory repository. Pictures saved to disk stay in tempImagesAndThumbnails until a create
 * or edit succeeds. Images the user removes wait in imagesAndThumbnailsToBeDeleted, so no file is
 * deleted before the save goes through, and deleteTempWoa discards the session's pictures instead.
 * Every Rx request shares one disposable, while picture processing runs in a separate coroutine
 * job that stopImagesProcessing can cancel.
 */
package org.lorbedex.idart.myinventory.domain.mywoa

import android.content.Intent

import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.DiskRepository
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.app.util.PhotoManager
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.lorbedex.idart.search.domain.ArtworkTagType

import timber.log.Timber

/**
 * This controller contains most of the logic for adding a new My Inventory Item (My WorkOfArt)
 */
class AddMyInventoryItemController(
    private val artworkTagRepository: ArtworkTagRepository,
    private val diskRepository: DiskRepository,
    private val myInventoryRepository: MyInventoryRepository,
    private val preferencesRepository: PreferencesRepository,
    private val photoManager: PhotoManager
) :
    BaseController<MyWorkOfArtsListResult, MyInventoryAction>() {

    /**
     * Job of the latest coroutine launched by saveImages; each call overwrites it, so only the
     * most recent launch can be cancelled through this field.
     */
    private var multipleImagesCoroutine: Job? = null

    /**
     * Images removed in the form; their files are deleted only after a successful create or edit,
     * and deleteTempWoa drops the list without deleting anything.
     */
    private var imagesAndThumbnailsToBeDeleted: MutableList<ImageAndThumbnail> = mutableListOf()
    /**
     * Pictures written to disk during this form session that no saved work of art owns yet;
     * deleteTempWoa deletes their files, and a successful save clears the list so the files
     * survive.
     */
    private var tempImagesAndThumbnails: MutableList<ImageAndThumbnail> = mutableListOf()

    /**
     * Single subscription shared by every repository request below; each request disposes it
     * before subscribing, so starting one request stops delivery of any earlier one still running,
     * including a pending save.
     */
    private var disposable: Disposable? = null

    /**
     * Routes each action to a handler; deselection, confirmation, edit info and the tutorial flag
     * are echoed straight back as results without a repository query.
     */
    override fun processImpl(action: MyInventoryAction) {
        when (action) {
            is MyInventoryAction.LoadArtworkTagsForType -> loadArtworkTags(action)
            is MyInventoryAction.InitSelectionArtworkTag -> initSelectionArtworkTag(action.type, action.selectedArtworkTagIds)
            is MyInventoryAction.SelectArtworkTag -> selectArtworkTag(
                action.type,
                action.artworkTag,
                action.selectedArtworkTags
            )
            is MyInventoryAction.DeselectArtworkTag -> {
                resultRelay.accept(
                    MyWorkOfArtsListResult.DeselectedArtworkTag(
                        action.type,
                        action.artworkTag
                    )
                )
            }
            is MyInventoryAction.DeselectArtworkTagFromArtworkTagChoice -> {
                resultRelay.accept(
                    MyWorkOfArtsListResult.DeselectedArtworkTagInArtworkTagChoice(
                        action.type,
                        action.artworkTag
                    )
                )
            }
            is MyInventoryAction.ConfirmSelectedArtworkTags -> {
                resultRelay.accept(
                    MyWorkOfArtsListResult.ConfirmedSelectedArtworkTags(
                        action.type,
                        action.selections
                    )
                )
            }
            is MyInventoryAction.LoadSignaturePosition -> loadSignaturePosition()
            is MyInventoryAction.SignaturePositionChanged -> signaturePositionChanged(action.idItem)
            is MyInventoryAction.SaveNewWorkOfArtToDB -> createWorkOfArtInBDD(action.myInventoryWorkOfArt)
            is MyInventoryAction.SaveImagesMyWOA -> saveImages(
                action.requestCode,
                action.data,
                action.pictureFileAbsolutePath
            )
            is MyInventoryAction.DeleteTempWoa -> deleteTempWoa()
            is MyInventoryAction.StopImagesProcessing -> stopImagesProcessing()
            is MyInventoryAction.LoadInfoEditMyWOA -> {
                resultRelay.accept(MyWorkOfArtsListResult.LoadedInfoEditMyWOA(action.myWOA))
            }
            is MyInventoryAction.EditMyWOA -> editMyWOA(action.myWOA)
            is MyInventoryAction.DeleteImageMyWOA -> deleteImageMyWOA(action.imageAndThumbnail)
            is MyInventoryAction.GetTutorialPhotoIsRead -> {
                // The flag is read synchronously from preferences at the moment the action is
                // dispatched.
                resultRelay.accept(
                    MyWorkOfArtsListResult.GotTutorialPhotoIsRead(
                        preferencesRepository.tutorialPhotoIsRead
                    )
                )
            }

            // This action is accepted but produces no result.
            MyInventoryAction.LoadObjectID -> return
        }
    }

    /**
     * deletes a single image, creates a list of images to be deleted in disposable image folder,
     * disk is only swept when the work of art is actually saved
     * @param imageAndThumbnail image and thumbnail to be deleted
     */
    private fun deleteImageMyWOA(imageAndThumbnail: ImageAndThumbnail) {
        // Only queues the file; the result lets the view drop the image at once, while the disk
        // copy stays until editMyWOA or createWorkOfArtInBDD succeeds, so leaving an edit without
        // saving keeps a stored image intact.
        imagesAndThumbnailsToBeDeleted.add(imageAndThumbnail)
        resultRelay.accept(
            MyWorkOfArtsListResult.DeletedImageMyWOA.Success(
                imageAndThumbnail
            )
        )
    }

    /**
     * Updates WOA in db, on success sweep useless images files
     * @param myWOA the edited work of art
     */
    private fun editMyWOA(myWOA: MyInventoryWorkOfArt) {
        disposable?.dispose()
        disposable = myInventoryRepository.editMyInventoryWorkOfArt(myWOA).subscribe({
            // delete every deleted image/thumbnail from local memory
            imagesAndThumbnailsToBeDeleted.forEach { it.delete() }
            // A fresh list means the next edit starts with no deletions queued.
            imagesAndThumbnailsToBeDeleted = mutableListOf()
            // The edited work of art now owns the images added in the form, so a later
            // deleteTempWoa cannot delete them.
            tempImagesAndThumbnails = mutableListOf()
            resultRelay.accept(MyWorkOfArtsListResult.EditedWOA.Success)
        }, {
            // On failure both lists are left untouched, so the queued deletions and temporary
            // pictures still apply to a later save or to deleteTempWoa.
            resultRelay.accept(MyWorkOfArtsListResult.EditedWOA.Error(it))
            Timber.e(it)
        })
    }

    /**
     * loads the signature location artwork tags from the db
     */
    private fun loadSignaturePosition() {
        disposable?.dispose()
        // Errors are only logged, so the view receives no result when the query fails.
        disposable =
            artworkTagRepository.getArtworkTagsByParent(
                ArtworkTagType.LOCATION_SIGNATURE,
                null,
                null
            ).subscribe(
                { result -> resultRelay.accept(MyWorkOfArtsListResult.LoadedSignaturePosition(result)) },
                { Timber.e(it) }
            )
    }

    /**
     * updates the position of the signature in the view
     */
    private fun signaturePositionChanged(idItem: Int?) {
        // The id is forwarded unchanged, including null.
        resultRelay.accept(MyWorkOfArtsListResult.SignaturePositionChanged(idItem))
    }

    /**
     * loads the selected artwork tags to be shown on chips in the view
     */
    private fun initSelectionArtworkTag(type: ArtworkTagType, selectedArtworkTagIds: Set<Int>) {
        disposable?.dispose()
        // The ids are passed to the query as a list and the returned tags are turned into a set,
        // so any duplicate tags collapse into one entry.
        disposable =
            artworkTagRepository.getArtworkTagsByIds(
                type,
                selectedArtworkTagIds.toList()
            ).subscribe({
                resultRelay.accept(
                    MyWorkOfArtsListResult.SelectedArtworkTag(
                        type,
                        it.toSet()
                    )
                )
            }, {
                Timber.e(it)
            })
    }

    /**
     * create WOA in db
     * @param myInventoryWorkOfArt the created work of art
     */
    private fun createWorkOfArtInBDD(
        myInventoryWorkOfArt: MyInventoryWorkOfArt
    ) {
        disposable?.dispose()
        // On success the queued deletions are applied and both lists reset, as in editMyWOA; the
        // boolean carried by the result is true on success and false on failure.
        disposable =
            myInventoryRepository.createMyInventoryWorkOfArt(myInventoryWorkOfArt)
                .subscribe(
                    {
                        // delete every deleted image/thumbnail from local memory
                        imagesAndThumbnailsToBeDeleted.forEach { it.delete() }
                        imagesAndThumbnailsToBeDeleted = mutableListOf()
                        tempImagesAndThumbnails = mutableListOf()
                        resultRelay.accept(MyWorkOfArtsListResult.SavedWOA.Success(true))
                    },
                    {
                        resultRelay.accept(MyWorkOfArtsListResult.SavedWOA.Error(false, it))
                        Timber.e(it)
                    }
                )
    }

    /**
     * saves images from camera or gallery
     * @param requestCode request code
     * @param data intent data
     * @param pictureFileAbsolutePath absolute path
     */
    private fun saveImages(requestCode: Int, data: Intent?, pictureFileAbsolutePath: String?) {
        // Sent before the coroutine starts so the view can show progress right away.
        resultRelay.accept(MyWorkOfArtsListResult.ProcessingImage)
        // A new scope on the Default dispatcher is built per call and is not tied to the
        // controller; an earlier job keeps running when this field is overwritten.
        this.multipleImagesCoroutine = CoroutineScope(Dispatchers.Default).launch {
            try {
                // posting the operation to a background thread
                val images =
                    photoManager.resizeImages(
                        requestCode,
                        data,
                        pictureFileAbsolutePath,
                        this
                    )
                // Entries with an empty imageUrl are dropped; for example, three saved entries
                // with one empty imageUrl yield a result of two, and only those two are tracked.
                val newImagesAndThumbnails = diskRepository.savePicturesMyInventory(images)
                val imagesAndThumbnailsNotEmpty =
                    newImagesAndThumbnails.filter { it.imageUrl.isNotEmpty() }
                // The kept pictures remain temporary until a successful save clears the list or
                // deleteTempWoa deletes them.
                tempImagesAndThumbnails.addAll(imagesAndThumbnailsNotEmpty)
                resultRelay.accept(MyWorkOfArtsListResult.ImagesProcessed(imagesAndThumbnailsNotEmpty))
            } catch (e: Exception) {
                // A picture that cannot be read or written adds no image, and processing ends.
                Timber.e(e)
                // A CancellationException is an Exception, so if a cancel from
                // stopImagesProcessing surfaces here it is caught too and an empty result is sent.
                resultRelay.accept(MyWorkOfArtsListResult.ImagesProcessed(emptyList()))
            }
        }
    }

    private fun stopImagesProcessing() {
        // Does nothing when no job was launched; cancellation is cooperative, so work past its
        // last suspension point still finishes.
        multipleImagesCoroutine?.cancel()
    }

    /**
     * deletes temporal WOA (in case the photo has been taken but the form isn't filled and saved)
     */
    private fun deleteTempWoa() {
        // Queued removals are discarded rather than applied, so images removed from an existing
        // work of art stay on disk; only the pictures added in this session are deleted.
        imagesAndThumbnailsToBeDeleted = mutableListOf()
        tempImagesAndThumbnails.forEach { it.delete() }
        tempImagesAndThumbnails = mutableListOf()
    }

    /**
     * Emits a loading state first, so the view can mark the type and parent as loading before the
     * query returns.
     */
    private fun loadArtworkTags(action: MyInventoryAction.LoadArtworkTagsForType) {
        resultRelay.accept(
            MyWorkOfArtsListResult.LoadingArtworkTagsForType(
                action.type,
                action.parentId
            )
        )
        disposable?.dispose()
        // zipWith waits for both queries and pairs their emissions: the tags under parentId first,
        // the currently selected tags of this type second; if either query fails, only a log entry
        // results.
        disposable = artworkTagRepository.getArtworkTagsByParent(
            action.type,
            action.parentId,
            null
        ).zipWith(
            artworkTagRepository.getArtworkTagsByIds(action.type, action.selectedArtworkTagIds.toList()),
            BiFunction<List<ArtworkTag>, List<ArtworkTag>, Pair<List<ArtworkTag>, List<ArtworkTag>>>
            { tags, selectedTags ->
                tags to selectedTags
            }
        ).subscribe(
            {
                // The selected tags are sent as a set, and the last argument is always null here.
                resultRelay.accept(
                    MyWorkOfArtsListResult.LoadedArtworkTagsForType(
                        action.type,
                        action.parentId,
                        it.first,
                        it.second.toSet(),
                        null
                    )
                )
            },
            {
                Timber.e(it)
            }
        )
    }

    private fun selectArtworkTag(
        type: ArtworkTagType,
        selectedArtworkTag: ArtworkTag,
        selectedArtworkTags: Set<ArtworkTag>
    ) {
        // The types in this branch are single choice, so the result holds only the new tag and
        // replaces any earlier selection; every other type is multiple choice.
        when (type) {
            ArtworkTagType.OBJECT_TYPE,
            ArtworkTagType.SHAPE,
            ArtworkTagType.MEDIUM,
            ArtworkTagType.MATERIAL,
            ArtworkTagType.STATE_SIGNATURE,
            ArtworkTagType.LOCATION_SIGNATURE
            -> {
                resultRelay.accept(
                    MyWorkOfArtsListResult.SelectedArtworkTag(
                        type,
                        setOf(selectedArtworkTag)
                    )
                )
            }
            else -> {
                // Working on a copy leaves the caller's set unchanged; for example, {A, B} plus C
                // gives {A, B, C}.
                val newSelectedArtworks = selectedArtworkTags.toMutableSet()
                // Reselecting a tag already in the set leaves it unchanged, so {A, B} plus A stays
                // {A, B} rather than toggling A off.
                if (!newSelectedArtworks.contains(selectedArtworkTag)) {
                    newSelectedArtworks.add(selectedArtworkTag)
                }
                resultRelay.accept(
                    MyWorkOfArtsListResult.SelectedArtworkTag(
                        type,
                        newSelectedArtworks
                    )
                )
            }
        }
    }
}
