/*
 * Pairs a search's criteria with its tag groups; both have default values, and the class
 * implements Java Serializable.
 */
package org.lorbedex.idart.search.domain

import java.io.Serializable

import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup

data class HistoryParams(
    val searchByCriteriaParams: SearchByCriteriaParams = SearchByCriteriaParams(),
    val listArtworkTagListGroup: List<ArtworkTagListGroup> = emptyList()
) : Serializable
