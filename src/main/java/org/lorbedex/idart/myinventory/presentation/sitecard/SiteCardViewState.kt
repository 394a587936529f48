/*
 * Holds what the site card screen renders: a loading flag, the loaded card, a delete outcome and
 * the last error.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.myinventory.data.SiteCard

data class SiteCardViewState(
	val loading: Boolean = false,
	val siteCardDetails: SiteCard? = null,
	val deleted: Boolean? = null,
	val error: Throwable? = null
) : ViewState
