/*
 * Controller outputs: a stored or chosen country, or the built country list echoing the action's
 * flag.
 */
package org.lorbedex.idart.country.domain

import org.lorbedex.idart.app.domain.Result

sealed class CountryResult : Result {
    data class DidInitializeCountryListOrResetCountry(val countryList: ArrayList<Country>, val initializeCountryListOrResetCountry: Boolean) : CountryResult()
    data class DidSetCountry(val country: String) : CountryResult()
}
