package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import com.syrano.ws.interfaces.ONprintAPI
import com.syrano.ws.tools.APIpref
import org.lorbedex.idart.app.domain.ErrorFactory
import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.lorbedex.idart.search.data.ArtworkTagsDataSource
import org.lorbedex.idart.search.data.ArtworkTagsDbDataSource
import org.lorbedex.idart.search.data.DatabaseSearchHistoryDataSource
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
 */
internal val searchModule = DI.Module("searchModule") {
    // Web services:
    bind<APIpref>() with singleton { apiPrefProvider() }
    // A singleton binding is built lazily on first retrieval and then shared by everything
    // resolved from the same container. The provider bindings instead build a new object on each
    // retrieval.
    bind<ONprintAPI>() with singleton { onprintApiProvider() }

    // SearchHistoryDataSource:
    bind<SearchHistoryDataSource>() with singleton {
        // Being a singleton, this one data source instance is shared by every consumer of
        // SearchHistoryDataSource.
        DatabaseSearchHistoryDataSource(databaseSearchHistoryDataSourceArgs())
    }

    // SearchRepository:
    bind<SearchRepository>() with singleton { searchRepositoryProvider() }

    // SearchHistoryRepository:
    bind<SearchHistoryRepository>() with singleton { searchHistoryRepositoryProvider() }

    // HistorySearchController:
    bind<HistorySearchController>() with provider { historySearchControllerProvider() }

    // Search ErrorFactory:
    bind<ErrorFactory.Search>() with provider { searchErrorFactoryProvider() }

    // ArtworkTagsDataSource:
    bind<ArtworkTagsDataSource>() with singleton {
        ArtworkTagsDbDataSource(artworkTagsDataSourceArgs())
    }

    // ArtworkTagRepository:
    bind<ArtworkTagRepository>() with singleton { artworkTagRepositoryProvider() }

    // HistorySearchViewModel.Factory:
    bind<HistorySearchViewModel.Factory>() with provider { historySearchViewModelFactoryProvider() }
    // Retrieving this binding needs a Fragment argument, and the lambda runs again on every
    // retrieval, so the container keeps no instance of its own. The other view model bindings
    // below work the same way.
    bind<HistorySearchViewModel>() with factory { fragment: Fragment -> historySearchViewModelProvider(fragment) }

    // VisualSearchViewModel.Factory:
    bind<VisualSearchViewModel.Factory>() with provider { visualSearchViewModelFactoryProvider() }
    bind<VisualSearchViewModel>() with factory { fragment: Fragment -> visualSearchViewModelProvider(fragment) }

    // ArtworkTagChoiceViewModel.Factory:
    bind<ArtworkTagChoiceViewModel.Factory>() with provider { artworkTagChoiceViewModelFactoryProvider() }
    bind<ArtworkTagChoiceViewModel>() with factory { fragment: Fragment -> artworkTagChoiceViewModelProvider(fragment) }

    // SearchController:
    bind<SearchController>() with singleton { searchControllerProvider() }

    // ManualSearchViewModel.Factory:
    bind<ManualSearchViewModel.Factory>() with provider { manualSearchViewModelFactoryProvider() }
    bind<ManualSearchViewModel>() with factory { fragment: Fragment -> manualSearchViewModelProvider(fragment) }

    // SearchResultsController:
    bind<SearchResultsController>() with singleton { searchResultsControllerProvider() }

    // SearchResultsViewModel.Factory:
    bind<SearchResultsViewModel.Factory>() with provider { searchResultsViewModelFactoryProvider() }
    bind<SearchResultsViewModel>() with factory { fragment: Fragment -> searchResultsViewModelProvider(fragment) }
}
