package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.domain.SearchResultsController
import org.kodein.type.TypeReference

/**
 * This is the same type as SearchResultsControllerTypeRef despite its name, so lookups are
 * identical.
 */
class SearchResultsControllerViewModelTypeRef: TypeReference<SearchResultsController>()
