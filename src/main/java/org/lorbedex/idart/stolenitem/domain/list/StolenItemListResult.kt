/*
 * Results emitted by the list controller. Fetch outcomes and connectivity changes are grouped
 * under GetStolenItemListResult, and paging load-state changes stand apart.
 */
package org.lorbedex.idart.stolenitem.domain.list

import androidx.paging.LoadState
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.domain.Result
import org.lorbedex.idart.search.data.PagedListing

sealed class StolenItemListResult : Result {

    sealed class GetStolenItemListResult : StolenItemListResult() {
        data class Success(val stolenItems: PagedListing<WorkOfArt>) : GetStolenItemListResult()
        data class Failure(val error: Throwable) : GetStolenItemListResult()
        /**
         * Grouped with fetch results, but it comes from the connectivity stream, not from a fetch.
         */
        data class NetworkStateChanged(val isNetworkConnected: Boolean) : GetStolenItemListResult()
    }

    data class LoadStateChanged(val loadState: LoadState) : StolenItemListResult()
}
