/*
 * Immutable snapshot of the search results screen: pagedList stays null until a listing's data
 * arrives, and errors carries the latest paging failure.
 */
package org.lorbedex.idart.search.presentation

import androidx.paging.PagingData
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.app.util.OneTimeEvent

data class SearchResultsViewState(
    val pagedList: PagingData<WorkOfArt>? = null,
    val isLoading: Boolean = false,
    val errors: OneTimeEvent<Throwable>? = null,
    val totalCount: Int = -1
) : ViewState
