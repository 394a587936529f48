package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.SearchHistoryDataSource
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindSearchHistoryDataSourceToken : TypeReference<SearchHistoryDataSource>()
