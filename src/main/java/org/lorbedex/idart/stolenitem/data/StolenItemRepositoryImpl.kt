/*
 * Serves stolen works of art from the network service. Listings come from a Paging 3 pager over
 * StolenItemDataSource for the given country. Each listing is bundled with a total-count stream
 * that follows whichever data source the pager created last. Single-item lookups use the country
 * code this class tracks from the location manager, and they map the response through
 * MapperWorkOfArtDetail.
 */
package org.lorbedex.idart.stolenitem.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava2.observable
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import org.lorbedex.idart.app.api.IdArtNetworkService
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.data.WorkOfArtDetail
import org.lorbedex.idart.app.data.mapper.MapperWorkOfArtDetail
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.search.data.PagedListing
import timber.log.Timber

class StolenItemRepositoryImpl(
    private val service: IdArtNetworkService,
    private val locationManager: LocationManager,
    private val appDb: IDArtDataBase
) : StolenItemRepository {

    /**
     * Starts from the current code, then is replaced by each value that countryCodeBehavior emits,
     * upper-cased; only fetchStolenItem reads it.
     */
    private var countryCode: String = locationManager.getCurrentCountryCode()

    companion object {
        const val pageSizeStolenItems = 40
    }

    init {
        locationManager.countryCodeBehavior
            .subscribe({ s ->
                countryCode = s.toUpperCase(Locale.getDefault())
            }, { t ->
                Timber.e(t)
            })
    }

    override fun fetchStolenItems(
        page: Int,
        country: String
    ): Observable<PagedListing<WorkOfArt>> {
        // Holds the newest data source so the count stream can switch to it.
        val dataSources = BehaviorRelay.create<StolenItemDataSource>()
        val observableList =
            Pager(
                PagingConfig(
                    pageSize = pageSizeStolenItems,
                    enablePlaceholders = false,
                    initialLoadSize = pageSizeStolenItems
                ),
                initialKey = null,
                // Each refresh takes a new source, and the total count follows the latest one.
                pagingSourceFactory = { StolenItemDataSource(service, country).also(dataSources::accept) }
            ).observable

        // The count stream in this single emitted listing stays silent until the pager builds its
        // first source, which happens once the paging flow is collected.
        return Observable.just(PagedListing(observableList, dataSources.switchMap { it.totalCount() }))
    }

    override fun fetchStolenItem(id: Int): Single<WorkOfArtDetail> {
        return service.fetchStolenItem(id, countryCode)
            .map {
                MapperWorkOfArtDetail.mapToDomain(
                    it,
                    appDb,
                    locationManager
                )
            }
    }

    override fun fetchImageUrlsForStolenItem(id: Int): Single<List<ImageAndThumbnail>> {
        // Each image URL becomes one ImageAndThumbnail, in the order the server returns them.
        return service.fetchImagesForStolenItem(id).map { it.imageUrls.map { ImageAndThumbnail(it, "") } }
    }
}
