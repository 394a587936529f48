/*
 * Room data access for inventory works of art, spread over a main table, a tag join table, a link
 * table and a work-to-link join table. Writes go through insertMyInventoryWorkOfArt and editMyWOA.
 * Each takes a MyInventoryWorkOfArt, writes the main row first, then uses its id to write one tag
 * row per tag and one link row plus one join row per image. Reads are split: the main row comes
 * from getAll or getWorkOfArtById, tag ids per type come from
 * getMyInventoryWorkOfArtArtworkTagIds, and images come from getImageAndThumbnailLinks. The
 * protected inserts cannot be called from outside, so callers write only through the two
 * transactional methods.
 */
package org.lorbedex.idart.myinventory.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.lorbedex.idart.search.domain.ArtworkTagType

@Dao
abstract class MyInventoryWorkOfArtDao {

    /**
     * Returns only the main rows; no tags or images are attached to them.
     */
    @Query("SELECT * from my_inventory_work_of_art")
    abstract fun getAll(): List<MyInventoryWorkOfArtEntity>

    @Query(
        "SELECT * from my_inventory_work_of_art " +
                "WHERE my_inventory_work_of_art.id=:myInventoryWorkOfArtId"
    )
    /**
     * Looks up a single row by primary key. Its tags and images have to be fetched separately with
     * the tag-id and link queries below.
     */
    abstract fun getWorkOfArtById(myInventoryWorkOfArtId: Int): MyInventoryWorkOfArtEntity

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertMyInventoryWorkOfArtEntity(myWOA: MyInventoryWorkOfArtEntity): Long

