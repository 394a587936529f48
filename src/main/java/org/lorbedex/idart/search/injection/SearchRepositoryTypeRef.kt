package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.SearchRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SearchRepository visible at runtime despite generic type erasure.
 */
class SearchRepositoryTypeRef: TypeReference<SearchRepository>()
