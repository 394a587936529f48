/*
 * Gets the HistorySearchViewModel scoped to a given Fragment, using the factory bound in the
 * container.
 */
package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.search.presentation.history.HistorySearchViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object HistorySearchViewModelProvider : (BindingDI<Any>, Fragment) -> HistorySearchViewModel {
    override fun invoke(binding: BindingDI<Any>, fragment: Fragment): HistorySearchViewModel {
        // Within one fragment's ViewModelStore, repeated calls return the same view model. Only
        // the first call goes through the factory.
        return ViewModelProvider(
            fragment,
            binding.instance<HistorySearchViewModel.Factory>()
        ).get(HistorySearchViewModel::class.java)
    }
}
