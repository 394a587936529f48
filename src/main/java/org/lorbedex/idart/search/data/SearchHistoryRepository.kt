/*
 * Wraps a data source of stored search criteria, both named saved searches and automatic history.
 * Save, delete and edit calls pass straight through to the data source. Reads turn each stored
 * SearchByCriteriaParams into a HistoryParams that carries tag groups resolved through
 * ArtworkTagRepository. A read emits the stored list, splits it into single items, resolves tags
 * for each item, then gathers the results back into one list.
 */
package org.lorbedex.idart.search.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.HistoryParams
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup

class SearchHistoryRepository(
        private val searchHistoryDataSource: SearchHistoryDataSource,
        private val artworkTagRepository: ArtworkTagRepository
) {

    fun saveSearchCriteria(criteria: SearchByCriteriaParams, name: String): Completable {
        return searchHistoryDataSource.saveSearchCriteria(criteria, name)
    }

    fun saveHistorySearchCriteria(criteria: SearchByCriteriaParams): Completable {
        return searchHistoryDataSource.saveHistorySearchCriteria(criteria)
    }

    fun getSavedSearch(): Single<List<HistoryParams>> {
        return mapToHistoryParam(searchHistoryDataSource.getSavedSearch())
    }

    fun deleteSearch(idSavedSearch: Int): Completable {
        return searchHistoryDataSource.deleteSearch(idSavedSearch)
    }

    fun editSearch(params: SearchByCriteriaParams): Completable {
        return searchHistoryDataSource.editSearch(params)
    }

    fun allHistory(): Single<List<HistoryParams>> {
        return mapToHistoryParam(searchHistoryDataSource.getHistory())
    }

    /**
     * Because flatMap merges the inner results as they arrive, the order of the output list
     * follows completion order. An empty stored list yields an empty list.
     */
    private fun mapToHistoryParam(obs: Single<List<SearchByCriteriaParams>>): Single<List<HistoryParams>> {
        return obs
                .flatMapObservable { Observable.fromIterable(it) }
                .flatMap { params ->
                    // Insertion order decides the order of the resulting tag groups
                    val map: LinkedHashMap<ArtworkTagType, List<Int>?> = LinkedHashMap<ArtworkTagType, List<Int>?>().apply {
                        put(ArtworkTagType.OBJECT_TYPE, params.objectType)
                        put(ArtworkTagType.MEDIUM, params.medium)
                        put(ArtworkTagType.DESCRIPTION, params.description)
                        put(ArtworkTagType.COUNTRY, params.country)
                        put(ArtworkTagType.MATERIAL, params.material)
                        put(ArtworkTagType.SHAPE, params.shape)
                        put(ArtworkTagType.STATE_SIGNATURE, params.signatureState)
                        // Unlike the fields above, which are put even when null, a null signature
                        // position adds no LOCATION_SIGNATURE key at all. A non-null one is
                        // converted with toInt and wrapped as a one-element list.
                        params.signaturePosition?.let {
                            put(ArtworkTagType.LOCATION_SIGNATURE, listOf(it.toInt()))
                        }
                    }
                    // Pairing with params keeps the source criteria available after the tags are
                    // resolved asynchronously.
                    artworkTagRepository.mapToArtworkTagListGroup(map)
                            .map { Pair(params, it) }
                            .toObservable()
                }
                .map { (params, map) ->
                    val list = ArrayList<ArtworkTagListGroup>()
                    for (entry in map.entries) {
                        // A null tag list becomes an empty list, so every group holds a non-null
                        // list.
                        list.add(ArtworkTagListGroup(entry.key, entry.value ?: emptyList()))
                    }
                    HistoryParams(params, list)
                }
                .toList()
    }
}
