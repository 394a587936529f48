/*
 * Immutable state for the history screen; every field has a default, so HistoryViewState() is the
 * empty starting state.
 */
package org.lorbedex.idart.search.presentation.history

import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.search.domain.HistoryParams

data class HistoryViewState(
    val loading: Boolean = false,
    val error: Throwable? = null,
    val listHistoryParams: List<HistoryParams> = emptyList(),
    val deletedSavedSearch: Boolean? = null
) : ViewState
