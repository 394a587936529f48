/*
 * Builds the HistorySearchViewModel.Factory binding, passing it one dependency taken from the
 * container.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.presentation.history.HistorySearchViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object HistorySearchViewModelFactoryProvider : (NoArgBindingDI<Any>) -> HistorySearchViewModel.Factory {
    override fun invoke(binding: NoArgBindingDI<Any>): HistorySearchViewModel.Factory {
        // The instance type comes from the Factory constructor's parameter type, so that type must
        // be bound.
        return HistorySearchViewModel.Factory(
            binding.instance()
        )
    }
}
