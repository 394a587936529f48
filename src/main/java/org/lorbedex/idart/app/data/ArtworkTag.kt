/*
 * Serializable artwork tag carrying its codes, translations, and parent and child tags; two tags
 * are equal when id and type match, whatever their other fields hold.
 */
package org.lorbedex.idart.app.data

import java.io.Serializable

import org.lorbedex.idart.search.domain.ArtworkTagType

data class ArtworkTag(
        var id: Int,
        var type: ArtworkTagType,
        var parentId: Int?,
        var labelId: Int,
        var familyCode: String,
        var internationalCode: String,
        var translations: List<Translation>,
        val children: List<ArtworkTag>,
        val parents: List<ArtworkTag>
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (other !is ArtworkTag) {
            return false
        }

        return other.id == id && other.type == type
    }

    /**
     * Uses only id, so tags that are equal by id and type always hash alike; for example, id 5
     * gives 31 * 17 + 5 = 532.
     */
    override fun hashCode(): Int {
        return HASH_MULTIPLIER * HASH_SEED + id
    }

    companion object {
        const val HASH_MULTIPLIER = 31
        const val HASH_SEED = 17
    }

}
