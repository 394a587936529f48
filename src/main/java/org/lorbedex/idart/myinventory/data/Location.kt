/*
 * Holds a serializable latitude and longitude pair stored as single-precision floats.
 */
package org.lorbedex.idart.myinventory.data

import java.io.Serializable

data class Location(
    val latitude: Float,
    val longitude: Float
) : Serializable
