package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardController
import org.kodein.type.TypeReference

/**
 * Subclassing keeps AddSiteCardController readable at runtime as a Kodein type key.
 */
class AddSiteCardControllerTypeReference : TypeReference<AddSiteCardController>()
