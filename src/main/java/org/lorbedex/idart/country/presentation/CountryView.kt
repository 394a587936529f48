/*
 * One country row: name, code and a mutable selection flag.
 */
package org.lorbedex.idart.country.presentation

data class CountryView(
    val countryName: String,
    val countryCode: String,
    var isSelected: Boolean
)
