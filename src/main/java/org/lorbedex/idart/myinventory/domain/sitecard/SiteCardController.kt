/*
 * Turns each SiteCardAction into SiteCardResult values on resultRelay: processImpl sends the
 * action to a fetch or delete on MyInventoryRepository, and the subscription callbacks report
 * success or failure. Loads and deletes share one disposable, so starting either one cancels
 * whichever request is still pending.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import io.reactivex.disposables.Disposable
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import timber.log.Timber

class SiteCardController(private val myInventoryRepository: MyInventoryRepository) :
    BaseController<SiteCardResult, SiteCardAction>() {

    private var loadingDisposable: Disposable? = null

    override fun processImpl(action: SiteCardAction) {
        when (action) {
            is SiteCardAction.LoadSiteCard -> loadSiteCard(action.siteCardId)
            is SiteCardAction.DeleteSiteCard -> deleteSiteCard(action.siteCardId,
                action.imagesAndThumbnails)
        }
    }

    private fun deleteSiteCard(siteCardId: Int,
                               imagesAndThumbnails: List<ImageAndThumbnail>) {
        // A delete started while, say, card 5 is still loading cancels that load, so its Success
        // never arrives.
        loadingDisposable?.dispose()
        loadingDisposable = myInventoryRepository
            .deleteSiteCard(siteCardId, imagesAndThumbnails)
            .subscribe({
                resultRelay.accept(SiteCardResult.DeletedSiteCard.Success)
            },
                { e ->
                    resultRelay.accept(SiteCardResult.DeletedSiteCard.Failure(e))
                    Timber.e(e)
                })
    }

    private fun loadSiteCard(siteCardId: Int) {
        // Loading is sent before the old request is disposed, so observers see it even when an
        // older load is cancelled; deletes send no such state.
        resultRelay.accept(SiteCardResult.GetSiteCardResult.Loading)
        loadingDisposable?.dispose()
        loadingDisposable = myInventoryRepository
            .fetchSiteCardById(siteCardId)
            .subscribe( { siteCard ->
                resultRelay.accept(SiteCardResult.GetSiteCardResult.Success(siteCard))
            }, { e ->
                resultRelay.accept(SiteCardResult.GetSiteCardResult.Failure(e))
                Timber.e(e)
            })
    }
}
