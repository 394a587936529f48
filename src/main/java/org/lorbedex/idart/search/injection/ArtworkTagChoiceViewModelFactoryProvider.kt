/*
 * Builds the ArtworkTagChoiceViewModel.Factory binding from the container's SearchController.
 * ArtworkTagChoiceViewModelProvider later resolves this factory to create the view model.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.domain.SearchController
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ArtworkTagChoiceViewModelFactoryProvider : (NoArgBindingDI<Any>) -> ArtworkTagChoiceViewModel.Factory {
    override fun invoke(binding: NoArgBindingDI<Any>): ArtworkTagChoiceViewModel.Factory {
        // SearchController is the only dependency, so every view model built by this factory
        // shares the controller the container provides.
        return ArtworkTagChoiceViewModel.Factory(
            binding.instance<SearchController>()
        )
    }
}