    /**
     * Returns one row id per element, in list order, with -1 for any row that IGNORE skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertMyInventoryWorkOfArtArtworkTagEntities(myInventoryWorkOfArtArtworkTag: List<MyInventoryWorkOfArtArtworkTagEntity>): List<Long>

    /**
     * The ids come back in the order the links were passed, which lets the caller build one join
     * row per image from them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertMyInventoryWorkOfArtLinks(links: List<LinkEntity>): List<Long>

    /**
     * The key is the pair (work id, link id), so an identical pair already stored is skipped
     * rather than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertMyInventoryWorkOfArtLinkEntities(myInventoryWorkOfArtLinks: List<MyInventoryWorkOfArtLinkEntity>): List<Long>


    /**
     * Runs as one transaction, so if any insert throws, the main row, tags and links are all
     * rolled back together.
     */
    @Transaction
    open fun insertMyInventoryWorkOfArt(myInventoryWorkOfArt: MyInventoryWorkOfArt): Long {

        // The generated row id becomes the foreign key for every tag and join row below; it is
        // narrowed from Long to Int to fit their Int columns.
        val myWOAId = insertMyInventoryWorkOfArtEntity(
            MyInventoryWorkOfArtEntity(
                id = null,
                title = myInventoryWorkOfArt.title,
                artist = myInventoryWorkOfArt.artist,
                height = myInventoryWorkOfArt.height,
                width = myInventoryWorkOfArt.width,
                weight = myInventoryWorkOfArt.weight,
                depth = myInventoryWorkOfArt.depth,
                diameter = myInventoryWorkOfArt.diameter,
                period = myInventoryWorkOfArt.period,
                markingText = myInventoryWorkOfArt.marking,
                markingLocation = myInventoryWorkOfArt.markingLocation,
                information = myInventoryWorkOfArt.information
            )
        )

        // Artwork Tags
        insertMyInventoryWorkOfArtArtworkTagEntities(
            listOf(myInventoryWorkOfArt.objectType).map {
                // objectType is read without a null check, unlike the tags below, so it always
                // produces exactly one tag row.
                MyInventoryWorkOfArtArtworkTagEntity(
                    id = null,
                    myInventoryWorkOfArtId = myWOAId.toInt(),
                    artworkTagId = it.id,
                    artworkTagType = it.type
                )
            }
        )

        // Wrapping the single nullable tag in a list makes last() return that tag. If the tag or
        // its id is null, no row is written, and the !! below is reached only after this check has
        // seen a non-null id.
        val signaturePositionTags = listOf(myInventoryWorkOfArt.signaturePosition)
        if (signaturePositionTags.last()?.id != null) {
            insertMyInventoryWorkOfArtArtworkTagEntities(
                signaturePositionTags.map { signaturePositionTag ->
                    MyInventoryWorkOfArtArtworkTagEntity(
                        id = null,
                        myInventoryWorkOfArtId = myWOAId.toInt(),
                        artworkTagId = signaturePositionTag?.id!!,
                        artworkTagType = signaturePositionTag.type
                    )
                }
            )
        }

        // Same rule as the signature position: a missing state or state id writes nothing.
        val signatureStateTags = listOf(myInventoryWorkOfArt.signatureState)
        if (signatureStateTags.last()?.id != null) {
            insertMyInventoryWorkOfArtArtworkTagEntities(
                signatureStateTags.map { woaSignatureStateTag ->
                    MyInventoryWorkOfArtArtworkTagEntity(
                        id = null,
                        myInventoryWorkOfArtId = myWOAId.toInt(),
                        artworkTagId = woaSignatureStateTag?.id!!,
                        artworkTagType = woaSignatureStateTag.type
                    )
                }
            )
        }

        // Same rule again for shape: the row is written only when a shape with a non-null id is
        // present.
        val shapeTags = listOf(myInventoryWorkOfArt.shape)
        if (shapeTags.last()?.id != null) {
            insertMyInventoryWorkOfArtArtworkTagEntities(
                shapeTags.map { woaShapeTag ->
                    MyInventoryWorkOfArtArtworkTagEntity(
                        id = null,
                        myInventoryWorkOfArtId = myWOAId.toInt(),
                        artworkTagId = woaShapeTag?.id!!,
                        artworkTagType = woaShapeTag.type
                    )
                }
            )
        }

        // A null list skips the insert, and an empty list inserts nothing. Two materials, for
        // example, give two rows that share the work id but carry their own tag id and type.
        myInventoryWorkOfArt.material?.let { myWoaMaterials ->
            insertMyInventoryWorkOfArtArtworkTagEntities(
                myWoaMaterials.map { myWoaMaterial ->
                    MyInventoryWorkOfArtArtworkTagEntity(
                        id = null,
                        myInventoryWorkOfArtId = myWOAId.toInt(),
                        artworkTagId = myWoaMaterial.id,
                        artworkTagType = myWoaMaterial.type
                    )
                }
            )
        }

        // Medium tags follow the same null and empty handling as materials.
        myInventoryWorkOfArt.medium?.let {
            insertMyInventoryWorkOfArtArtworkTagEntities(
                it.map { myWoaMedium ->
                    MyInventoryWorkOfArtArtworkTagEntity(
                        id = null,
                        myInventoryWorkOfArtId = myWOAId.toInt(),
                        artworkTagId = myWoaMedium.id,
                        artworkTagType = myWoaMedium.type
                    )
                }
            )
        }

        // Description tags follow the same null and empty handling as materials.
        myInventoryWorkOfArt.description?.let {
            insertMyInventoryWorkOfArtArtworkTagEntities(
                it.map { myWoaDescription ->
                    MyInventoryWorkOfArtArtworkTagEntity(
                        id = null,
                        myInventoryWorkOfArtId = myWOAId.toInt(),
                        artworkTagId = myWoaDescription.id,
                        artworkTagType = myWoaDescription.type
                    )
                }
            )
        }

        // Insert Image Links
        val myWOALinks =
            insertMyInventoryWorkOfArtLinks(
                myInventoryWorkOfArt.imagesAndThumbnails.map { imageAndThumbnail ->
                    LinkEntity(
                        id = null,
                        url = imageAndThumbnail.imageUrl,
                        thumbnailUrl = imageAndThumbnail.thumbnailUrl,
                        type = LinkEntity.LinkType.FILE
                    )
                }
            )

        // Each Long link row id is stored as a String in the join table; for example, link ids 7
        // and 8 become the rows (work id, "7") and (work id, "8").
        insertMyInventoryWorkOfArtLinkEntities(
            myWOALinks.map { linkId ->
                MyInventoryWorkOfArtLinkEntity(
                    myInventoryWorkOfArtId = myWOAId.toInt(),
                    linkId = linkId.toString()
                )
            }
        )

        return 0
    }


