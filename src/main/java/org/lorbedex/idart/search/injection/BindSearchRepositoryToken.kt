package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.SearchRepository
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindSearchRepositoryToken : TypeReference<SearchRepository>()
