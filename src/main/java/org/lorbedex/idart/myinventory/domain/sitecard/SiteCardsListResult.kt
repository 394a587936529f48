/*
 * Lists the states a site card list load can report: a loading marker, a loaded list of site
 * cards, or the error that stopped the load.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import org.lorbedex.idart.app.domain.Result
import org.lorbedex.idart.myinventory.data.SiteCard

sealed class SiteCardsListResult : Result {
    data object LoadingSiteCards : SiteCardsListResult()

    sealed class LoadedSiteCards : SiteCardsListResult() {
        data class Success(val siteCards: List<SiteCard>) : SiteCardsListResult()
        data class Error(val error: Throwable) : SiteCardsListResult()
    }
}
