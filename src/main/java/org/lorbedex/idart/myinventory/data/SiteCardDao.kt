/*
 * Reads and writes site cards across several tables: the card row goes in site_card, tag rows in
 * site_card_artwork_tag, and images as link rows joined through site_card_link. insertSiteCard
 * saves the card first to get its generated id, then the tags from both lists, then the links and
 * their join rows. editSiteCard deletes the card row and writes everything again under the same
 * id, or inserts a new card when the id is null. Reads return the pieces separately: the entity,
 * the tag ids of one type, and the image links.
 */
package org.lorbedex.idart.myinventory.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import org.lorbedex.idart.search.domain.ArtworkTagType

@Dao
abstract class SiteCardDao {
    @Query("SELECT * FROM site_card WHERE id = :siteCardId")
    abstract fun getSiteCardById(siteCardId: Int): SiteCardEntity

    @Query("SELECT * FROM site_card")
    abstract fun getAll(): List<SiteCardEntity>

    @Query(
        "SELECT artworkTagId FROM site_card_artwork_tag WHERE " +
                "artworkTagType = :type AND siteCardId = :siteCardId"
    )
    /**
     * Both tag lists of a card are written to the same table, so this type filter is what picks
     * out one subset when reading.
     */
    abstract fun getSiteCardArtworkTagIds(siteCardId: Int, type: ArtworkTagType): List<Int>

    /**
     * link.url is renamed imageUrl so the columns match the ImageAndThumbnail fields, and a card
     * with no join rows gives an empty list.
     */
    @Query(
        """
        SELECT link.url AS imageUrl, link.thumbnailUrl FROM site_card_link 
        INNER JOIN link ON link.id = site_card_link.linkId
        WHERE site_card_link.siteCardId = :siteCardId
        """
    )
    abstract fun getImageAndThumbnailLinks(
        siteCardId: Int
    ): List<ImageAndThumbnail>

    @Insert
    protected abstract fun insertSiteCardEntity(siteCard: SiteCardEntity): Long

    @Insert
    protected abstract fun insertSiteCardArtworkTagEntities(
        siteCardArtworkTags: List<SiteCardArtworkTagEntity>
    ): List<Long>

    @Insert
    protected abstract fun insertSiteCardLinks(
        links: List<LinkEntity>
    ): List<Long>

    @Insert
    protected abstract fun insertSiteCardLinkEntities(
        siteCardLinks: List<SiteCardLinkEntity>
    ): List<Long>

    @Query("DELETE FROM site_card WHERE id = :siteCardId")
    abstract fun deleteSiteCard(siteCardId: Int)

    @Transaction
    open fun insertSiteCard(siteCard: SiteCard): Long {
        // The card is inserted first because its returned row id, converted with toInt, is the
        // siteCardId that every tag and link row below needs.
        val siteCardEntity = insertSiteCardEntity(
            SiteCardEntity(
                id = null,
                name = siteCard.name,
                location = siteCard.location,
                coordinate = siteCard.coordinate,
                observationDate = siteCard.observationDate,
                eventDate = siteCard.eventDate,
                cause = siteCard.cause,
                observations = siteCard.observations,
                additionalInfo = siteCard.additionalInfo
            )
        )

        // listOfNotNull drops a null tag list, but an empty list still reaches the insert, which
        // then has nothing to write.
        listOfNotNull(
            siteCard.generalCondition,
            siteCard.impact
        )
            .forEach { tags ->
                val siteCardArtworkTags = tags.map {
                    SiteCardArtworkTagEntity(
                        id = null,
                        siteCardId = siteCardEntity.toInt(),
                        artworkTagId = it.id,
                        artworkTagType = it.type
                    )
                }

                insertSiteCardArtworkTagEntities(siteCardArtworkTags)
            }

        val links = siteCard.imagesAndThumbnails.map {
            LinkEntity(
                id = null,
                url = it.imageUrl,
                thumbnailUrl = it.thumbnailUrl,
                type = LinkEntity.LinkType.FILE
            )
        }

        // Room returns the generated ids in list order, so each id pairs with the image it was
        // built from.
        val linksIds = insertSiteCardLinks(links)

        val siteCardLinks = linksIds.map {
            SiteCardLinkEntity(
                siteCardId = siteCardEntity.toInt(),
                linkId = it.toInt()
            )
        }

        insertSiteCardLinkEntities(siteCardLinks)

        return 0L
    }

    @Transaction
    open fun editSiteCard(siteCard: SiteCard): Long {
        // With an id, the card is replaced but keeps its id. Without one, control skips this
        // branch and reaches insertSiteCard, so an unsaved card gets a new row.
        if (siteCard.id != null) {
            val id = siteCard.id

            // The old row is deleted first because inserting the same id while it exists would
            // break the primary key under the default abort strategy, and @Transaction keeps the
            // delete and the re-insert together.
            deleteSiteCard(id)

            insertSiteCardEntity(
                SiteCardEntity(
                    id = siteCard.id,
                    name = siteCard.name,
                    location = siteCard.location,
                    coordinate = siteCard.coordinate,
                    observationDate = siteCard.observationDate,
                    eventDate = siteCard.eventDate,
                    cause = siteCard.cause,
                    observations = siteCard.observations,
                    additionalInfo = siteCard.additionalInfo
                )
            )

            listOfNotNull(
                siteCard.generalCondition,
                siteCard.impact
            ).forEach { tags ->
                val siteCardArtworkTags = tags.map {
                    SiteCardArtworkTagEntity(
                        id = null,
                        siteCardId = id,
                        artworkTagId = it.id,
                        artworkTagType = it.type
                    )
                }

                insertSiteCardArtworkTagEntities(siteCardArtworkTags)
            }

            val links = siteCard.imagesAndThumbnails.map {
                LinkEntity(
                    id = null,
                    url = it.imageUrl,
                    thumbnailUrl = it.thumbnailUrl,
                    type = LinkEntity.LinkType.FILE
                )
            }

            // Each edit inserts fresh link rows for every image and does not reuse the existing
            // ones.
            val linksIds = insertSiteCardLinks(links)

            val siteCardLinks = linksIds.map {
                SiteCardLinkEntity(
                    siteCardId = id,
                    linkId = it.toInt()
                )
            }

            val siteCardLinksIds = insertSiteCardLinkEntities(siteCardLinks)

            if (siteCardLinksIds != null) {
                return 0L
            }
        }

        insertSiteCard(siteCard)

        return 0L
    }
}
