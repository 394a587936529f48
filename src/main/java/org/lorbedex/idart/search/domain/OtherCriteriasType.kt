/*
 * Names four free-text search criteria: title, artist, marking text and marking location.
 */
package org.lorbedex.idart.search.domain

enum class OtherCriteriasType {
    TITLE,
    ARTIST,
    MARKINGTEXT,
    MARKINGLOCATION
}
