package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ArtworkTagRepository visible at runtime despite generic type erasure.
 */
class ArtworkTagRepositoryTypeRef: TypeReference<ArtworkTagRepository>()
