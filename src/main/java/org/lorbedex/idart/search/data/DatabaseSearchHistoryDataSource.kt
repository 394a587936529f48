/*
 * Stores searches through searchByCriteriaParamsDAO in two kinds, named saved searches and a
 * history capped at numberMaxHistory entries. Writes run synchronously on the calling thread and
 * return an already completed Completable, while reads hand back the DAO's own Single.
 */
package org.lorbedex.idart.search.data

import io.reactivex.Completable
import io.reactivex.Single
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.search.domain.SearchByCriteriaParams

class DatabaseSearchHistoryDataSource(private val idArtDataBase: IDArtDataBase) :
    SearchHistoryDataSource {

    /**
     * The stored record is a copy of the criteria carrying the given name as searchName.
     */
    override fun saveSearchCriteria(criteria: SearchByCriteriaParams, name: String): Completable {
        idArtDataBase.searchByCriteriaParamsDAO().add(
            criteria.copy(searchName = name)
        )
        return Completable.complete()
    }

    override fun deleteSearch(idSavedSearch: Int): Completable {
        idArtDataBase.searchByCriteriaParamsDAO().deleteSavedSearch(idSavedSearch)
        return Completable.complete()
    }

    override fun editSearch(params: SearchByCriteriaParams): Completable {
        idArtDataBase.searchByCriteriaParamsDAO().updateSavedSearch(params)
        return Completable.complete()
    }

    override fun deleteHistory() {
        return idArtDataBase.searchByCriteriaParamsDAO().delete()
    }

    override fun saveHistorySearchCriteria(criteria: SearchByCriteriaParams): Completable {
        // The oldest entry is removed only when the count is exactly 20, so one more add keeps the
        // history at 20; a count already above 20 is not trimmed.
        if (idArtDataBase.searchByCriteriaParamsDAO()
                .getNumberOfHistory() == numberMaxHistory
        )
            idArtDataBase.searchByCriteriaParamsDAO().deleteFirstElementOfHistory()
        idArtDataBase.searchByCriteriaParamsDAO().add(
            criteria
        )
        return Completable.complete()
    }

    override fun getHistory(): Single<List<SearchByCriteriaParams>> {
        return idArtDataBase.searchByCriteriaParamsDAO().getHistory()
    }

    override fun getSavedSearch(): Single<List<SearchByCriteriaParams>> {
        return idArtDataBase.searchByCriteriaParamsDAO().getSavedSearch()
    }

    companion object {
        const val numberMaxHistory = 20 //Number of max history to save in db
    }
}
