package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import com.syrano.ws.interfaces.ONprintAPI
import com.syrano.ws.tools.APIpref
import org.lorbedex.idart.app.domain.ErrorFactory
import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.lorbedex.idart.search.data.ArtworkTagsDataSource
import org.lorbedex.idart.search.data.SearchHistoryDataSource
import org.lorbedex.idart.search.data.SearchHistoryRepository
import org.lorbedex.idart.search.data.SearchRepository
import org.lorbedex.idart.search.domain.HistorySearchController
import org.lorbedex.idart.search.domain.SearchController
import org.lorbedex.idart.search.domain.SearchResultsController
import org.lorbedex.idart.search.presentation.SearchResultsViewModel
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
 * Bindings here resolve only after this module is imported into a DI container. Kodein rejects a
 * second binding of the same type unless overriding is allowed, so each type is bound once.
 * The container that imports this module must also bind Context and the repositories
 * SearchController takes.
 */
val searchModule = DI.Module("searchModule") {
    // Web services:
    bind<APIpref>() with singleton { ApiPrefProvider(this) }
    // A singleton binding is built lazily on first retrieval and then shared by everything
    // resolved from the same container. The provider bindings instead build a new object on each
    // retrieval.
    bind<ONprintAPI>() with singleton { ONprintApiProvider(this) }

    // SearchHistoryDataSource:
    // Being a singleton, this one data source instance is shared by every consumer of
    // SearchHistoryDataSource.
    bind<SearchHistoryDataSource>() with singleton { SearchHistoryDataSourceProvider(this) }

    // SearchRepository:
    bind<SearchRepository>() with singleton { SearchRepositoryProvider(this) }

    // SearchHistoryRepository:
    bind<SearchHistoryRepository>() with singleton { SearchHistoryRepositoryProvider(this) }

    // HistorySearchController:
    bind<HistorySearchController>() with provider { HistorySearchControllerProvider(this) }

    // Search ErrorFactory:
    bind<ErrorFactory.Search>() with provider { ErrorFactorySearchProvider(this) }

    // ArtworkTagsDataSource:
    bind<ArtworkTagsDataSource>() with singleton { ArtworkTagsDbDataSourceSingleton(this) }

    // ArtworkTagRepository:
    bind<ArtworkTagRepository>() with singleton { ArtworkTagRepositorySingleton(this) }

    // HistorySearchViewModel.Factory:
    bind<HistorySearchViewModel.Factory>() with provider { HistorySearchViewModelFactoryProvider(this) }
    // Retrieving this binding needs a Fragment argument, and the lambda runs again on every
    // retrieval, so the container keeps no instance of its own. The other view model bindings
    // below work the same way.
    bind<HistorySearchViewModel>() with factory { fragment: Fragment -> HistorySearchViewModelProvider(this, fragment) }

    // VisualSearchViewModel.Factory:
    bind<VisualSearchViewModel.Factory>() with provider { VisualSearchViewModelFactoryProvider(this) }
    bind<VisualSearchViewModel>() with factory { fragment: Fragment -> VisualSearchViewModelProvider(this, fragment) }

    // ArtworkTagChoiceViewModel.Factory:
    bind<ArtworkTagChoiceViewModel.Factory>() with provider { ArtworkTagChoiceViewModelFactoryProvider(this) }
    bind<ArtworkTagChoiceViewModel>() with factory { fragment: Fragment -> ArtworkTagChoiceViewModelProvider(this, fragment) }

    // SearchController: singleton, so every view model built from this container shares one controller.
    bind<SearchController>() with singleton { SearchControllerProvider(this) }

    // ManualSearchViewModel.Factory:
    bind<ManualSearchViewModel.Factory>() with provider { ManualSearchViewModelFactoryProvider(this) }
    bind<ManualSearchViewModel>() with factory { fragment: Fragment -> ManualSearchViewModelProvider(this, fragment) }

    // SearchResultsController:
    bind<SearchResultsController>() with singleton { SearchResultsControllerProvider(this) }

    // SearchResultsViewModel.Factory:
    bind<SearchResultsViewModel.Factory>() with provider { SearchResultsViewModelFactoryProvider(this) }
    bind<SearchResultsViewModel>() with factory { fragment: Fragment -> SearchResultsViewModelProvider(this, fragment) }
}
