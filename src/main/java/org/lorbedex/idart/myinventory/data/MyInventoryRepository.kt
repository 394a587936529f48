/*
 * Gives callers one entry point to site cards and inventory works of art by passing each call
 * straight to the injected MyInventoryDataSource. No method here caches, maps, retries or switches
 * threads. So each returned Single or Completable comes directly from the data source, along with
 * its errors and scheduling.
 */
package org.lorbedex.idart.myinventory.data

import io.reactivex.Completable
import io.reactivex.Single

class MyInventoryRepository(
    private val dataSource: MyInventoryDataSource
) {
    fun fetchWorksOfArt(): Single<List<MyInventoryWorkOfArt>> {
        return dataSource.fetchWorksOfArt()
    }

    fun fetchSiteCardById(siteCardId: Int): Single<SiteCard> {
        return dataSource.fetchSiteCardById(siteCardId)
    }

    fun deleteSiteCard(siteCardId: Int, imagesAndThumbnails: List<ImageAndThumbnail>): Completable {
        return dataSource.deleteSiteCard(siteCardId, imagesAndThumbnails)
    }

    fun fetchSiteCards(): Single<List<SiteCard>> {
        return dataSource.fetchSiteCards()
    }

    fun createSiteCard(siteCard: SiteCard): Completable {
        return dataSource.createSiteCard(siteCard)
    }

    fun editSiteCard(siteCard: SiteCard): Completable {
        return dataSource.editSiteCard(siteCard)
    }

    fun createMyInventoryWorkOfArt(myInventoryWorkOfArt: MyInventoryWorkOfArt): Completable {
        return dataSource.createMyInventoryWorkOfArt(myInventoryWorkOfArt)
    }

    /**
     * This method has a different name from the data source call it forwards to, editMyWOA. The
     * argument and the result pass through unchanged.
     */
    fun editMyInventoryWorkOfArt(myWOA: MyInventoryWorkOfArt): Completable {
        return dataSource.editMyWOA(myWOA)
    }

    fun deleteMyWOA(idMyWOA:Int, imagesAndThumbnails: List<ImageAndThumbnail>): Completable {
        return dataSource.deleteMyWOA(idMyWOA, imagesAndThumbnails)
    }

    fun fetchWorksOfArtById(workOfArtID: Int): Single<MyInventoryWorkOfArt> {
        return dataSource.fetchWorksOfArtById(workOfArtID)
    }
}
