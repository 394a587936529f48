/*
 * Holds a country's display name together with its code.
 */
package org.lorbedex.idart.country.domain

data class Country(val countryName: String, val countryCode: String)
