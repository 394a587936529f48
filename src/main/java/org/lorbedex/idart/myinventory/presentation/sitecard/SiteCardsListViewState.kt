/*
 * Holds the site card list screen's state as a loading flag, the loaded cards, and any error.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.myinventory.data.SiteCard

data class SiteCardsListViewState(
    val loading: Boolean = false,
    val siteCards: List<SiteCard>? = null,
    val error: Throwable? = null,
) : ViewState
