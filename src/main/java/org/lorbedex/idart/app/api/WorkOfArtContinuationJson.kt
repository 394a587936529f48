/*
 * Holds five links named self, first, previous, next and last. Each is read through
 * WorkOfArtContinuationLinkSerializer, and any of them may be null.
 */
package org.lorbedex.idart.app.api

import com.google.gson.annotations.JsonAdapter

data class WorkOfArtContinuationJson(

    @JsonAdapter(WorkOfArtContinuationLinkSerializer::class)
    val self: String?,

    @JsonAdapter(WorkOfArtContinuationLinkSerializer::class)
    val first: String?,

    @JsonAdapter(WorkOfArtContinuationLinkSerializer::class)
    val previous: String?,

    @JsonAdapter(WorkOfArtContinuationLinkSerializer::class)
    val next: String?,

    @JsonAdapter(WorkOfArtContinuationLinkSerializer::class)
    val last: String?,
)
