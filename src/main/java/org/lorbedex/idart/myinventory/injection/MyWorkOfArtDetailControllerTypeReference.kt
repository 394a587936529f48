package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtDetailController
import org.kodein.type.TypeReference

/**
 * Subclassing records MyWorkOfArtDetailController for Kodein's runtime type lookup.
 */
class MyWorkOfArtDetailControllerTypeReference : TypeReference<MyWorkOfArtDetailController>()
