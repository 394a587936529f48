package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.domain.SearchResultsController
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SearchResultsController visible at runtime despite generic type erasure.
 */
class SearchResultsControllerTypeRef: TypeReference<SearchResultsController>()
