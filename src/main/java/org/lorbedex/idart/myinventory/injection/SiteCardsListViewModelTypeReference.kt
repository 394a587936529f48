package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardsListViewModel
import org.kodein.type.TypeReference

/**
 * Captures SiteCardsListViewModel through the superclass's type argument for Kodein binding keys.
 */
class SiteCardsListViewModelTypeReference : TypeReference<SiteCardsListViewModel>()
