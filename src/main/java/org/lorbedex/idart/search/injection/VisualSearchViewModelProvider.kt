/*
 * Gets the VisualSearchViewModel scoped to a given Fragment, using the factory bound in the
 * container.
 */
package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.search.presentation.visual.VisualSearchViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object VisualSearchViewModelProvider : (BindingDI<Any>, Fragment) -> VisualSearchViewModel {
    override fun invoke(binding: BindingDI<Any>, fragment: Fragment): VisualSearchViewModel {
        // Within one fragment's ViewModelStore, repeated calls return the same view model. Only
        // the first call goes through the factory.
        return ViewModelProvider(
            fragment,
            binding.instance<VisualSearchViewModel.Factory>()
        ).get(VisualSearchViewModel::class.java)
    }
}
