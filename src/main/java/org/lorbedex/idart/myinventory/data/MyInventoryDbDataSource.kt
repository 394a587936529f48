/*
 * Reads inventory works of art and site cards from the app database and turns each row into a
 * domain object, together with its linked artwork tags and image links; it also inserts, edits and
 * deletes those rows. Every read follows the same path. It loads the row or rows, then for each
 * tag type asks the owning DAO for tag ids and resolves them through the artwork tag DAO into tags
 * with translations. Each tag is converted to an ArtworkTag with the shared translation mapper,
 * and the code finally reads image links and calls the domain constructor. Only the single
 * work-of-art read also climbs each tag's parent chain, using the recursive parent lookup. All
 * database work runs synchronously inside each method before the Single or Completable is built,
 * so subscribeOn on the returned value does not move that work to another thread.
 */
package org.lorbedex.idart.myinventory.data

import io.reactivex.Completable
import io.reactivex.Single
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.search.data.TranslationEntityToTranslationMapper
import org.lorbedex.idart.search.domain.ArtworkTagType

/**
 * The database handle is the only constructor argument, and apart from the mapper below the class
 * keeps no state between calls, so methods can be called in any order.
 */
class MyInventoryDbDataSource(private val appDb: IDArtDataBase) : MyInventoryDataSource {

    /**
     * One mapper instance is reused by every conversion in the class. It is invoked as a function
     * on each translation entity, and the mapped results become the translation list stored in the
     * seventh ArtworkTag argument.
     */
    private val tMapper = TranslationEntityToTranslationMapper()

    /**
     * Builds the list view of the inventory, with all queries made up front. Each work of art
     * costs seven tag-id queries, seven tag queries and one image query, so 10 works of art mean 1
     * + 10 × 15 = 151 DAO calls before Single.just wraps the result. Any exception from a DAO call
     * or from first() below is thrown straight out of this method, not delivered through the
     * Single's error path.
     */
    override fun fetchWorksOfArt(): Single<List<MyInventoryWorkOfArt>> {
        // Filled in the order getAll returns rows; no sorting or filtering happens here.
        val myInventoryWorksOfArt = mutableListOf<MyInventoryWorkOfArt>()

        // The id!! on the first tag-id query throws NullPointerException for a row without an id,
        // before any tag of that row is read.
        for (myInventoryWOAEntity in appDb.myInventoryWorkOfArtDao().getAll()) {
            /* Object Type Tag */

            val objectTypeTagIds =
                appDb.myInventoryWorkOfArtDao()
                    .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWOAEntity.id!!,
                        ArtworkTagType.OBJECT_TYPE)
            // The ids from the previous query are resolved into tag rows with translations. If
            // nothing comes back, objectTypeTag stays empty and objectTypeTag.first() further down
            // throws NoSuchElementException, so every listed work of art needs at least one
            // object-type tag.
            val objectTypeTagEntities =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.OBJECT_TYPE, objectTypeTagIds)
            // Every returned object-type row is converted, but the result keeps only the first
            // one.
            val objectTypeTag = mutableListOf<ArtworkTag>()
            for (objectTypeTagEntity in objectTypeTagEntities) {
                // Both trailing lists stay empty in the list view, because no parent chain is
                // loaded here; fetchWorksOfArtById fills the last one with the tag's ancestors
                // instead.
                val artworkTag = ArtworkTag(
                    objectTypeTagEntity.artworkTagEntity.id,
                    objectTypeTagEntity.artworkTagEntity.type,
                    objectTypeTagEntity.artworkTagEntity.parentId,
                    objectTypeTagEntity.artworkTagEntity.labelId,
                    objectTypeTagEntity.artworkTagEntity.familyCode,
                    objectTypeTagEntity.artworkTagEntity.internationalCode,
                    objectTypeTagEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )

                objectTypeTag.add(artworkTag)
            }





            /* Medium Tag */

