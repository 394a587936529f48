package org.lorbedex.idart.search.injection

import org.lorbedex.idart.app.api.IdArtNetworkService
import org.kodein.type.TypeReference

/**
 * Subclassing keeps IdArtNetworkService visible at runtime despite generic type erasure.
 */
class IdArtNetworkServiceTypeRef: TypeReference<IdArtNetworkService>()
