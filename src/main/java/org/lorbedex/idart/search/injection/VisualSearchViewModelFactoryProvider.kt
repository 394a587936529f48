/*
 * Builds the VisualSearchViewModel.Factory binding, passing it one dependency taken from the
 * container.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.presentation.visual.VisualSearchViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object VisualSearchViewModelFactoryProvider : (NoArgBindingDI<Any>) -> VisualSearchViewModel.Factory {
    override fun invoke(binding: NoArgBindingDI<Any>): VisualSearchViewModel.Factory {
        // The instance type comes from the Factory constructor's parameter type, so that type must
        // be bound.
        return VisualSearchViewModel.Factory(
            binding.instance()
        )
    }
}
