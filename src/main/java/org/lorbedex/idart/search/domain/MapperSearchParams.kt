/*
 * Converts search screen state into SearchByCriteriaParams, and those params into a string map of
 * query parameters. For manual search, each tag category becomes a list of tag ids; an empty
 * category becomes null, and object type keeps only its last id. The update variant also carries
 * the saved search's name, date and key. For visual search, the state becomes a map from tag
 * category to tags, again trimming object type to one tag. mapToDomain then writes only the fields
 * that are set, joining id lists with commas.
 */
package org.lorbedex.idart.search.domain

import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.search.presentation.manual.ManualSearchViewState
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup
import org.lorbedex.idart.search.presentation.visual.VisualSearchViewState

object MapperSearchParams {

    /**
     * Arguments are positional, so their order must follow SearchByCriteriaParams' parameter
     * order: seven tag categories, then the text fields and countryCode. A missing category group
     * makes this throw.
     */
    fun mapToEntity(
        viewState: ManualSearchViewState
    ): SearchByCriteriaParams {
        return SearchByCriteriaParams(
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.OBJECT_TYPE),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.MEDIUM),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.DESCRIPTION),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.COUNTRY),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.MATERIAL),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.SHAPE),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.STATE_SIGNATURE),
            viewState.title,
            viewState.author,
            viewState.signaturePosition,
            viewState.markingText,
            viewState.markingLocation,
            viewState.countryCode,
        )
    }

    /**
     * Same mapping as the manual mapToEntity, with searchName, date and idKey appended after
     * countryCode.
     */
    fun mapToEntityToUpdate(
        viewState: ManualSearchViewState
    ): SearchByCriteriaParams {
        return SearchByCriteriaParams(
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.OBJECT_TYPE),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.MEDIUM),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.DESCRIPTION),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.COUNTRY),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.MATERIAL),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.SHAPE),
            transformArtworkTagGroupsToId(viewState.listArtworkTagListGroup, ArtworkTagType.STATE_SIGNATURE),
            viewState.title,
            viewState.author,
            viewState.signaturePosition,
            viewState.markingText,
            viewState.markingLocation,
            viewState.countryCode,
            viewState.searchName,
            viewState.date,
            viewState.idKey
        )
    }

    fun mapToEntity(
        viewState: VisualSearchViewState
    ): Map<ArtworkTagType, List<ArtworkTag>> {
        // associate keeps the last group when two groups share a type. Object type keeps only its
        // last tag, so tags [A, B] become [B].
        return viewState.listItems.associate {
            if (it.type == ArtworkTagType.OBJECT_TYPE)
                it.type to it.artworkTags.takeLast(1)
            else
                it.type to it.artworkTags
        }
    }

    private fun transformArtworkTagGroupsToId(
        listArtworkTagListGroup: List<ArtworkTagListGroup>,
        type: ArtworkTagType
    ): List<Int>? {
        // first throws NoSuchElementException when no group has this type, so every category read
        // by the mappers must be present in the list.
        val artworkTagGroup = listArtworkTagListGroup.first { it.type == type }
        return artworkTagGroup.artworkTags
            .map { it.id }
            .run {
                // An empty list maps to null so mapToDomain skips the field. For object type, ids
                // [3, 8] become [8], and a one-element list is left unchanged.
                when {
                    this.isEmpty() -> null
                    type == ArtworkTagType.OBJECT_TYPE -> this.takeLast(1)
                    else -> this
                }
            }
    }

    /**
     * Only keys whose values are present are added, so absent criteria produce no query entry.
     */
    fun mapToDomain(params: SearchByCriteriaParams): Map<String, String> {

        val map = mutableMapOf<String, String?>()

        // Id lists are joined with commas; for example, medium [2, 5] gives mediums = "2,5".
        if (params.objectType?.isNotEmpty() == true) {
            map["objectType"] = params.objectType?.joinToString(",")
        }
        if (params.medium?.isNotEmpty() == true) {
            map["mediums"] = params.medium?.joinToString(",")
        }
        if (params.description?.isNotEmpty() == true) {
            map["descriptions"] = params.description?.joinToString(",")
        }
        // This entry takes its value from countryCode rather than the joined country ids; the id
        // list only decides whether the key is added.
        if (params.country?.isNotEmpty() == true) {
            map["country"] = params.countryCode
        }
        if (params.material?.isNotEmpty() == true) {
            map["materials"] = params.material?.joinToString(",")
        }
        if (params.shape?.isNotEmpty() == true) {
            map["shape"] = params.shape?.joinToString(",")
        }
        if (params.signatureState?.isNotEmpty() == true) {
            map["signatureState"] = params.signatureState?.joinToString(",")
        }
        if (!params.title.isNullOrEmpty()) {
            map["title"] = params.title
        }
        if (!params.author.isNullOrEmpty()) {
            map["artist"] = params.author
        }
        if (!params.markingText.isNullOrEmpty()) {
            map["markingText"] = params.markingText
        }
        if (!params.markingLocation.isNullOrEmpty()) {
            map["markingLocation"] = params.markingLocation
        }
        // Unlike the text fields, any non-null signaturePosition is added, converted with
        // toString.
        params.signaturePosition?.let {
            map["signaturePosition"] = params.signaturePosition.toString()
        }
        @Suppress("UNCHECKED_CAST")
        return map as Map<String, String>
    }
}
