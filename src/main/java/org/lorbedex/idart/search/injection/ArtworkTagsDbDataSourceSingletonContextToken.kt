package org.lorbedex.idart.search.injection

import android.content.Context
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class ArtworkTagsDbDataSourceSingletonContextToken : TypeReference<Context>()
