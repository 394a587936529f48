/*
 * Passes tag requests to an ArtworkTagsDataSource unchanged, except that a null id list in
 * getArtworkTagsByIds is answered with an empty list without reaching the source. Results come
 * back as RxJava Single or Completable values, and grouped lookups keep the type-keyed map shape
 * of their input.
 */
package org.lorbedex.idart.search.data

import io.reactivex.Completable
import io.reactivex.Single
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.search.domain.ArtworkTagType

class ArtworkTagRepository(private val artworkTagsDataSource: ArtworkTagsDataSource) {

    fun initializeArtworkTags(): Completable = artworkTagsDataSource.initializeArtworkTags()

    fun getArtworkTagsByParent(
        type: ArtworkTagType,
        parentId: Int?,
        parentCode: String?
    ): Single<List<ArtworkTag>> =
        artworkTagsDataSource.getArtworkTagsByParent(type, parentId, parentCode)

    /**
     * A null id list yields a Single of an empty list, but a non-null empty list is still passed
     * to the data source.
     */
    fun getArtworkTagsByIds(
        type: ArtworkTagType,
        artworkTagIds: List<Int>?
    ): Single<List<ArtworkTag>> =
        artworkTagIds?.let {
            artworkTagsDataSource.getArtworkTagsByIds(type, it)
        } ?: Single.just(emptyList())


    fun mapToArtworkTagListGroup(
        map: Map<ArtworkTagType, List<Int>?>
    ): Single<Map<ArtworkTagType, List<ArtworkTag>?>> {
        return artworkTagsDataSource.getArtworkTagsListGroupByIds(params = map)
    }

    fun mapToArtworkTagListGroupWithParents(
        map: Map<ArtworkTagType, List<Int>?>
    ): Single<Map<ArtworkTagType, List<ArtworkTag>?>> {
        return artworkTagsDataSource.getArtworkTagsListGroupByIdsWithParents(params = map)
    }

    fun getArtworkTagListGroupWithParents(
        map: Map<ArtworkTagType, List<ArtworkTag>?>
    ): Single<Map<ArtworkTagType, List<ArtworkTag>?>> {
        return artworkTagsDataSource.getArtworkTagsListGroupWithParents(params = map)
    }

}
