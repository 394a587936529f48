package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.SearchHistoryDataSource
import org.kodein.type.TypeReference

/**
 * This interface type token is distinct from the concrete DatabaseSearchHistoryDataSource type.
 */
class SearchHistoryDataSourceTypeRef: TypeReference<SearchHistoryDataSource>()
