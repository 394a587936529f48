/*
 * Declares the tag-lookup contract: seeding, browsing by parent id or code, lookup by ids, and
 * grouped lookups keyed by ArtworkTagType.
 */
package org.lorbedex.idart.search.data

import io.reactivex.Completable
import io.reactivex.Single
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.search.domain.ArtworkTagType

interface ArtworkTagsDataSource {

    fun initializeArtworkTags(): Completable

    fun getArtworkTagsByParent(
        type: ArtworkTagType,
        parentId: Int?,
        parentCode: String?
    ): Single<List<ArtworkTag>>

    fun getArtworkTagsByIds(
        type: ArtworkTagType,
        artworkTagIds: List<Int>
    ): Single<List<ArtworkTag>>


    /**
     * Grouped lookups take one nullable id list per type and return one nullable tag list per
     * type, keyed the same way.
     */
    fun getArtworkTagsListGroupByIds(
        params: Map<ArtworkTagType, List<Int>?>
    ): Single<Map<ArtworkTagType, List<ArtworkTag>?>>

    fun getArtworkTagsListGroupByIdsWithParents(
        params: Map<ArtworkTagType, List<Int>?>
    ): Single<Map<ArtworkTagType, List<ArtworkTag>?>>


    fun getArtworkTagsListGroupWithParents(
        params: Map<ArtworkTagType, List<ArtworkTag>?>
    ): Single<Map<ArtworkTagType, List<ArtworkTag>?>>

}