    /**
     * Rewrites an existing work under its current id in one transaction. If the id is null,
     * nothing is written and 0 is returned.
     */
    @Transaction
    open fun editMyWOA(myInventoryWorkOfArt: MyInventoryWorkOfArt): Long {

        // The id decides which stored row is replaced; a work that was never saved has no id here.
        val myWOAId = myInventoryWorkOfArt.id
        // This method deletes only from my_inventory_work_of_art; it issues no delete against the
        // tag, link or join tables.
        if (myWOAId != null) {

            // Replace the stored work of art, keeping its id
            deleteMyWOA(myWOAId)

            // Without the delete above, this insert would hit the existing primary key and IGNORE
            // would skip it. Reusing the id keeps rows that point at the work valid.
            insertMyInventoryWorkOfArtEntity(
                MyInventoryWorkOfArtEntity(
                    id = myWOAId,
                    title = myInventoryWorkOfArt.title,
                    artist = myInventoryWorkOfArt.artist,
                    height = myInventoryWorkOfArt.height,
                    width = myInventoryWorkOfArt.width,
                    weight = myInventoryWorkOfArt.weight,
                    depth = myInventoryWorkOfArt.depth,
                    diameter = myInventoryWorkOfArt.diameter,
                    period = myInventoryWorkOfArt.period,
                    markingText = myInventoryWorkOfArt.marking,
                    markingLocation = myInventoryWorkOfArt.markingLocation,
                    information = myInventoryWorkOfArt.information
                )
            )

            // Artwork Tags
            insertMyInventoryWorkOfArtArtworkTagEntities(
                listOf(myInventoryWorkOfArt.objectType).map {
                    // myWOAId is already an Int here, so unlike the insert path no conversion is
                    // needed.
                    MyInventoryWorkOfArtArtworkTagEntity(
                        id = null,
                        myInventoryWorkOfArtId = myWOAId,
                        artworkTagId = it.id,
                        artworkTagType = it.type
                    )
                }
            )

            // Signature position, state and shape keep the same null checks as in
            // insertMyInventoryWorkOfArt.
            val signaturePositionTags = listOf(myInventoryWorkOfArt.signaturePosition)
            if (signaturePositionTags.last()?.id != null) {
                insertMyInventoryWorkOfArtArtworkTagEntities(
                    signaturePositionTags.map { signaturePositionTag ->
                        MyInventoryWorkOfArtArtworkTagEntity(
                            id = null,
                            myInventoryWorkOfArtId = myWOAId,
                            artworkTagId = signaturePositionTag?.id!!,
                            artworkTagType = signaturePositionTag.type
                        )
                    }
                )
            }

            val signatureStateTags = listOf(myInventoryWorkOfArt.signatureState)
            if (signatureStateTags.last()?.id != null) {
                insertMyInventoryWorkOfArtArtworkTagEntities(
                    signatureStateTags.map { woaSignatureStateTag ->
                        MyInventoryWorkOfArtArtworkTagEntity(
                            id = null,
                            myInventoryWorkOfArtId = myWOAId,
                            artworkTagId = woaSignatureStateTag?.id!!,
                            artworkTagType = woaSignatureStateTag.type
                        )
                    }
                )
            }

            val shapeTags = listOf(myInventoryWorkOfArt.shape)
            if (shapeTags.last()?.id != null) {
                insertMyInventoryWorkOfArtArtworkTagEntities(
                    shapeTags.map { woaShapeTag ->
                        MyInventoryWorkOfArtArtworkTagEntity(
                            id = null,
                            myInventoryWorkOfArtId = myWOAId,
                            artworkTagId = woaShapeTag?.id!!,
                            artworkTagType = woaShapeTag.type
                        )
                    }
                )
            }

            // Materials, media and descriptions are re-added from the edited object using the same
            // null and empty handling as on insert.
            myInventoryWorkOfArt.material?.let { myWoaMaterials ->
                insertMyInventoryWorkOfArtArtworkTagEntities(
                    myWoaMaterials.map { myWoaMaterial ->

                        MyInventoryWorkOfArtArtworkTagEntity(
                            id = null,
                            myInventoryWorkOfArtId = myWOAId,
                            artworkTagId = myWoaMaterial.id,
                            artworkTagType = myWoaMaterial.type
                        )
                    }
                )
            }

            myInventoryWorkOfArt.medium?.let {
                insertMyInventoryWorkOfArtArtworkTagEntities(
                    it.map { myWoaMedium ->
                        MyInventoryWorkOfArtArtworkTagEntity(
                            id = null,
                            myInventoryWorkOfArtId = myWOAId,
                            artworkTagId = myWoaMedium.id,
                            artworkTagType = myWoaMedium.type
                        )
                    }
                )
            }

            myInventoryWorkOfArt.description?.let {
                insertMyInventoryWorkOfArtArtworkTagEntities(
                    it.map { myWoaDescription ->
                        MyInventoryWorkOfArtArtworkTagEntity(
                            id = null,
                            myInventoryWorkOfArtId = myWOAId,
                            artworkTagId = myWoaDescription.id,
                            artworkTagType = myWoaDescription.type
                        )
                    }
                )
            }

            // Insert Image Links
            val myWOALinks =
                insertMyInventoryWorkOfArtLinks(
                    myInventoryWorkOfArt.imagesAndThumbnails.map { imageAndThumbnail ->
                        LinkEntity(
                            id = null,
                            url = imageAndThumbnail.imageUrl,
                            thumbnailUrl = imageAndThumbnail.thumbnailUrl,
                            type = LinkEntity.LinkType.FILE
                        )
                    }
                )

            // Every edit inserts fresh link rows with new ids, so these join rows always pair the
            // work with the newly written links.
            insertMyInventoryWorkOfArtLinkEntities(
                myWOALinks.map { linkId ->
                    MyInventoryWorkOfArtLinkEntity(
                        myInventoryWorkOfArtId = myWOAId,
                        linkId = linkId.toString()
                    )
                }
            )

        }


        return 0
    }

