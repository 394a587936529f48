package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.ArtworkTagsDataSource
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindArtworkTagsDataSourceToken : TypeReference<ArtworkTagsDataSource>()
