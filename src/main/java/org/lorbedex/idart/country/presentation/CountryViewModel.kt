/*
 * Turns country controller results into screen states for the view. The controller's result stream
 * is folded by the reducer into a running CountryViewState, starting from the empty default, and
 * each new state is pushed into state. User actions from actions are passed back to the
 * controller. Both subscriptions are added to disposeBag, so they end together. Factory builds the
 * view model around a given controller.
 */
package org.lorbedex.idart.country.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.country.domain.Country
import org.lorbedex.idart.country.domain.CountryAction
import org.lorbedex.idart.country.domain.CountryController
import org.lorbedex.idart.country.domain.CountryResult

class CountryViewModel(countryController: CountryController) :
    BaseViewModel<CountryAction, CountryViewState, CountryResult>() {
    /**
     * A set-country result only changes countryCode and leaves countryList as it is, so the
     * selected flags in the list match whatever code was held the last time the list was built.
     */
    override var reducer: BiFunction<CountryViewState, CountryResult, CountryViewState> = BiFunction { oldState, result ->
        when (result) {
            is CountryResult.DidInitializeCountryListOrResetCountry ->
                oldState.copy(
                    countryList = getCountryViewListFromCountryList(
                        result.countryList,
                        oldState.countryCode
                    ),
                    initializeCountryListOrResetCountry = result.initializeCountryListOrResetCountry
                )
            is CountryResult.DidSetCountry ->
                oldState.copy(countryCode = result.country)
        }
    }

    private fun getCountryViewListFromCountryList(
        countryList: ArrayList<Country>,
        countrySelected: String?
    ): ArrayList<CountryView> {
        val countryViewList = ArrayList<CountryView>()
        for (country in countryList) {
            val countryView = CountryView(
                country.countryName,
                country.countryCode,
                country.countryCode == countrySelected
            )
            // The selected country is moved to the top of the list
            if (country.countryCode == countrySelected)
                // Only the selected entry is moved to index 0, and the rest keep their input
                // order. For example, [FR, ES, IT] with "ES" selected gives [ES (selected), FR,
                // IT]. With a null or unknown code, nothing is flagged and the order is unchanged.
                countryViewList.add(0, countryView)
            else
                countryViewList.add(countryView)
        }
        return countryViewList
    }

    init {
        // scan emits the empty initial state before any result, so the view gets a state right
        // after subscribing. The subscription is made on the single-thread scheduler.
        countryController.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(
                CountryViewState(),
                reducer
            )
            .subscribe(state::accept)
            .addTo(disposeBag)
        countryController.subscribeToActions(
            actions
        ).addTo(disposeBag)
    }

    class Factory(private val controller: CountryController) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CountryViewModel(controller) as T
        }
    }
}