    /**
     * Filters the tag join table on both the work and the tag type, so a single call returns one
     * category, for example all material tag ids.
     */
    @Query(
        "SELECT artworkTagId from my_inventory_work_of_art_artwork_tag " +
                "WHERE my_inventory_work_of_art_artwork_tag.myInventoryWorkOfArtId=:myInventoryWorkOfArtId " +
                "AND my_inventory_work_of_art_artwork_tag.artworkTagType=:type"
    )
    /**
     * Returns one id per matching join row, in whatever order SQLite yields them.
     */
    abstract fun getMyInventoryWorkOfArtArtworkTagIds(
        myInventoryWorkOfArtId: Int,
        type: ArtworkTagType
    ): List<Int>


    /**
     * Removes only the main row with this id and is also the first step of editMyWOA.
     */
    @Query("DELETE FROM my_inventory_work_of_art WHERE id=:idMyWOA")
    abstract fun deleteMyWOA(idMyWOA: Int)

    /**
     * The inner join drops join rows whose link row is missing, and link.url is aliased to
     * imageUrl to fill that field of ImageAndThumbnail.
     */
    @Query(
        "SELECT link.id, link.url AS imageUrl, link.thumbnailUrl FROM my_inventory_work_of_art_link " +
                "INNER JOIN link ON link.id=my_inventory_work_of_art_link.linkId " +
                "WHERE my_inventory_work_of_art_link.myInventoryWorkOfArtId=:myInventoryWorkOfArtId"
    )
    abstract fun getImageAndThumbnailLinks(myInventoryWorkOfArtId: Int): List<ImageAndThumbnail>
}
