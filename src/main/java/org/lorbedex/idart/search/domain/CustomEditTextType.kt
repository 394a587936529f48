/*
 * Identifies kinds of text input fields; HEIGHT, WIDTH, WEIGHT, DEPTH and DIAMETER each have a
 * plain member plus FROM and TO range members.
 */
package org.lorbedex.idart.search.domain

enum class CustomEditTextType {
    TITLE,
    AUTHOR,
    ARTIST,
    INFORMATION,
    PERIOD,
    HEIGHT_FROM,
    HEIGHT,
    WIDTH,
    WEIGHT,
    DEPTH,
    DIAMETER,
    HEIGHT_TO,
    WIDTH_FROM,
    WIDTH_TO,
    WEIGHT_FROM,
    WEIGHT_TO,
    DEPTH_FROM,
    DEPTH_TO,
    DIAMETER_FROM,
    DIAMETER_TO,
    SIGNATURE_POSITION,
    MARKING_TEXT,
    MARKING_LOCATION,
    NAME,
    LOCATION,
    LATITUDE,
    LONGITUDE,
    CAUSE,
    OBSERVATIONS
}
