package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.SearchHistoryRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SearchHistoryRepository visible at runtime despite generic type erasure.
 */
class SearchHistoryRepositoryTypeRef: TypeReference<SearchHistoryRepository>()
