/*
 * Turns stolen-item actions into results: each load emits Loading, starts one repository fetch and
 * subscribes its mapped stream into the inherited resultRelay. The item load zips the detail with
 * the country tag list to swap the item's country code for a translated name. Failures arrive as
 * Failure results rather than as stream errors.
 */
package org.lorbedex.idart.stolenitem.domain.detail

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith

import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.stolenitem.data.StolenItemRepository

class StolenItemController(
    private val stolenItemRepository: StolenItemRepository,
    private val artworkTagRepository: ArtworkTagRepository,
    private val locationManager: LocationManager,
) : BaseController<StolenItemResult, StolenItemAction>() {

    /**
     * Holds whichever fetch is running; both loads write it, so starting either one disposes of
     * the other's pending subscription.
     */
    private var loadingDisposable: Disposable? = null

    override fun processImpl(action: StolenItemAction) {
        when(action) {
            is StolenItemAction.LoadStolenItem -> loadStolenItem(action.id)
            is StolenItemAction.LoadStolenItemImages -> loadStolenItemImages(action.id)
        }
    }

    /**
     * A matched country with no translation in the current language sets the country to null.
     */
    private fun loadStolenItem(itemId: Int) {
        resultRelay.accept(StolenItemResult.GetStolenItemResult.Loading)
        // Disposing here drops any earlier fetch so its late result cannot follow this Loading.
        loadingDisposable?.dispose()
        // zipWith waits for both the item and the country list; an error from either becomes a
        // single Failure.
        loadingDisposable = stolenItemRepository.fetchStolenItem(itemId)
            .zipWith(artworkTagRepository.getArtworkTagsByParent(ArtworkTagType.COUNTRY, null, null))
            .map { (itemDetail, countries) ->
                countries.firstOrNull {
                    // Case-insensitive match, so item country FR matches code fr; a null item
                    // country never equals a code, leaving the item unchanged.
                    it.internationalCode.lowercase() == itemDetail.country?.lowercase()
                }?.let { country ->
                    country.translations.find { translation ->
                        translation.id == locationManager.getCurrentLanguageId()
                    }.let { translation ->
                        // The country's name comes from its translation in the current language
                        itemDetail.copy(
                            country = translation?.description,
                        )
                    }
                } ?: itemDetail
            }
            .map<StolenItemResult> { StolenItemResult.GetStolenItemResult.Success(it) }
            .onErrorReturn { StolenItemResult.GetStolenItemResult.Failure(error = it) }
            .subscribe(resultRelay)
    }

    private fun loadStolenItemImages(itemId: Int) {
        resultRelay.accept(StolenItemResult.GetImagesResult.Loading)
        loadingDisposable?.dispose()
        // The explicit StolenItemResult type on map lets onErrorReturn supply a Failure within the
        // same stream type.
        loadingDisposable = stolenItemRepository.fetchImageUrlsForStolenItem(itemId)
            .map<StolenItemResult> { StolenItemResult.GetImagesResult.Success(it) }
            .onErrorReturn { StolenItemResult.GetImagesResult.Failure(error = it) }
            .subscribe(resultRelay)

    }

}
