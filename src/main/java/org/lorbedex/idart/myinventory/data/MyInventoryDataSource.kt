/*
 * Defines the storage contract for site cards and inventory works of art. Reads return a Single,
 * and writes and deletes return a Completable. Each delete call also receives the image and
 * thumbnail pairs that belong to the record being removed.
 */
package org.lorbedex.idart.myinventory.data

import io.reactivex.Completable
import io.reactivex.Single

interface MyInventoryDataSource {
    fun fetchSiteCardById(siteCardId: Int): Single<SiteCard>
    fun deleteSiteCard(siteCardId: Int, imagesAndThumbnails: List<ImageAndThumbnail>): Completable
    fun fetchSiteCards(): Single<List<SiteCard>>
    fun createSiteCard(siteCard: SiteCard): Completable
    fun editSiteCard(siteCard: SiteCard): Completable
    fun fetchWorksOfArt(): Single<List<MyInventoryWorkOfArt>>
    fun createMyInventoryWorkOfArt(myInventoryWorkOfArt: MyInventoryWorkOfArt): Completable
    fun editMyWOA(myWOA: MyInventoryWorkOfArt):Completable
    fun deleteMyWOA(idMyWOA: Int, imagesAndThumbnails: List<ImageAndThumbnail>): Completable
    fun fetchWorksOfArtById(workOfArtID: Int) : Single<MyInventoryWorkOfArt>
}
