/*
 * Gets the ArtworkTagChoiceViewModel scoped to a given Fragment, using the factory bound in the
 * container.
 */
package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object ArtworkTagChoiceViewModelProvider : (BindingDI<Any>, Fragment) -> ArtworkTagChoiceViewModel {
    override fun invoke(binding: BindingDI<Any>, fragment: Fragment): ArtworkTagChoiceViewModel {
        // ViewModelProvider stores view models in the fragment's ViewModelStore. The factory is
        // only called on the first get, and later calls for the same fragment return that same
        // instance.
        return ViewModelProvider(
            fragment,
            binding.instance<ArtworkTagChoiceViewModel.Factory>()
        ).get(ArtworkTagChoiceViewModel::class.java)
    }
}
