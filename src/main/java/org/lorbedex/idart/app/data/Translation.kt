/*
 * Serializable mutable record pairing an id with description and upDescription strings.
 */
package org.lorbedex.idart.app.data

import java.io.Serializable

data class Translation(var id: Int, var description: String, var upDescription: String) : Serializable {
}
