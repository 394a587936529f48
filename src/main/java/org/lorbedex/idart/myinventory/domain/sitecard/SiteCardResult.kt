/*
 * Sealed outcomes for fetching one site card (Loading, Success carrying the SiteCard, Failure
 * carrying the Throwable) and for deleting one (Success or Failure), so a when over either branch
 * can cover every case.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import org.lorbedex.idart.app.domain.Result
import org.lorbedex.idart.myinventory.data.SiteCard

sealed class SiteCardResult : Result {
    sealed class GetSiteCardResult : SiteCardResult() {
        data object Loading : GetSiteCardResult()
        data class Success(val siteCard: SiteCard) : GetSiteCardResult()
        data class Failure(val error: Throwable) : GetSiteCardResult()
    }

    sealed class DeletedSiteCard : SiteCardResult() {
        data object Success : DeletedSiteCard()
        data class Failure(val error: Throwable) : DeletedSiteCard()
    }
}
