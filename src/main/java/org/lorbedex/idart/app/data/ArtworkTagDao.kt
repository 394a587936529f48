/*
 * Room data access for artwork tags and their translations, where rows are keyed by tag id plus
 * type. The concrete fetch methods first query tag rows, then load each tag's translations with
 * one query per tag and pair them. insertArtworkTags writes each tag row followed by its
 * translations, and conflicting rows are skipped by the IGNORE strategy.
 */
package org.lorbedex.idart.app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import org.lorbedex.idart.app.data.entity.ArtworkTagEntity
import org.lorbedex.idart.app.data.entity.ArtworkTagEntityWithTranslations
import org.lorbedex.idart.app.data.entity.TranslationEntity
import org.lorbedex.idart.search.domain.ArtworkTagType

import timber.log.Timber

@Dao
abstract class ArtworkTagDao {
    /**
     * Runs one translation query per matched tag, so n tags cost n + 1 queries. Ids with no row of
     * this type are simply absent from the result, and the result order is not tied to the order
     * of artworkTagIds.
     */
    fun fetchWithTranslationsByIds(
        type: ArtworkTagType,
        artworkTagIds: List<Int>
    ): List<ArtworkTagEntityWithTranslations> {
        return findByIds(type, artworkTagIds)
                .map { artworkTagEntity ->
                    val translations = fetchTranslations(type, artworkTagEntity.id)
                    ArtworkTagEntityWithTranslations(artworkTagEntity, translations)
                }
    }

    /**
     * Returns null when no tag of this type has the code; otherwise it returns the first match,
     * because of LIMIT 1, together with its translations.
     */
    fun fetchWithTranslationsByInternationalCode(
        type: ArtworkTagType,
        artworkTagCode: String
    ): ArtworkTagEntityWithTranslations? {
        val artworkTag = findByCodes(type, artworkTagCode)

        if (artworkTag != null) {
            val translations = fetchTranslations(type, artworkTag.id)
            return ArtworkTagEntityWithTranslations(artworkTag, translations)
        }

        return null
    }

    /**
     * Rows are inserted one at a time. If an insert throws, the rows already written stay, and the
     * Throwable is only logged. The method returns 0 on both paths.
     */
    open fun insertArtworkTags(tags: List<ArtworkTag>): Long {
        try {
            tags.forEach {
                insert(
                        ArtworkTagEntity(
                                it.id,
                                it.type,
                                it.parentId,
                                it.labelId,
                                it.familyCode,
                                it.internationalCode
                        )
                )
                // Each translation row stores the owning tag's id and type, which is the pair
                // fetchTranslations filters on.
                it.translations.forEach { translation ->
                    insert(
                            TranslationEntity(
                                    translation.id,
                                    translation.description,
                                    translation.upDescription,
                                    it.id,
                                    it.type
                            )
                    )
                }
            }
            return 0
        } catch (exception: Throwable) {
            Timber.e(exception)
        }

        return 0
    }

    @Query(
        "SELECT * FROM artwork_tag " +
                "WHERE type = :artworkTagType AND internationalCode = :artworkTagCode LIMIT 1"
    )
    @Transaction
    protected abstract fun findByCodes(
        artworkTagType: ArtworkTagType,
        artworkTagCode: String
    ): ArtworkTagEntity?


    @Query(
        "SELECT * FROM artwork_tag " +
                "WHERE type = :artworkTagType AND id IN (:artworkTagIds)"
    )
    @Transaction
    protected abstract fun findByIds(
        artworkTagType: ArtworkTagType,
        artworkTagIds: List<Int>
    ): List<ArtworkTagEntity>


    @Query(
        "SELECT * FROM translation " +
                "WHERE artworkTagType = :artworkTagType AND artworkTagId = :artworkTagId"
    )
    protected abstract fun fetchTranslations(
        artworkTagType: ArtworkTagType,
        artworkTagId: Int
    ): List<TranslationEntity>

    @Query("SELECT COUNT(*) FROM artwork_tag")
    @Transaction
    abstract fun fetchArtworkTagsCount(): Int

    /**
     * With IGNORE, a tag whose key already exists is left unchanged, and SQLite reports -1 as the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(artworkTagEntity: ArtworkTagEntity): Long

    /**
     * Yields at most one tag of the given type that has no parent, wrapped in a list.
     */
    @Query("SELECT * FROM artwork_tag WHERE type = :artworkTagType AND parentId IS NULL LIMIT 1")
    protected abstract fun getRootOfType(artworkTagType: ArtworkTagType): List<ArtworkTagEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(translation: TranslationEntity): Long
}
