package org.lorbedex.idart.search.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava2.PagingRx

import com.jakewharton.rxrelay2.BehaviorRelay
import com.syrano.ws.interfaces.ONprintAPI

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Locale

import org.lorbedex.idart.app.api.IdArtNetworkService
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.search.domain.MapperSearchParams
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.lorbedex.idart.search.domain.SearchByImageParams

class SearchRepository(
        private val api: ONprintAPI,
        private val service: IdArtNetworkService
) {

    /**
     * Page sizes for the pagers below. The criteria pager also uses its size for the first load.
     */
    companion object {
        const val pageSizeCriteria: Int = 10
        const val pageSizeImage: Int = 20
    }

    fun searchByImage(params: SearchByImageParams): PagedListing<WorkOfArt> {
        val data = BehaviorRelay.create<LtuSearchDataSource>()
        // Each refresh gets a new data source, and the total count follows the latest one.
        val pager = Pager(PagingConfig(pageSize = pageSizeImage)) {
            LtuSearchDataSource(api, params).also(data::accept)
        }
        return PagedListing(PagingRx.getObservable(pager), data.switchMap { it.totalCount() })
    }

    fun searchCountByCriteria(params: SearchByCriteriaParams): Single<Int> {
        val map = MapperSearchParams.mapToDomain(params).toMutableMap()
        // Search the country both as given and in lower case
        if (map.containsKey("country")) {
            // For example, "France" becomes "France,france". The value must be a String, or the
            // cast throws.
            map["country"] = "${map["country"]},${(map["country"] as String).toLowerCase(Locale.ROOT)}"
        }
        return service
                .searchCountWorksOfArt(1, 1, map)
                .map { it.total }
    }

    fun searchByCriteria(params: SearchByCriteriaParams): Observable<PagedListing<WorkOfArt>> {
        val map = MapperSearchParams.mapToDomain(params).toMutableMap()
        // Search the country both as given and in lower case
        if (map.containsKey("country")) {
            // As above, "France" becomes "France,france".
            map["country"] = "${map["country"]},${(map["country"] as String).toLowerCase(Locale.ROOT)}"
        }
        val data = BehaviorRelay.create<RetrofitSearchDataSource>()
        // Placeholders are off, and the first load is one page rather than the library's larger
        // default. Each refresh gets a new data source, and the total count follows the latest one.
        val pager = Pager(PagingConfig(pageSize = pageSizeCriteria, enablePlaceholders = false, initialLoadSize = pageSizeCriteria)) {
            RetrofitSearchDataSource(service, map).also(data::accept)
        }
        return Observable.just(PagedListing(PagingRx.getObservable(pager), data.switchMap { it.totalCount() }))
    }
}
