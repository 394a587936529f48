package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindArtworkTagRepositoryToken : TypeReference<ArtworkTagRepository>()
