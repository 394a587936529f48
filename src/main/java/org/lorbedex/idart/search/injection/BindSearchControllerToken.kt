package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.domain.SearchController
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindSearchControllerToken : TypeReference<SearchController>()
