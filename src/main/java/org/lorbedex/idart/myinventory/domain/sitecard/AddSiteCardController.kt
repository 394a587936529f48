/*
 * Turns add and edit actions from a site card form into results on the controller's relay. Card
 * saves, card edits and location lookups share one Rx subscription. Image processing runs on its
 * own coroutine. Two lists track the image files the form touches: images the user removed, which
 * are deleted only after a save or edit succeeds, and images created in this form, which are
 * deleted by DeleteTempSiteCard.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import android.content.Intent

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.lorbedex.idart.app.data.DiskRepository
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.app.util.PhotoManager
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.lorbedex.idart.myinventory.data.SiteCard

import timber.log.Timber

class AddSiteCardController(
    private val myInventoryRepository: MyInventoryRepository,
    private val locationManager: LocationManager,
    private val diskRepository: DiskRepository,
    private val preferencesRepository: PreferencesRepository,
    private val photoManager: PhotoManager
) : BaseController<AddSiteCardResult, AddSiteCardAction>() {

    /**
     * Saving, editing and locating all share this slot, so starting any of them disposes the one
     * still in flight, and only the latest request reports back.
     */
    private var disposable: Disposable? = null
    /**
     * Holds only the most recently launched image job, which is the one StopImagesProcessing
     * cancels.
     */
    private var multipleImagesCoroutine: Job? = null
    /**
     * Removed images stay on disk until the repository confirms a save or edit, so a failed
     * request still has its files.
     */
    private var imagesAndThumbnailsToBeDeleted = mutableListOf<ImageAndThumbnail>()
    /**
     * Image files written during this form, kept so that DeleteTempSiteCard can remove them if the
     * card is never stored.
     */
    private var tempImagesAndThumbnails = mutableListOf<ImageAndThumbnail>()

    /**
     * Actions that need no work, such as tag selections, dates, tutorial state and loading an
     * existing card, are echoed back as results straight away.
     */
    override fun processImpl(action: AddSiteCardAction) {
        when (action) {
            is AddSiteCardAction.SaveSiteCard -> saveSiteCard(action.siteCard)
            is AddSiteCardAction.GetLocalisation -> fetchLocalisation()
            is AddSiteCardAction.ConfirmSelectedArtworkTags -> resultRelay.accept(
                AddSiteCardResult.ConfirmedSelectedArtworkTags(
                    action.type,
                    action.selections
                )
            )
            is AddSiteCardAction.DeselectArtworkTag -> resultRelay.accept(
                AddSiteCardResult.DeselectedArtworkTag(
                    action.type,
                    action.artworkTag
                )
            )
            is AddSiteCardAction.SelectedDateSiteCard -> resultRelay.accept(
                AddSiteCardResult.SelectedDateSiteCard(
                    action.date,
                    action.typeDate
                )
            )
            is AddSiteCardAction.SaveImagesSiteCard -> saveImages(
                action.requestCode,
                action.data,
                action.pictureFileAbsolutePath
            )
            is AddSiteCardAction.DeleteTempSiteCard -> deleteTempSiteCard()
            is AddSiteCardAction.StopImagesProcessing -> stopImagesProcessing()
            is AddSiteCardAction.LoadInfoEditSiteCard -> resultRelay.accept(
                AddSiteCardResult.LoadedInfoSiteCard(
                    action.siteCard
                )
            )
            is AddSiteCardAction.EditSiteCard -> editSiteCard(action.siteCard)
            is AddSiteCardAction.DeleteImageSiteCard -> deleteImageSiteCard(action.imageAndThumbnail)
            is AddSiteCardAction.GetTutorialPhotoIsRead -> resultRelay.accept(
                AddSiteCardResult.GotTutorialPhotoIsRead(
                    preferencesRepository.tutorialPhotoIsRead
                )
            )
        }
    }

    private fun deleteImageSiteCard(imageAndThumbnail: ImageAndThumbnail) {
        // The file is only queued here, and success is reported at once; the actual delete happens
        // in the success handler of editSiteCard or saveSiteCard.
        imagesAndThumbnailsToBeDeleted.add(imageAndThumbnail)
        resultRelay.accept(AddSiteCardResult.DeletedImageSiteCard.Success(imageAndThumbnail))
    }

    private fun editSiteCard(siteCard: SiteCard) {
        disposable?.dispose()
        disposable = myInventoryRepository.editSiteCard(siteCard)
            .subscribe(
                {
                    //if it's all ok delete removed images
                    imagesAndThumbnailsToBeDeleted.forEach {
                        // This runs only after the repository succeeds, so a failed edit leaves
                        // both lists untouched for a retry.
                        it.delete()
                    }
                    imagesAndThumbnailsToBeDeleted = mutableListOf()
                    // The edited card now owns the images added in the form, so they are no
                    // longer tracked for cleanup.
                    tempImagesAndThumbnails = mutableListOf()
                    resultRelay.accept(AddSiteCardResult.EditedSiteCard.Success)
                },
                { throwable ->
                    resultRelay.accept(AddSiteCardResult.EditedSiteCard.Error(throwable))
                    Timber.e(throwable)
                })
    }

    private fun saveImages(requestCode: Int, data: Intent?, pictureFileAbsolutePath: String?) {
        // Emitted before the background work starts, so the UI can show progress while images are
        // resized.
        resultRelay.accept(AddSiteCardResult.ProcessingImage)
        // A fresh scope on the Default dispatcher, not tied to the controller, so the work lives
        // on until the job finishes or is cancelled.
        multipleImagesCoroutine = CoroutineScope(Dispatchers.Default).launch {
            try {
                // The launched coroutine is handed to resizeImages as `this`.
                val images = photoManager.resizeImages(
                    requestCode,
                    data,
                    pictureFileAbsolutePath,
                    this
                )
                // Entries with an empty imageUrl are filtered out below. For example, three saved
                // pictures with one empty URL add two entries to the list and emit two.
                val imagesAndThumbnails = diskRepository.savePicturesMyInventory(images)
                //Avoid errors
                val imagesAndThumbnailsNotErrors =
                    imagesAndThumbnails.filter { it.imageUrl.isNotEmpty() }
                //keep tracking of images processed to be deleted if there is an error
                tempImagesAndThumbnails.addAll(imagesAndThumbnailsNotErrors)
                resultRelay.accept(AddSiteCardResult.ImagesProcessed(imagesAndThumbnailsNotErrors))
            } catch (ex: Exception) {
                // A picture that cannot be read or written adds no image, and processing ends.
                Timber.e(ex)
                // CancellationException is an Exception, so a cancel that surfaces as an exception
                // inside this block also ends here and emits an empty list.
                resultRelay.accept(AddSiteCardResult.ImagesProcessed(emptyList()))
            }
        }
    }

    private fun stopImagesProcessing() {
        // Does nothing if no image job has been started.
        multipleImagesCoroutine?.cancel()
    }

    private fun deleteTempSiteCard() {
        // Pending removals are dropped without deleting their files, so images the user removed
        // from an existing card stay on disk.
        imagesAndThumbnailsToBeDeleted = mutableListOf()
        // Deletes every image added during this form, then starts a new empty list.
        tempImagesAndThumbnails.forEach { it.delete() }
        tempImagesAndThumbnails = mutableListOf()
    }

    private fun fetchLocalisation() {
        disposable?.dispose()
        // The subscription is in place before getLocation at the end of this method asks for an
        // update.
        disposable = locationManager.getCoordinateLocation().subscribe(
            { location ->
                if (location.latitude == -1f && location.longitude == -1f) {
                    resultRelay.accept(AddSiteCardResult.GotLocalisation.Error)
                } else {
                    resultRelay.accept(AddSiteCardResult.GotLocalisation.Success(location))
                }
            },
            { throwable ->
                Timber.e(throwable)
            }
        )
        // Requests the coordinates that the subscription above receives.
        locationManager.getLocation()
    }

    private fun saveSiteCard(siteCard: SiteCard) {
        disposable?.dispose()
        // Follows the same flow as editSiteCard, but the success and error results carry true and
        // false flags.
        disposable = myInventoryRepository.createSiteCard(siteCard)
            .subscribe(
                {
                    //if it's all ok delete removed images
                    imagesAndThumbnailsToBeDeleted.forEach {
                        it.delete()
                    }
                    imagesAndThumbnailsToBeDeleted = mutableListOf()
                    // Images added in the form now belong to the saved card, so clearing this list
                    // stops a later DeleteTempSiteCard from deleting them.
                    tempImagesAndThumbnails = mutableListOf()
                    resultRelay.accept(AddSiteCardResult.SavedSiteCard.Success(true))
                },
                { throwable ->
                    resultRelay.accept(
                        AddSiteCardResult.SavedSiteCard.Error(
                            false,
                            throwable
                        )
                    )
                    Timber.e(throwable)
                })
    }
}
