/*
 * Serves artwork tags from an in-memory tree per ArtworkTagType, parsed from JSON assets, while
 * parent chains are read back from the database through artworkTagDao. initializeArtworkTags fills
 * the tree and, when the table is empty, seeds the database with tags at every depth, so it must
 * run before any lookup; until then lookups see empty lists. Searches walk the tree depth-first,
 * and each tag a search returns gets its parents from fetchArtworkTagParents. All work runs
 * synchronously when a method is called, and Single.just or Completable.complete only wrap the
 * finished result.
 */
package org.lorbedex.idart.search.data

import android.content.Context
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import java.io.BufferedReader
import java.io.InputStreamReader
import org.lorbedex.idart.app.api.ArtworkTagLocalJson
import org.lorbedex.idart.app.api.TranslationJsonToTranslationMapper
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.app.util.AppContext
import org.lorbedex.idart.app.util.unwrap
import org.lorbedex.idart.search.api.ArtworkTagFileJson
import org.lorbedex.idart.search.domain.ArtworkTagType

class ArtworkTagsDbDataSource(
    @AppContext private val appContext: Context,
    private val appDb: IDArtDataBase
) : ArtworkTagsDataSource {

    /**
     * Root-level tags per type, with descendants nested in children; replaced on each
     * initializeArtworkTags call.
     */
    private val hierarchicalData = mutableMapOf<ArtworkTagType, List<ArtworkTag>>()
    private val tMapper = TranslationEntityToTranslationMapper()

    override fun initializeArtworkTags(): Completable {

        // The assets are parsed again on every call, even when the database is already seeded,
        // because lookups search this in-memory tree.
        hierarchicalData.clear()
        hierarchicalData.putAll(loadDataFromJson())

        if (appDb.artworkTagDao().fetchArtworkTagsCount() == 0) {

            val listAllTags =
                hierarchicalData.entries.flatMap { it.value }

            val listFlattenedArtworkTags = mutableListOf<ArtworkTag>()
            // Flattening inserts children, grandchildren and deeper tags as rows, each keeping its
            // parentId for the upward walk in fetchArtworkTagParents.
            flattenArtworkTagsRecursive(listAllTags, listFlattenedArtworkTags)
            appDb.artworkTagDao().insertArtworkTags(listFlattenedArtworkTags)

            return Completable.complete()
        }

        return Completable.complete()
    }

    override fun getArtworkTagsByParent(
        type: ArtworkTagType,
        parentId: Int?,
        parentCode: String?
    ): Single<List<ArtworkTag>> {

        val data = hierarchicalData[type] ?: emptyList()
        // With neither value set the roots of the type are returned; a non-null parentCode wins
        // over parentId, so the id branch runs only when the code is null.
        if (parentId == null && parentCode == null) {
            return Single.just(data)
        } else if (parentCode == null) {
            val children = findChildren(data, parentId)
            return Single.just(children)
        } else {
            val children = findChildrenWithParentCode(data, parentCode)
            return Single.just(children)
        }
    }

    override fun getArtworkTagsByIds(
        type: ArtworkTagType,
        artworkTagIds: List<Int>
    ): Single<List<ArtworkTag>> {
        val data = hierarchicalData[type] ?: emptyList()
        // Ids are searched one at a time, so results follow the order of artworkTagIds; an unknown
        // id gives null from findById before unwrap.
        val results = artworkTagIds.map { findById(data, it) }
        return Single.just(results.unwrap())
    }

    override fun getArtworkTagsListGroupByIds(params: Map<ArtworkTagType, List<Int>?>): Single<Map<ArtworkTagType, List<ArtworkTag>?>> {
        return Single.just(mapToArtworkTag(params))
    }

    override fun getArtworkTagsListGroupByIdsWithParents(params: Map<ArtworkTagType, List<Int>?>): Single<Map<ArtworkTagType, List<ArtworkTag>?>> {
        val artworkTagsListGroup = mapToArtworkTag(params)
        // Only the first tag of each list is used, and its value becomes the chain from the root
        // down to that tag; null or empty lists become empty lists, not null.
        return Single.just(artworkTagsListGroup.mapValues { entry ->
            val artworkTag = entry.value?.firstOrNull()

            val parents = artworkTag?.let {
                val parentsList = mutableListOf(artworkTag)
                val parents = fetchArtworkTagParents(
                    artworkTag.parentId,
                    entry.key,
                    parentsList
                )
                // The chain is built from the tag upward, so tag 7 under 3 under root 1 gives [7,
                // 3, 1]; reversing yields [1, 3, 7].
                parents.reverse()
                parents
            } ?: emptyList()
            parents
        })
    }

    override fun getArtworkTagsListGroupWithParents(params: Map<ArtworkTagType, List<ArtworkTag>?>): Single<Map<ArtworkTagType, List<ArtworkTag>?>> {
        // Same chain building as the id-based variant, but the first tag is taken as given instead
        // of being looked up in the tree.
        return Single.just(params.mapValues { entry ->
            val artworkTag = entry.value?.firstOrNull()

            val parents = artworkTag?.let {
                val parentsList = mutableListOf(artworkTag)
                val parentsWithCurrentTag = fetchArtworkTagParents(
                    artworkTag.parentId,
                    entry.key,
                    parentsList
                )
                parentsWithCurrentTag.reverse()
                parentsWithCurrentTag
            } ?: emptyList()
            parents
        })
    }

    /**
     * Types without an entry in this map get no data, so lookups for them answer with empty lists;
     * a missing asset makes AssetManager.open throw and stops initialization.
     */
    private fun loadDataFromJson(): MutableMap<ArtworkTagType, List<ArtworkTag>> {
        val assetManager = appContext.assets
        val gson = Gson()

        val dataJsonFiles = mapOf(
            ArtworkTagType.MATERIAL to "material.json",
            ArtworkTagType.MEDIUM to "medium.json",
            ArtworkTagType.OBJECT_TYPE to "object.json",
            ArtworkTagType.DESCRIPTION to "description.json",
            ArtworkTagType.LOCATION_SIGNATURE to "location_of_signature.json",
            ArtworkTagType.COLOUR to "colour.json",
            ArtworkTagType.COUNTRY to "country.json",
            ArtworkTagType.STATE_SIGNATURE to "state_of_signature.json",
            ArtworkTagType.SHAPE to "shape.json",
            ArtworkTagType.GENERAL_CONDITION to "conditions.json",
            ArtworkTagType.IMPACT to "impact.json"
        )

        val data = mutableMapOf<ArtworkTagType, List<ArtworkTag>>()

        dataJsonFiles.onEach { entry ->
            val inputStream = assetManager.open(entry.value)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            data[entry.key] = bufferedReader.use {
                mapToArtworkTagsRecursive(
                    entry.key,
                    gson.fromJson(bufferedReader, ArtworkTagFileJson::class.java).artworks
                )
            }
        }

        return data
    }

    private fun flattenArtworkTagsRecursive(
        tags: List<ArtworkTag>,
        flatList: MutableList<ArtworkTag>
    ) {
        // Each level is added before its subtrees, so roots A and B with children A1 and B1 give
        // [A, B, A1, B1].
        flatList.addAll(tags)
        tags.onEach { tag ->
            flattenArtworkTagsRecursive(tag.children, flatList)
        }
    }

    /**
     * Every node gets the file's type; parents stay empty and are filled only on copies returned
     * by searches.
     */
    private fun mapToArtworkTagsRecursive(
        type: ArtworkTagType,
        jsons: List<ArtworkTagLocalJson>
    ): List<ArtworkTag> {
        val mapper = TranslationJsonToTranslationMapper()

        return jsons.map { json ->
            ArtworkTag(
                id = json.id,
                type = type,
                parentId = json.parentId,
                labelId = json.labelId,
                familyCode = json.familyCode,
                internationalCode = json.internationalCode,
                translations = json.translations.map { mapper.invoke(it) },
                children = mapToArtworkTagsRecursive(type, json.children).toMutableList(),
                parents = arrayListOf()
            )
        }
    }

    /**
     * Depth-first search for the tag whose id is parentId, returning copies of its children with
     * ancestor chains, nearest parent first. A match at the current level returns at once, even
     * with no children, while an empty result from a subtree lets the walk go on to the next
     * sibling.
     */
    private fun findChildren(root: List<ArtworkTag>, parentId: Int?): List<ArtworkTag> {
        root.onEach { parent ->

            val children = mutableListOf<ArtworkTag>()
            if (parentId != null && parent.id == parentId) {
                parent.children.mapTo(children) { artworkTag ->
                    artworkTag.copy(
                        parents = fetchArtworkTagParents(
                            artworkTag.parentId,
                            artworkTag.type,
                            mutableListOf()
                        )
                    )
                }
                return children
            }
            if (parent.children.isNotEmpty()) {
                val currentChildren = findChildren(parent.children, parentId)
                if (currentChildren.isNotEmpty()) {
                    return currentChildren
                }
            }
        }
        return emptyList()
    }

    /**
     * Same walk as findChildren, matching internationalCode against parentCode instead of the id.
     */
    private fun findChildrenWithParentCode(root: List<ArtworkTag>, parentCode: String): List<ArtworkTag> {
        root.onEach { parent ->
            val children = mutableListOf<ArtworkTag>()
            if (parent.internationalCode == parentCode) {
                parent.children.mapTo(children) { artworkTag ->
                    artworkTag.copy(
                        parents = fetchArtworkTagParents(
                            artworkTag.parentId,
                            artworkTag.type,
                            mutableListOf()
                        )
                    )
                }
                return children
            }
            if (parent.children.isNotEmpty()) {
                val currentChildren = findChildrenWithParentCode(parent.children, parentCode)
                if (currentChildren.isNotEmpty()) {
                    return currentChildren
                }
            }
        }
        return emptyList()
    }

    /**
     * Returns a copy of the first tag with this id found depth-first, with parents filled from the
     * database, or null if none matches.
     */
    private fun findById(root: List<ArtworkTag>, id: Int): ArtworkTag? {
        root.onEach {
            if (it.id == id) {
                val emptyParents = mutableListOf<ArtworkTag>()
                return it.copy(parents = fetchArtworkTagParents(it.parentId, it.type, emptyParents))
            }
            if (it.children.isNotEmpty()) {
                val result = findById(it.children, id)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Loads the ancestor for parentId, appends it to parentsList and recurses with that ancestor's
     * parentId until it is null; the list passed in is filled and returned, so a tag placed in it
     * beforehand stays at index 0.
     */
    private fun fetchArtworkTagParents(
        parentId: Int?,
        type: ArtworkTagType,
        parentsList: MutableList<ArtworkTag>
    ): MutableList<ArtworkTag> {
        return parentId?.let {

            // first() throws NoSuchElementException if no row has this id, which aborts the whole
            // lookup.
            val parent = appDb.artworkTagDao().fetchWithTranslationsByIds(
                type,
                listOf(it)
            ).map { entity ->
                ArtworkTag(
                    id = entity.artworkTagEntity.id,
                    type = entity.artworkTagEntity.type,
                    parentId = entity.artworkTagEntity.parentId,
                    labelId = entity.artworkTagEntity.labelId,
                    familyCode = entity.artworkTagEntity.familyCode,
                    internationalCode = entity.artworkTagEntity.internationalCode,
                    translations = entity.translations.map { tMapper.invoke(it) },
                    children = arrayListOf(),
                    parents = arrayListOf()
                )
            }.first()

            parentsList.add(parent)

            fetchArtworkTagParents(
                parent.parentId,
                parent.type,
                parentsList
            )
        } ?: parentsList
    }

    /**
     * A null id list stays null in the result map, while ids for a type with no loaded data
     * resolve against an empty tree.
     */
    private fun mapToArtworkTag(
        params: Map<ArtworkTagType, List<Int>?>,
    ): MutableMap<ArtworkTagType, List<ArtworkTag>?> {
        return params.mapValuesTo(mutableMapOf<ArtworkTagType, List<ArtworkTag>?>()) { entry ->
            val data = hierarchicalData[entry.key] ?: emptyList()
            entry.value?.let {
                val results = it.map { id -> findById(data, id) }
                results.unwrap()
            }
        }
    }

}
