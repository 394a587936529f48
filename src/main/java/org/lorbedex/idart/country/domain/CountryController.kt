/*
 * Turns country actions into results: setting a country saves it to preferences and emits it back,
 * while the list request emits the saved country and then every ISO country paired with its
 * display name, echoing the caller's flag.
 */
package org.lorbedex.idart.country.domain

import java.util.Locale
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.BaseController

class CountryController(private val prefs: PreferencesRepository) : BaseController<CountryResult, CountryAction>() {
    override fun processImpl(action: CountryAction) {
        when (action) {
            is CountryAction.SetCountry -> setCountry(action.country)
            is CountryAction.InitializeCountryListOrResetCountry -> initializeCountryList(action.initializeCountryListOrResetCountry)
        }
    }

    private fun setCountry(country: String) {
        prefs.country = country
        resultRelay.accept(CountryResult.DidSetCountry(country))
    }

    // Emits the stored country first, then the list of all ISO countries with their display names.
    private fun initializeCountryList(
        initializeCountryListOrResetCountry: Boolean
    ) {
        val countries: Array<String> = Locale.getISOCountries()
        val countryList: ArrayList<Country> = ArrayList()
        for (countryCode in countries) {
            // An empty language with only a region code makes displayCountry give that country's
            // name in the default locale, for example "FR" gives France under an English default.
            val locale = Locale("", countryCode)
            countryList.add(
                Country(locale.displayCountry,
                    countryCode))
        }
        // Throws if no country was stored, before either result is emitted.
        resultRelay.accept(CountryResult.DidSetCountry(prefs.country!!))
        resultRelay.accept(CountryResult.DidInitializeCountryListOrResetCountry(countryList, initializeCountryListOrResetCountry))
    }
}
