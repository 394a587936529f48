/*
 * Builds the SearchController binding by resolving five repositories from the container and
 * passing them to its constructor. The factory providers for the artwork tag choice view model
 * then inject this controller.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.app.data.DiskRepository
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.lorbedex.idart.search.data.SearchHistoryRepository
import org.lorbedex.idart.search.data.SearchRepository
import org.lorbedex.idart.search.domain.SearchController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SearchControllerProvider : (NoArgBindingDI<Any>) -> SearchController {
    override fun invoke(binding: NoArgBindingDI<Any>): SearchController {
        // The arguments are positional, so their order must match the SearchController
        // constructor's parameters. Each repository is requested by its explicit type, so each one
        // needs its own binding, or resolution fails.
        return SearchController(
            binding.instance<ArtworkTagRepository>(),
            binding.instance<DiskRepository>(),
            binding.instance<SearchRepository>(),
            binding.instance<SearchHistoryRepository>(),
            binding.instance<PreferencesRepository>(),
        )
    }
}