            val mediumTagsIds =
                appDb.myInventoryWorkOfArtDao()
                    .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWOAEntity.id,
                        ArtworkTagType.MEDIUM)
            // Medium, material and description keep every returned tag as a list, in the order the
            // DAO returns them. An empty id list simply yields an empty list and never an
            // exception.
            val mediumEntityData =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.MEDIUM, mediumTagsIds)
            val tMedium = mutableListOf<ArtworkTag>()
            for (mediumTEntity in mediumEntityData) {
                val artworkTag = ArtworkTag(
                    mediumTEntity.artworkTagEntity.id,
                    mediumTEntity.artworkTagEntity.type,
                    mediumTEntity.artworkTagEntity.parentId,
                    mediumTEntity.artworkTagEntity.labelId,
                    mediumTEntity.artworkTagEntity.familyCode,
                    mediumTEntity.artworkTagEntity.internationalCode,
                    mediumTEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )

                tMedium.add(artworkTag)
            }




            /* Material Tag */

            val materialTagsIds =
                appDb.myInventoryWorkOfArtDao()
                    .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWOAEntity.id,
                        ArtworkTagType.MATERIAL)
            // Same conversion as medium; the material list is passed whole to the constructor.
            val materialEntityData =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.MATERIAL, materialTagsIds)
            val tMaterial = mutableListOf<ArtworkTag>()
            for (materialTEntity in materialEntityData) {
                val artworkTag = ArtworkTag(
                    materialTEntity.artworkTagEntity.id,
                    materialTEntity.artworkTagEntity.type,
                    materialTEntity.artworkTagEntity.parentId,
                    materialTEntity.artworkTagEntity.labelId,
                    materialTEntity.artworkTagEntity.familyCode,
                    materialTEntity.artworkTagEntity.internationalCode,
                    materialTEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )

                tMaterial.add(artworkTag)
            }


            /* Description Tags */

            val descriptionTagsIds =
                appDb.myInventoryWorkOfArtDao()
                    .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWOAEntity.id,
                        ArtworkTagType.DESCRIPTION)
            // Description tags follow the same rule: all rows are kept, and zero rows give an
            // empty list.
            val descriptionEntityData =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.DESCRIPTION, descriptionTagsIds)
            val tDescription = mutableListOf<ArtworkTag>()
            for (descriptionTEntity in descriptionEntityData) {
                val artworkTag = ArtworkTag(
                    descriptionTEntity.artworkTagEntity.id,
                    descriptionTEntity.artworkTagEntity.type,
                    descriptionTEntity.artworkTagEntity.parentId,
                    descriptionTEntity.artworkTagEntity.labelId,
                    descriptionTEntity.artworkTagEntity.familyCode,
                    descriptionTEntity.artworkTagEntity.internationalCode,
                    descriptionTEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )
                tDescription.add(artworkTag)
            }


            /* Shape Tag */

            val shapeTagIds =
                appDb.myInventoryWorkOfArtDao()
                    .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWOAEntity.id,
                        ArtworkTagType.SHAPE)
            // Shape is later reduced to one tag with firstOrNull, so zero rows give a null shape
            // rather than an exception, and any rows after the first are dropped.
            val shapeEntityData =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.SHAPE, shapeTagIds)
            val tShape = mutableListOf<ArtworkTag>()
            for (shapeTEntity in shapeEntityData) {
                val artworkTag = ArtworkTag(
                    shapeTEntity.artworkTagEntity.id,
                    shapeTEntity.artworkTagEntity.type,
                    shapeTEntity.artworkTagEntity.parentId,
                    shapeTEntity.artworkTagEntity.labelId,
                    shapeTEntity.artworkTagEntity.familyCode,
                    shapeTEntity.artworkTagEntity.internationalCode,
                    shapeTEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )
                tShape.add(artworkTag)
            }


            /* State Signature Tag */
            val stateSignatureIds =
                appDb.myInventoryWorkOfArtDao()
                    .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWOAEntity.id,
                        ArtworkTagType.STATE_SIGNATURE)
            // State signature is handled like shape: all rows are converted, only the first
            // reaches the result, and none gives null.
            val stateSignatureArtworkTAgsEntities =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.STATE_SIGNATURE, stateSignatureIds)
            val stateSignatureArtworkTag = mutableListOf<ArtworkTag>()
            for (stateSignatureTagEntity in stateSignatureArtworkTAgsEntities) {
                val stateSignatureArtTag = ArtworkTag(
                    stateSignatureTagEntity.artworkTagEntity.id,
                    stateSignatureTagEntity.artworkTagEntity.type,
                    stateSignatureTagEntity.artworkTagEntity.parentId,
                    stateSignatureTagEntity.artworkTagEntity.labelId,
                    stateSignatureTagEntity.artworkTagEntity.familyCode,
                    stateSignatureTagEntity.artworkTagEntity.internationalCode,
                    stateSignatureTagEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )
                stateSignatureArtworkTag.add(stateSignatureArtTag)
            }

            /* Location Signature Tag */
            val locationSignatureIds =
                appDb.myInventoryWorkOfArtDao()
                .getMyInventoryWorkOfArtArtworkTagIds(
                    myInventoryWOAEntity.id,
                    ArtworkTagType.LOCATION_SIGNATURE
                )
            // Location signature is also reduced with firstOrNull, so a work of art without one
            // still builds.
            val locationSignatureArtworkTAgsEntities =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.LOCATION_SIGNATURE, locationSignatureIds)
            val locationSignatureArtworkTag = mutableListOf<ArtworkTag>()
            for (locationSignatureTagEntity in locationSignatureArtworkTAgsEntities) {
                val locationSignatureArtTag = ArtworkTag(
                    locationSignatureTagEntity.artworkTagEntity.id,
                    locationSignatureTagEntity.artworkTagEntity.type,
                    locationSignatureTagEntity.artworkTagEntity.parentId,
                    locationSignatureTagEntity.artworkTagEntity.labelId,
                    locationSignatureTagEntity.artworkTagEntity.familyCode,
                    locationSignatureTagEntity.artworkTagEntity.internationalCode,
                    locationSignatureTagEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )
                locationSignatureArtworkTag.add(locationSignatureArtTag)
            }

            // Image links are read after all tags. The constructor that follows takes the object
            // type with first(), which throws on an empty list, and takes shape and both
            // signatures with firstOrNull(). Unlike the single-item read, no information value is
            // passed, so list items get whatever the constructor uses when that argument is
            // omitted.
            val imagePath = appDb.myInventoryWorkOfArtDao()
                .getImageAndThumbnailLinks(myInventoryWOAEntity.id)

            /* Building - Final  Object */
            val myInventoryWorkOfArtItem = MyInventoryWorkOfArt(
                myInventoryWOAEntity.id,
                myInventoryWOAEntity.title,
                myInventoryWOAEntity.artist,
                imagePath,
                objectTypeTag.first(),
                tMedium,
                tMaterial,
                tDescription,
                myInventoryWOAEntity.period,
                tShape.firstOrNull(),
                myInventoryWOAEntity.height,
                myInventoryWOAEntity.width,
                myInventoryWOAEntity.weight,
                myInventoryWOAEntity.depth,
                myInventoryWOAEntity.diameter,
                stateSignatureArtworkTag.firstOrNull(),
                locationSignatureArtworkTag.firstOrNull(),
                myInventoryWOAEntity.markingText,
                myInventoryWOAEntity.markingLocation
            )
            myInventoryWorksOfArt.add(myInventoryWorkOfArtItem)
        }


        // Single.just wraps the finished list, so subscribing runs no further query and every
        // subscriber receives this same list instance.
        return Single.just(myInventoryWorksOfArt)
    }


    /* Walks up the tag hierarchy, adding each parent to parentsList until a tag has no parent. */
    private fun fetchArtworkTagParents(
        parentId: Int?, parentType: ArtworkTagType,
        parentsList: MutableList<ArtworkTag>
    ): List<ArtworkTag> {

        // The recursion ends only when a tag's parentId is null, so the stored parent chain must
        // terminate, and each level costs one query. For example, tag C with parent B, B with
        // parent A and A with no parent: a call with C's parentId returns [B, A] after two
        // queries, nearest ancestor first.
        if (parentId != null) {

            // The first lookup uses the child's own type, so the parent must be stored under that
            // same type. If the query returns no row, parentTags.first() below throws
            // NoSuchElementException.
            val parentTagEntities =
                appDb.artworkTagDao().fetchWithTranslationsByIds(parentType, listOf(parentId))
            val parentTags = mutableListOf<ArtworkTag>()
            for (artworkTagEntity in parentTagEntities) {
                // Ancestors are built with both lists empty, so a tag in the returned chain
                // carries no chain of its own.
                val artworkTag = ArtworkTag(
                    artworkTagEntity.artworkTagEntity.id,
                    artworkTagEntity.artworkTagEntity.type,
                    artworkTagEntity.artworkTagEntity.parentId,
                    artworkTagEntity.artworkTagEntity.labelId,
                    artworkTagEntity.artworkTagEntity.familyCode,
                    artworkTagEntity.artworkTagEntity.internationalCode,
                    artworkTagEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )

                parentTags.add(artworkTag)

            }

            // If the query returns more than one row for the id, only the first is recorded as the
            // parent.
            parentsList.add(parentTags.first())
            // The next level looks up the parent's own stored type, not the original child's, so
            // only the first step is tied to the child's type. The same parentsList is passed down
            // and finally returned, which means the caller gets back the very list it passed in,
            // filled in place.
            return fetchArtworkTagParents(
                parentTags.first().parentId, parentTags.first().type,
                parentsList
            )
        } else {
            // A null parentId on the first call returns the caller's list unchanged (empty in
            // every call in this class), which is the normal result for top-level tags.
            return parentsList
        }
    }

    /**
     * Detail read for one work of art. It runs the same seven tag queries as fetchWorksOfArt and
     * also resolves every tag's ancestors, which adds one query per ancestor level per tag. It
     * also passes the information field that the list read leaves out.
     */
    override fun fetchWorksOfArtById(workOfArtID: Int): Single<MyInventoryWorkOfArt> {
        // The id!! below throws NullPointerException when the loaded row has no id, before any tag
        // query runs.
        val myInventoryWorkOfArtItem= appDb.myInventoryWorkOfArtDao().getWorkOfArtById(workOfArtID)

        /* Object Type Tag */

        val objectTypeTagIds =
            appDb.myInventoryWorkOfArtDao()
                .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWorkOfArtItem.id!!,
                    ArtworkTagType.OBJECT_TYPE)
        // As in the list read, zero object-type rows make objectTypeTag.first() further down throw
        // NoSuchElementException.
        val objectTypeTagEntities =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.OBJECT_TYPE, objectTypeTagIds)
        val objectTypeTag = mutableListOf<ArtworkTag>()
        for (objectTypeTagEntity in objectTypeTagEntities) {
            // The last argument is filled with this tag's ancestors, nearest first, found by
            // walking parentId from the tag's own type. A fresh list is passed for each tag so the
            // chains of different tags never mix. The other list stays empty.
            val artworkTag = ArtworkTag(
                objectTypeTagEntity.artworkTagEntity.id,
                objectTypeTagEntity.artworkTagEntity.type,
                objectTypeTagEntity.artworkTagEntity.parentId,
                objectTypeTagEntity.artworkTagEntity.labelId,
                objectTypeTagEntity.artworkTagEntity.familyCode,
                objectTypeTagEntity.artworkTagEntity.internationalCode,
                objectTypeTagEntity.translations.map { tMapper(it) },
                mutableListOf(),
                fetchArtworkTagParents(objectTypeTagEntity.artworkTagEntity.parentId,
                    objectTypeTagEntity.artworkTagEntity.type,mutableListOf())
            )

            objectTypeTag.add(artworkTag)
        }



        /* Medium Tag */

        val mediumTagsIds =
            appDb.myInventoryWorkOfArtDao()
                .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWorkOfArtItem.id,
                    ArtworkTagType.MEDIUM)
        // Medium tags keep every row, and each one gets its own ancestor chain the same way as the
        // object type.
        val mediumEntityData =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.MEDIUM, mediumTagsIds)
        val tMedium = mutableListOf<ArtworkTag>()
        for (mediumTEntity in mediumEntityData) {
            val artworkTag = ArtworkTag(
                mediumTEntity.artworkTagEntity.id,
                mediumTEntity.artworkTagEntity.type,
                mediumTEntity.artworkTagEntity.parentId,
                mediumTEntity.artworkTagEntity.labelId,
                mediumTEntity.artworkTagEntity.familyCode,
                mediumTEntity.artworkTagEntity.internationalCode,
                mediumTEntity.translations.map { tMapper(it) },
                mutableListOf(),
                fetchArtworkTagParents(mediumTEntity.artworkTagEntity.parentId,
                    mediumTEntity.artworkTagEntity.type,mutableListOf())
            )

            tMedium.add(artworkTag)
        }




        /* Material Tag */

        val materialTagsIds =
            appDb.myInventoryWorkOfArtDao()
                .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWorkOfArtItem.id,
                    ArtworkTagType.MATERIAL)
        // Material tags are kept whole, with one parent walk per tag.
        val materialEntityData =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.MATERIAL, materialTagsIds)
        val tMaterial = mutableListOf<ArtworkTag>()
        for (materialTEntity in materialEntityData) {
            val artworkTag = ArtworkTag(
                materialTEntity.artworkTagEntity.id,
                materialTEntity.artworkTagEntity.type,
                materialTEntity.artworkTagEntity.parentId,
                materialTEntity.artworkTagEntity.labelId,
                materialTEntity.artworkTagEntity.familyCode,
                materialTEntity.artworkTagEntity.internationalCode,
                materialTEntity.translations.map { tMapper(it) },
                mutableListOf(),
                fetchArtworkTagParents(materialTEntity.artworkTagEntity.parentId,
                    materialTEntity.artworkTagEntity.type,mutableListOf())
            )

            tMaterial.add(artworkTag)
        }


        /* Description Tags */

        val descriptionTagsIds =
            appDb.myInventoryWorkOfArtDao()
                .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWorkOfArtItem.id,
                    ArtworkTagType.DESCRIPTION)
        // Description tags are kept whole; a tag with a null parentId gets an empty chain.
        val descriptionEntityData =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.DESCRIPTION, descriptionTagsIds)
        val tDescription = mutableListOf<ArtworkTag>()
        for (descriptionTEntity in descriptionEntityData) {
            val artworkTag = ArtworkTag(
                descriptionTEntity.artworkTagEntity.id,
                descriptionTEntity.artworkTagEntity.type,
                descriptionTEntity.artworkTagEntity.parentId,
                descriptionTEntity.artworkTagEntity.labelId,
                descriptionTEntity.artworkTagEntity.familyCode,
                descriptionTEntity.artworkTagEntity.internationalCode,
                descriptionTEntity.translations.map { tMapper(it) },
                mutableListOf(),
                fetchArtworkTagParents(descriptionTEntity.artworkTagEntity.parentId,
                    descriptionTEntity.artworkTagEntity.type,mutableListOf())
            )
            tDescription.add(artworkTag)
        }


        /* Shape Tag */

        val shapeTagIds =
            appDb.myInventoryWorkOfArtDao()
                .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWorkOfArtItem.id,
                    ArtworkTagType.SHAPE)
        // All shape rows are converted and walked up, but only the first survives firstOrNull in
        // the constructor, so the parent queries for any extra rows have no effect on the result.
        val shapeEntityData =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.SHAPE, shapeTagIds)
        val tShape = mutableListOf<ArtworkTag>()
        for (shapeTEntity in shapeEntityData) {
            val artworkTag = ArtworkTag(
                shapeTEntity.artworkTagEntity.id,
                shapeTEntity.artworkTagEntity.type,
                shapeTEntity.artworkTagEntity.parentId,
                shapeTEntity.artworkTagEntity.labelId,
                shapeTEntity.artworkTagEntity.familyCode,
                shapeTEntity.artworkTagEntity.internationalCode,
                shapeTEntity.translations.map { tMapper(it) },
                mutableListOf(),
                fetchArtworkTagParents(shapeTEntity.artworkTagEntity.parentId,
                    shapeTEntity.artworkTagEntity.type,mutableListOf())
            )
            tShape.add(artworkTag)
        }


        /* State Signature Tag */
        val stateSignatureIds =
            appDb.myInventoryWorkOfArtDao()
                .getMyInventoryWorkOfArtArtworkTagIds(myInventoryWorkOfArtItem.id,
                    ArtworkTagType.STATE_SIGNATURE)
        // State signature is also reduced to its first tag or null, with its ancestors attached.
        val stateSignatureArtworkTAgsEntities =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.STATE_SIGNATURE, stateSignatureIds)
        val stateSignatureArtworkTag = mutableListOf<ArtworkTag>()
        for (stateSignatureTagEntity in stateSignatureArtworkTAgsEntities) {
            val stateSignatureArtTag = ArtworkTag(
                stateSignatureTagEntity.artworkTagEntity.id,
                stateSignatureTagEntity.artworkTagEntity.type,
                stateSignatureTagEntity.artworkTagEntity.parentId,
                stateSignatureTagEntity.artworkTagEntity.labelId,
                stateSignatureTagEntity.artworkTagEntity.familyCode,
                stateSignatureTagEntity.artworkTagEntity.internationalCode,
                stateSignatureTagEntity.translations.map { tMapper(it) },
                mutableListOf(),
                fetchArtworkTagParents(stateSignatureTagEntity.artworkTagEntity.parentId,
                    stateSignatureTagEntity.artworkTagEntity.type, mutableListOf())
            )
            stateSignatureArtworkTag.add(stateSignatureArtTag)
        }

        /* Location Signature Tag */
        val locationSignatureIds =
            appDb.myInventoryWorkOfArtDao()
                .getMyInventoryWorkOfArtArtworkTagIds(
                    myInventoryWorkOfArtItem.id,
                    ArtworkTagType.LOCATION_SIGNATURE
                )
        // Location signature follows the same firstOrNull rule as state signature.
        val locationSignatureArtworkTAgsEntities =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.LOCATION_SIGNATURE, locationSignatureIds)
        val locationSignatureArtworkTag = mutableListOf<ArtworkTag>()
        for (locationSignatureTagEntity in locationSignatureArtworkTAgsEntities) {
            val locationSignatureArtTag = ArtworkTag(
                locationSignatureTagEntity.artworkTagEntity.id,
                locationSignatureTagEntity.artworkTagEntity.type,
                locationSignatureTagEntity.artworkTagEntity.parentId,
                locationSignatureTagEntity.artworkTagEntity.labelId,
                locationSignatureTagEntity.artworkTagEntity.familyCode,
                locationSignatureTagEntity.artworkTagEntity.internationalCode,
                locationSignatureTagEntity.translations.map { tMapper(it) },
                mutableListOf(),
                fetchArtworkTagParents(locationSignatureTagEntity.artworkTagEntity.parentId,
                    locationSignatureTagEntity.artworkTagEntity.type, mutableListOf())
            )
            locationSignatureArtworkTag.add(locationSignatureArtTag)
        }

        // Image links come last. The constructor below uses first() for the object type,
        // firstOrNull() for shape and the two signatures, and adds information as the twentieth
        // argument.
        val imagePath = appDb.myInventoryWorkOfArtDao()
            .getImageAndThumbnailLinks(myInventoryWorkOfArtItem.id)

        /* Building - Final  Object */
        val myInventoryWorkOfArtFinal = MyInventoryWorkOfArt(
            myInventoryWorkOfArtItem.id,
            myInventoryWorkOfArtItem.title,
            myInventoryWorkOfArtItem.artist,
            imagePath,
            objectTypeTag.first(),
            tMedium,
            tMaterial,
            tDescription,
            myInventoryWorkOfArtItem.period,
            tShape.firstOrNull(),
            myInventoryWorkOfArtItem.height,
            myInventoryWorkOfArtItem.width,
            myInventoryWorkOfArtItem.weight,
            myInventoryWorkOfArtItem.depth,
            myInventoryWorkOfArtItem.diameter,
            stateSignatureArtworkTag.firstOrNull(),
            locationSignatureArtworkTag.firstOrNull(),
            myInventoryWorkOfArtItem.markingText,
            myInventoryWorkOfArtItem.markingLocation,
            myInventoryWorkOfArtItem.information
        )



        // The finished object is wrapped eagerly, and an exception thrown above escapes this
        // method instead of becoming an error on the Single.
        return Single.just(myInventoryWorkOfArtFinal)
    }

    /**
     * Loads one site card with its general-condition and impact tags and its image links. The tags
     * carry no parent chain, and the id!! below throws NullPointerException if the loaded row has
     * no id.
     */
    override fun fetchSiteCardById(siteCardId: Int): Single<SiteCard> {
        val siteCardItem = appDb.siteCardDao().getSiteCardById(siteCardId)

        val generalCondTagIds =
            appDb.siteCardDao().getSiteCardArtworkTagIds(siteCardItem.id!!,
                ArtworkTagType.GENERAL_CONDITION)
        // Both general-condition and impact tags are kept as full lists. Zero rows give empty
        // lists and never an exception, unlike the object type in the work-of-art reads.
        val generalCondEntityData =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.GENERAL_CONDITION, generalCondTagIds)
        val tGeneralCond = mutableListOf<ArtworkTag>()
        for (generalCondTEntity in generalCondEntityData) {
            val artworkTag = ArtworkTag(
                generalCondTEntity.artworkTagEntity.id,
                generalCondTEntity.artworkTagEntity.type,
                generalCondTEntity.artworkTagEntity.parentId,
                generalCondTEntity.artworkTagEntity.labelId,
                generalCondTEntity.artworkTagEntity.familyCode,
                generalCondTEntity.artworkTagEntity.internationalCode,
                generalCondTEntity.translations.map { tMapper(it) },
                mutableListOf(),
                mutableListOf()
            )

            tGeneralCond.add(artworkTag)
        }


        // Impact tags use the same two-step lookup: the site card DAO gives the ids, and the
        // artwork tag DAO gives the rows with translations.
        val impactTagIds =
            appDb.siteCardDao()
                .getSiteCardArtworkTagIds(siteCardItem.id, ArtworkTagType.IMPACT)
        val impactEntityData =
            appDb.artworkTagDao()
                .fetchWithTranslationsByIds(ArtworkTagType.IMPACT, impactTagIds)
        val tImpact = mutableListOf<ArtworkTag>()
        for (impactTEntity in impactEntityData) {
            val artworkTag = ArtworkTag(
                impactTEntity.artworkTagEntity.id,
                impactTEntity.artworkTagEntity.type,
                impactTEntity.artworkTagEntity.parentId,
                impactTEntity.artworkTagEntity.labelId,
                impactTEntity.artworkTagEntity.familyCode,
                impactTEntity.artworkTagEntity.internationalCode,
                impactTEntity.translations.map { tMapper(it) },
                mutableListOf(),
                mutableListOf()
            )

            tImpact.add(artworkTag)
        }


        // Image links for the card are read after the tags and passed as the last constructor
        // argument.
        val imagePath = appDb.siteCardDao()
            .getImageAndThumbnailLinks(siteCardItem.id)

        // Argument order matters here: the two tag lists sit between observationDate and
        // eventDate, and imagePath comes last.
        val siteCardFinal = SiteCard(
            siteCardItem.id,
            siteCardItem.name,
            siteCardItem.location,
            siteCardItem.coordinate,
            siteCardItem.observationDate,
            tGeneralCond,
            tImpact,
            siteCardItem.eventDate,
            siteCardItem.cause,
            siteCardItem.observations,
            siteCardItem.additionalInfo,
            imagePath
        )

        // All queries have already run, so the Single only carries the built card.
        return Single.just(siteCardFinal)

    }

    /**
     * List version of fetchSiteCardById with identical conversion. Each card costs two tag-id
     * queries, two tag queries and one image query, so 20 cards mean 1 + 20 × 5 = 101 DAO calls,
     * all made before Single.just.
     */
    override fun fetchSiteCards(): Single<List<SiteCard>> {
        val siteCardsList = mutableListOf<SiteCard>()
        // Cards are returned in getAll order, and a card whose id is null throws at the id!!
        // below, which aborts the whole list.
        for (siteCardItem in appDb.siteCardDao().getAll()) {

            val generalCondTagIds =
                appDb.siteCardDao().getSiteCardArtworkTagIds(siteCardItem.id!!,
                    ArtworkTagType.GENERAL_CONDITION)
            val generalCondEntityData =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.GENERAL_CONDITION, generalCondTagIds)
            val tGeneralCond = mutableListOf<ArtworkTag>()
            for (generalCondTEntity in generalCondEntityData) {
                val artworkTag = ArtworkTag(
                    generalCondTEntity.artworkTagEntity.id,
                    generalCondTEntity.artworkTagEntity.type,
                    generalCondTEntity.artworkTagEntity.parentId,
                    generalCondTEntity.artworkTagEntity.labelId,
                    generalCondTEntity.artworkTagEntity.familyCode,
                    generalCondTEntity.artworkTagEntity.internationalCode,
                    generalCondTEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )

                tGeneralCond.add(artworkTag)
            }


            val impactTagIds =
                appDb.siteCardDao()
                    .getSiteCardArtworkTagIds(siteCardItem.id, ArtworkTagType.IMPACT)
            val impactEntityData =
                appDb.artworkTagDao()
                    .fetchWithTranslationsByIds(ArtworkTagType.IMPACT, impactTagIds)
            val tImpact = mutableListOf<ArtworkTag>()
            for (impactTEntity in impactEntityData) {
                val artworkTag = ArtworkTag(
                    impactTEntity.artworkTagEntity.id,
                    impactTEntity.artworkTagEntity.type,
                    impactTEntity.artworkTagEntity.parentId,
                    impactTEntity.artworkTagEntity.labelId,
                    impactTEntity.artworkTagEntity.familyCode,
                    impactTEntity.artworkTagEntity.internationalCode,
                    impactTEntity.translations.map { tMapper(it) },
                    mutableListOf(),
                    mutableListOf()
                )

                tImpact.add(artworkTag)
            }


            val imagePath = appDb.siteCardDao()
                .getImageAndThumbnailLinks(siteCardItem.id)

            val siteCardItemFinal = SiteCard(
                siteCardItem.id,
                siteCardItem.name,
                siteCardItem.location,
                siteCardItem.coordinate,
                siteCardItem.observationDate,
                tGeneralCond,
                tImpact,
                siteCardItem.eventDate,
                siteCardItem.cause,
                siteCardItem.observations,
                siteCardItem.additionalInfo,
                imagePath
            )

            siteCardsList.add(siteCardItemFinal)
        }

        return Single.just(siteCardsList)
    }

    /**
     * The insert runs before the Completable exists. A failing insert therefore throws out of this
     * method, and only success is reported through the returned complete().
     */
    override fun createSiteCard(siteCard: SiteCard): Completable {
        appDb.siteCardDao().insertSiteCard(siteCard)
        return Completable.complete()
    }

    /**
     * Same shape as createSiteCard: the edit runs at call time, and the Completable only signals
     * that it returned.
     */
    override fun editSiteCard(siteCard: SiteCard): Completable {
        appDb.siteCardDao().editSiteCard(siteCard)
        return Completable.complete()
    }


    /**
     * Deletes the card row first and then the given image files. A failure in the row delete is
     * thrown before the try and never reaches the Completable.
     */
    override fun deleteSiteCard(
        siteCardId: Int,
        imagesAndThumbnails: List<ImageAndThumbnail>
    ): Completable {
        // The row is gone before any file is touched, so a later file error is reported for a card
        // that no longer exists in the database.
        appDb.siteCardDao().deleteSiteCard(siteCardId)

        return try {
            // delete is called on each entry in list order. The first one that throws stops the
            // loop, leaves the later entries untouched, and is returned as Completable.error. An
            // empty list completes at once.
            imagesAndThumbnails.forEach { it.delete() }
            Completable.complete()
        } catch (e: Throwable) {
            Completable.error(e)
        }

    }


    /**
     * The insert runs synchronously, so a DAO exception propagates to the caller instead of
     * through onError.
     */
    override fun createMyInventoryWorkOfArt(myInventoryWorkOfArt: MyInventoryWorkOfArt): Completable {
        appDb.myInventoryWorkOfArtDao().insertMyInventoryWorkOfArt(myInventoryWorkOfArt)
        return Completable.complete()
    }

    /**
     * The edit runs at call time, and the returned Completable only reports that it returned.
     */
    override fun editMyWOA(myWOA: MyInventoryWorkOfArt): Completable {
        appDb.myInventoryWorkOfArtDao().editMyWOA(myWOA)
        return Completable.complete()
    }

    /**
     * Mirrors deleteSiteCard for a work of art: the database row first, then the files.
     */
    override fun deleteMyWOA(
        idMyWOA: Int,
        imagesAndThumbnails: List<ImageAndThumbnail>
    ): Completable {
        // A throwing row delete escapes before the try, so no file is deleted in that case.
        appDb.myInventoryWorkOfArtDao().deleteMyWOA(idMyWOA)
        return try {
            // Files are deleted in list order. The first throw ends the loop and becomes the
            // Completable's error, while the row stays deleted.
            imagesAndThumbnails.forEach { it.delete() }
            Completable.complete()
        } catch (e: Throwable) {
            Completable.error(e)
        }
    }

}
