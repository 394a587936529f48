/*
 * Fetches all site cards from MyInventoryRepository and publishes either a Success with the list
 * or an Error on resultRelay.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import io.reactivex.disposables.Disposable
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.myinventory.data.MyInventoryRepository

class SiteCardsListController(private val myInventoryRepository: MyInventoryRepository) :
    BaseController<SiteCardsListResult, SiteCardsListAction>() {

    private var fetchDisposable: Disposable? = null

    override fun processImpl(action: SiteCardsListAction) {
        when (action) {
            is SiteCardsListAction.LoadSiteCards -> fetchSiteCards()
        }
    }

    private fun fetchSiteCards() {
        // Disposing first means a repeated LoadSiteCards cancels the older fetch, so only the
        // newest list is published.
        fetchDisposable?.dispose()
        fetchDisposable = myInventoryRepository
            .fetchSiteCards()
            .map<SiteCardsListResult> {
                SiteCardsListResult.LoadedSiteCards.Success(it)
            }
            .onErrorReturn {
                SiteCardsListResult.LoadedSiteCards.Error(it)
            }
            .subscribe { result ->
                resultRelay.accept(result)
            }
    }
}
