package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.domain.SearchController
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SearchController visible at runtime despite generic type erasure.
 */
class SearchControllerTypeRef: TypeReference<SearchController>()
