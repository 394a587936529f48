package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.presentation.sitecard.AddSiteCardViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing records AddSiteCardViewModel in the superclass type, so Kodein can read it.
 */
class AddSiteCardViewModelTypeReference : TypeReference<AddSiteCardViewModel>()
