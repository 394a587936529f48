/*
 * Declares the Rx contract for named saved searches and search history. Writes complete without a
 * value and reads emit the whole list once. saveSearchCriteria takes a name and
 * saveHistorySearchCriteria does not. deleteHistory alone is synchronous and returns nothing.
 */
package org.lorbedex.idart.search.data

import io.reactivex.Completable
import io.reactivex.Single
import org.lorbedex.idart.search.domain.SearchByCriteriaParams

/**
 * This interface expose methods to retrieve or to manipulate search requests history.
 */
interface SearchHistoryDataSource {

    fun saveSearchCriteria(
        criteria: SearchByCriteriaParams,
        name: String
    ): Completable

    fun saveHistorySearchCriteria(criteria: SearchByCriteriaParams): Completable

    fun editSearch(
        params: SearchByCriteriaParams
    ): Completable

    fun getSavedSearch(): Single<List<SearchByCriteriaParams>>

    fun getHistory(): Single<List<SearchByCriteriaParams>>

    fun deleteSearch(idSavedSearch: Int): Completable

    fun deleteHistory()
}
