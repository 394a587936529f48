/*
 * Plain data holder pairing an artist's numeric id with first and last name.
 */
package org.lorbedex.idart.app.data

data class Artist(
    val id: Number,
    val firstName: String,
    val lastName: String
)
