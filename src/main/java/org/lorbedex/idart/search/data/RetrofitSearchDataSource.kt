/*
 * Loads search results page by page from IdArtNetworkService, passing the load size, page number
 * and fixed query parameters. Each success publishes the response total to totalCount and becomes
 * a page. The next key is the page number plus one, or null when the response has no continuation,
 * which ends paging. Errors and timeouts become LoadResult.Error.
 */
package org.lorbedex.idart.search.data

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.lorbedex.idart.app.api.IdArtNetworkService
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.data.mapper.mapToDomain
import timber.log.Timber

class RetrofitSearchDataSource constructor(
    private val api: IdArtNetworkService,
    private val queryParameters: Map<String, String>,
) : RxPagingSource<Int, WorkOfArt>() {
    companion object {
        /**
         * Milliseconds: each page request fails after 10 seconds.
         */
        private const val timeout: Long = 10000
    }

    private val totalCount: BehaviorRelay<Int> = BehaviorRelay.create()
    fun totalCount(): Observable<Int> = totalCount

    override fun getRefreshKey(state: PagingState<Int, WorkOfArt>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey is always null here, so the refresh key comes from nextKey − 1. A page
            // loaded as 3 has nextKey 4, so refresh restarts at 3. On the last page nextKey is
            // null, so this gives null, which loads page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, WorkOfArt>> {
        // A null key on the initial load means page 1.
        return (params.key ?: 1).let { pageNumber ->
            api.searchWorksOfArt(params.loadSize, pageNumber, queryParameters)
                .subscribeOn(Schedulers.io())
                .timeout(timeout, TimeUnit.MILLISECONDS)
                .doOnSuccess { jsonResultData -> totalCount.accept(jsonResultData.total) }
                .doOnError {
                    Timber.e(it)
                    // Observers of the count get 0 when the first load fails, while a total
                    // already published by an earlier page is not overwritten.
                    if (!totalCount.hasValue()) {
                        totalCount.accept(0)
                    }
                }
                .map { jsonResultData ->
                    /**
                     * If jsonResultData.continuation.next is null then we reached the last page.
                     * Otherwise, the next key is the current page number plus one.
                     */
                    jsonResultData.continuation.next?.let { pageNumber + 1 }
                        .run {
                            LoadResult.Page(
                                data = jsonResultData.worksOfArt.mapToDomain(),
                                prevKey = null,
                                nextKey = this
                            ) as LoadResult<Int, WorkOfArt>
                        }
                }
                .onErrorReturn { e -> LoadResult.Error(e) }
        }
    }
}
