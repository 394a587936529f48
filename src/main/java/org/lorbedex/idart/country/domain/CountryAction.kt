/*
 * Inputs to the country controller: request the ISO country list with a flag, or store a chosen
 * country.
 */
package org.lorbedex.idart.country.domain

import org.lorbedex.idart.app.domain.Action

sealed class CountryAction : Action {
    data class InitializeCountryListOrResetCountry(val initializeCountryListOrResetCountry: Boolean) : CountryAction()
    data class SetCountry(val country: String) : CountryAction()
}
