/*
 * Declares the Kodein DI module that wires the inventory feature: the data source and repository,
 * the site card and work-of-art controllers, and the view models that are created per Fragment.
 * Each binding lambda passes its binding context `this` to a helper that builds the instance. Data
 * and work-of-art controller bindings are shared singletons, site card controllers are created
 * fresh on each request, and view models need a Fragment argument.
 */
package org.lorbedex.idart.myinventory.injection

import androidx.fragment.app.Fragment
import org.lorbedex.idart.myinventory.data.MyInventoryDataSource
import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.lorbedex.idart.myinventory.domain.mywoa.AddMyInventoryItemController
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtDetailController
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtsListController
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardController
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardController
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListController
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtFragmentViewModel
import org.lorbedex.idart.myinventory.presentation.mywoa.list.AddMyWorkOfArtViewModel
import org.lorbedex.idart.myinventory.presentation.mywoa.list.MyWorkOfArtsListViewModel
import org.lorbedex.idart.myinventory.presentation.sitecard.AddSiteCardViewModel
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardViewModel
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardsListViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * These bindings take effect only after the module is imported into a DI container.
 */
val myInventoryModule = DI.Module("MyInventoryModule"){

    /* data */

    bind<MyInventoryDataSource>() with singleton {
        // Singleton: built lazily on first retrieval, then the same instance is shared for the
        // life of the container.
        MyInventoryDbDataSourceBinding(this)
    }

    bind<MyInventoryRepository>() with singleton {
        // Also a singleton, so every consumer of the repository sees one shared instance.
        MyInventoryRepositoryBinding(this)
    }

    /* SiteCards */
    bind<SiteCardsListViewModel>() with factory {
        // Callers pass the Fragment that scopes the view model (declared type Fragment).
        fragment: Fragment ->
        SiteCardsListViewModelProvider(this, fragment)
    }
    // Factory: callers must pass a Fragment when retrieving, and each retrieval runs the lambda
    // again because no result is cached per Fragment.
    bind<AddSiteCardViewModel>() with factory {
        fragment: Fragment ->
        AddSiteCardViewModelCreator(this, fragment)
    }
    bind<SiteCardViewModel>() with factory {
        fragment: Fragment ->
        SiteCardViewModelCreator(this, fragment)
    }

    // Provider: unlike the work-of-art controllers below, each retrieval builds a fresh site card
    // controller.
    bind<SiteCardsListController>() with provider {
        SiteCardsListControllerCreator(this)
    }
    bind<AddSiteCardController>() with provider {
        AddSiteCardControllerCreator(this)
    }
    bind<SiteCardController>() with provider {
        SiteCardControllerCreator(this)
    }

    /* MyWorkOfArts */
    bind<MyWorkOfArtsListController>() with singleton {
        // Singleton, so every view model that retrieves this controller shares one instance and
        // any state it holds.
        MyWorkOfArtsListControllerCreator(this)
    }

    bind<MyWorkOfArtsListViewModel>() with factory {
        fragment: Fragment ->
        MyWorkOfArtsListViewModelProvider(this, fragment)
    }

    bind<AddMyWorkOfArtViewModel>() with factory {
        fragment: Fragment ->
        AddMyWorkOfArtViewModelProvider(this, fragment)
    }

    bind<AddMyInventoryItemController>() with singleton {
        AddMyInventoryItemControllerBinding(this)
    }

    bind<MyWorkOfArtDetailController>() with singleton {
        MyWorkOfArtDetailControllerBinding(this)
    }

    // Only a factory binding exists for this type, so it must be retrieved with a Fragment
    // argument.
    bind<MyWorkOfArtFragmentViewModel>() with factory {
        fragment: Fragment ->
        MyWorkOfArtFragmentViewModelProvider(this, fragment)
    }

}
