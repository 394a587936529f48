package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardController
import org.kodein.type.TypeReference

/**
 * Captures SiteCardController via the superclass type argument for Kodein bindings.
 */
class SiteCardControllerTypeReference : TypeReference<SiteCardController>()
