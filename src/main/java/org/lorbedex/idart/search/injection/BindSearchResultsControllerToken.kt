package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.domain.SearchResultsController
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindSearchResultsControllerToken : TypeReference<SearchResultsController>()
