/*
 * Declares the single request SiteCardsListController handles: loading every site card.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import org.lorbedex.idart.app.domain.Action

sealed class SiteCardsListAction : Action {
    data object LoadSiteCards : SiteCardsListAction()
}
