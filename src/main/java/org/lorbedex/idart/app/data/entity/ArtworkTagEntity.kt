/*
 * Mutable record for one artwork tag; parentId may be null, the codes may not.
 */
package org.lorbedex.idart.app.data.entity

import org.lorbedex.idart.search.domain.ArtworkTagType

data class ArtworkTagEntity(
    var id: Int,
    var type: ArtworkTagType,
    var parentId: Int?,
    var labelId: Int,
    var familyCode: String,
    var internationalCode: String
)
