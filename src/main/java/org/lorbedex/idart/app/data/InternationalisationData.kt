/*
 * Mutable holder of the chosen country code and device language, English by default.
 */
package org.lorbedex.idart.app.data

data class InternationalisationData(
    var countryCode: String? = null,
    var deviceLanguage: ArtworkTagLanguage = ArtworkTagLanguage.EN
)
