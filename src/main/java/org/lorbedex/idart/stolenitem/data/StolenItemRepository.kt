/*
 * Declares reads of stolen works of art: a paged listing per country, one item's detail by id, and
 * an item's image links, each as an Rx stream.
 */
package org.lorbedex.idart.stolenitem.data

import io.reactivex.Observable
import io.reactivex.Single
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.data.WorkOfArtDetail
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.search.data.PagedListing

interface StolenItemRepository {

    fun fetchStolenItems(
        page: Int = 1,
        country: String
    ): Observable<PagedListing<WorkOfArt>>


    fun fetchStolenItem(id: Int): Single<WorkOfArtDetail>

    fun fetchImageUrlsForStolenItem(id: Int): Single<List<ImageAndThumbnail>>
}
