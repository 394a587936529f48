/*
 * Builds the ManualSearchViewModel.Factory binding, passing it one dependency taken from the
 * container.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.presentation.manual.ManualSearchViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ManualSearchViewModelFactoryProvider : (NoArgBindingDI<Any>) -> ManualSearchViewModel.Factory {
    override fun invoke(binding: NoArgBindingDI<Any>): ManualSearchViewModel.Factory {
        // The instance type comes from the Factory constructor's parameter type, so that type must
        // be bound.
        return ManualSearchViewModel.Factory(
            binding.instance()
        )
    }
}
