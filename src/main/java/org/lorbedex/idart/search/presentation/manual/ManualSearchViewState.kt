/*
 * Holds one snapshot of the manual search screen as an immutable data class that implements
 * ViewState, so a change means building a new instance with copy. It carries the loading and error
 * status, the result count, the artwork tag groups and every search criterion, plus fields for
 * saving the search.
 */
package org.lorbedex.idart.search.presentation.manual

import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup

/**
 * With no arguments every criterion is null, and resultCount starts at -1, a value no real count
 * can take. The eight tag groups always come in the same order, one per listed ArtworkTagType.
 * Each measurement is a nullable From/To pair, so either bound can be left unset on its own.
 */
data class ManualSearchViewState(
    val loading: Boolean = false,
    val error: Throwable? = null,
    val resultCount: Int = -1,
    val listArtworkTagListGroup: List<ArtworkTagListGroup> = listOf(
        ArtworkTagListGroup(ArtworkTagType.OBJECT_TYPE),
        ArtworkTagListGroup(ArtworkTagType.MEDIUM),
        ArtworkTagListGroup(ArtworkTagType.MATERIAL),
        ArtworkTagListGroup(ArtworkTagType.DESCRIPTION),
        ArtworkTagListGroup(ArtworkTagType.COUNTRY),
        ArtworkTagListGroup(ArtworkTagType.COLOUR),
        ArtworkTagListGroup(ArtworkTagType.SHAPE),
        ArtworkTagListGroup(ArtworkTagType.STATE_SIGNATURE)
    ),
    val artworkTagsSignaturePosition: List<ArtworkTag>? = null,
    val title: String? = null,
    val author: String? = null,
    val information: String? = null,
    val period: String? = null,
    val heightFrom: Float? = null,
    val heightTo: Float? = null,
    val widthFrom: Float? = null,
    val widthTo: Float? = null,
    val weightFrom: Float? = null,
    val weightTo: Float? = null,
    val depthFrom: Float? = null,
    val depthTo: Float? = null,
    val diameterFrom: Float? = null,
    val diameterTo: Float? = null,
    val signaturePosition: Int? = null,
    val markingText: String? = null,
    val markingLocation: String? = null,
    val countryCode: String? = null,
    val searchName: String? = null,
    val saved: Boolean? = null,
    val edited: Boolean? = null,
    val idKey: Int? = null,
    val date: String? = null
):ViewState
