/*
 * Supplies a fragment-scoped SearchResultsViewModel. A Factory is built with one dependency from
 * the container, and ViewModelProvider creates the view model through it only on the first
 * request.
 */
package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.search.presentation.SearchResultsViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object SearchResultsViewModelProvider : (BindingDI<*>, Fragment) -> SearchResultsViewModel {
    override fun invoke(binding: BindingDI<*>, fragment: Fragment): SearchResultsViewModel {
        // The actual presenter injection is done here
        val presenterFactory = SearchResultsViewModel.Factory(
            binding.instance()
        )
        // Returns the instance already stored in the fragment's ViewModelStore when one is
        // present, so repeated invokes for one fragment share a single view model.
        return ViewModelProvider(fragment, presenterFactory).get(SearchResultsViewModel::class.java)
    }
}
