/*
 * Lists the categories of artwork tags, including a NONE value, used to group tags.
 */
package org.lorbedex.idart.search.domain

enum class ArtworkTagType {
    NONE,
    OBJECT_TYPE,
    COLOUR,
    COUNTRY,
    DESCRIPTION,
    LOCATION_SIGNATURE,
    MATERIAL,
    MEDIUM,
    SHAPE,
    STATE_SIGNATURE,
    GENERAL_CONDITION,
    IMPACT
}
