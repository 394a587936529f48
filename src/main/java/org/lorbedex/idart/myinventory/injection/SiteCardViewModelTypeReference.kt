package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardViewModel
import org.kodein.type.TypeReference

/**
 * Keeps SiteCardViewModel as a type argument Kodein reads at runtime.
 */
class SiteCardViewModelTypeReference : TypeReference<SiteCardViewModel>()
