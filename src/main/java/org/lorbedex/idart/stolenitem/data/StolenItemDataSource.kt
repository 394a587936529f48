/*
 * Pages stolen works of art for one country from the network service, keyed by page number
 * starting at 1. Each load runs on the IO scheduler with a ten-second limit and pushes the
 * server's total into a relay that callers read through totalCount(). On failure it logs the
 * error, resets the total to zero and returns an error result.
 */
package org.lorbedex.idart.stolenitem.data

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

class StolenItemDataSource(
    private val idArtNetworkService: IdArtNetworkService,
    private val countryCode: String
) : RxPagingSource<Int, WorkOfArt>() {

    /**
     * Replays the latest total to new subscribers, and stays empty until a load finishes.
     */
    private val totalCount: BehaviorRelay<Int> = BehaviorRelay.create()

    fun totalCount(): Observable<Int> = totalCount

    companion object {
        private const val timeout = 10_000L
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, WorkOfArt>> {
        val page = params.key ?: 1
        return idArtNetworkService.fetchStolenItems(
            params.loadSize,
            page,
            countryCode
        )
            .subscribeOn(Schedulers.io())
            .timeout(timeout, TimeUnit.MILLISECONDS)
            .doOnSuccess { totalCount.accept(it.total) }
            .doOnError {
                Timber.e(it)
                // onErrorReturn below still turns this error into an error result, so the pager
                // gets that result instead of a broken stream.
                totalCount.accept(0)
            }
            .map<LoadResult<Int, WorkOfArt>> {
                val next = it.continuation.next
                // Page 3 with a continuation gives next key 4; without one, the list ends.
                val nextKey = if (next == null) null else page + 1
                LoadResult.Page(
                    data = it.worksOfArt.mapToDomain(),
                    prevKey = null,
                    nextKey = nextKey
                )
            }
            .onErrorReturn { LoadResult.Error(it) }
    }

    override fun getRefreshKey(state: PagingState<Int, WorkOfArt>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            when {
                anchorPage?.prevKey != null -> anchorPage.prevKey?.plus(1)
                // Loads always set prevKey to null, so this yields nextKey minus 1, which is the
                // anchor page itself; on the last page it is null, so the refresh restarts at page
                // 1.
                anchorPage != null -> anchorPage.nextKey?.minus(1)
                else -> null
            }
        }
    }
}
