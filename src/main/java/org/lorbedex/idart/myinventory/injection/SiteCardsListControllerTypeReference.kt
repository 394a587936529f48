package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListController
import org.kodein.type.TypeReference

/**
 * SiteCardsListController is captured as the superclass's type argument for Kodein lookup.
 */
class SiteCardsListControllerTypeReference : TypeReference<SiteCardsListController>()
