/*
 * Gives a Fragment its ManualSearchViewModel. A factory is built with one dependency from the
 * container, and ViewModelProvider uses it only if the fragment does not yet hold one.
 */
package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.search.presentation.manual.ManualSearchViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object ManualSearchViewModelProvider : (BindingDI<*>, Fragment) -> ManualSearchViewModel {
    override fun invoke(binding: BindingDI<*>, fragment: Fragment): ManualSearchViewModel {
        // The actual presenter injection is done here
        val presenterFactory = ManualSearchViewModel.Factory(
            binding.instance()
        )
        // Scoping to the fragment keeps the same view model across configuration changes, and the
        // freshly built factory goes unused whenever an instance already exists.
        return ViewModelProvider(fragment, presenterFactory).get(ManualSearchViewModel::class.java)
    }
}
