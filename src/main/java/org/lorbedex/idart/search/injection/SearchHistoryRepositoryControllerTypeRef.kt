package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.SearchHistoryRepository
import org.kodein.type.TypeReference

/**
 * This is the same type as SearchHistoryRepositoryTypeRef, so both resolve the same binding.
 */
class SearchHistoryRepositoryControllerTypeRef: TypeReference<SearchHistoryRepository>()
