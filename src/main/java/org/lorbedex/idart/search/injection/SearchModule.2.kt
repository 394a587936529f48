package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import com.syrano.ws.tools.APIpref
import org.lorbedex.idart.search.domain.SearchController
import org.lorbedex.idart.search.presentation.history.HistorySearchViewModel
import org.lorbedex.idart.search.presentation.manual.ManualSearchViewModel
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceViewModel
import org.lorbedex.idart.search.presentation.visual.VisualSearchViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * The container that imports this module must also bind Context and the five repositories
 * SearchController takes.
 */
val searchModule = DI.Module(name = "SearchModule") {

    // Singleton, so every view model built from this container shares one controller.
    bind<SearchController>() with singleton { SearchControllerProvider(this) }

    bind<ArtworkTagChoiceViewModel.Factory>() with provider {
        ArtworkTagChoiceViewModelFactoryProvider(this)
    }
    // Keyed by fragment, so repeated lookups for one fragment reuse its view model.
    bind<ArtworkTagChoiceViewModel>() with factory { fragment: Fragment -> ArtworkTagChoiceViewModelProvider(this, fragment) }

    bind<VisualSearchViewModel.Factory>() with provider { VisualSearchViewModelFactoryProvider(this) }
    bind<VisualSearchViewModel>() with factory { fragment: Fragment -> VisualSearchViewModelProvider(this, fragment) }

    bind<HistorySearchViewModel.Factory>() with provider { HistorySearchViewModelFactoryProvider(this) }
    bind<HistorySearchViewModel>() with factory { fragment: Fragment -> HistorySearchViewModelProvider(this, fragment) }

    // Only the factory is bound; there is no fragment-keyed ManualSearchViewModel binding.
    bind<ManualSearchViewModel.Factory>() with provider { ManualSearchViewModelFactoryProvider(this) }

    bind<APIpref>() with singleton { ApiPrefProvider(this) }
}
