/*
 * Holds the immutable country screen state that the reducer copies. Its defaults form the empty
 * starting state.
 */
package org.lorbedex.idart.country.presentation

import org.lorbedex.idart.app.presentation.ViewState

data class CountryViewState(
    val countryList: ArrayList<CountryView> = ArrayList(),
    val initializeCountryListOrResetCountry: Boolean = false,
    val countryCode: String? = null
) : ViewState
