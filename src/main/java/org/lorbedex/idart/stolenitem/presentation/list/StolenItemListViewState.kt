/*
 * Holds the list screen state: paged works of art, an error and connectivity, starting as loading
 * with no data and online.
 */
package org.lorbedex.idart.stolenitem.presentation.list

import androidx.paging.PagingData
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.presentation.ViewState

data class StolenItemListViewState(
    val loading: Boolean = true,
    val workOfArts: PagingData<WorkOfArt>? = null,
    val error: Throwable? = null,
    val isNetworkConnected: Boolean = true
) : ViewState
