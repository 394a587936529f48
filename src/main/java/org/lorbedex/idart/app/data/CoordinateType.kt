/*
 * Two constants, INPUT and GPS, naming the kind of a coordinate.
 */
package org.lorbedex.idart.app.data

enum class CoordinateType {
    INPUT,
    GPS
}
