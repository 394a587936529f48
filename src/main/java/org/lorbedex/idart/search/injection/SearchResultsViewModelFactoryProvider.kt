/*
 * Provides a SearchResultsViewModel.Factory as a container binding, built with one injected
 * dependency, for use when a SearchResultsViewModel is requested from ViewModelProvider.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.presentation.SearchResultsViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SearchResultsViewModelFactoryProvider: (NoArgBindingDI<*>) -> SearchResultsViewModel.Factory {
    override fun invoke(provider: NoArgBindingDI<*>): SearchResultsViewModel.Factory {
        return SearchResultsViewModel.Factory(
            provider.instance()
        )
    }
}
