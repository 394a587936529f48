package org.lorbedex.idart.myinventory.injection

import androidx.fragment.app.Fragment
import org.lorbedex.idart.myinventory.data.MyInventoryDataSource
import org.lorbedex.idart.myinventory.data.MyInventoryDbDataSource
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

val myInventoryModule = DI.Module("myInventoryModule"){

    /* data */

    bind<MyInventoryDataSource>() with singleton {
        // Callers retrieve this by the MyInventoryDataSource type, not by the concrete class.
        MyInventoryDbDataSource()
    }

    bind<MyInventoryRepository>() with singleton {
        MyInventoryRepository()
    }

    /* SiteCards */
    bind<SiteCardsListViewModel>() with factory {
        // The Fragment argument is ignored, but callers must still pass a Fragment to retrieve
        // this binding. Each call builds a new view model.
        _ : Fragment ->
        SiteCardsListViewModel()
    }
    bind<AddSiteCardViewModel>() with factory {
        _ : Fragment ->
        AddSiteCardViewModel()
    }
    bind<SiteCardViewModel>() with factory {
        _ : Fragment ->
        SiteCardViewModel()
    }

    // A provider builds a new controller on every retrieval, so site-card controllers share no
    // state between callers.
    bind<SiteCardsListController>() with provider {
        SiteCardsListController()
    }
    bind<AddSiteCardController>() with provider {
        AddSiteCardController()
    }
    bind<SiteCardController>() with provider {
        SiteCardController()
    }

    /* MyWorkOfArts */
    bind<MyWorkOfArtsListController>() with singleton {
        // Singleton: one instance, created on first retrieval and kept for the container's life,
        // so any state it holds is shared by every screen.
        MyWorkOfArtsListController()
    }

    bind<MyWorkOfArtsListViewModel>() with factory {
        _ : Fragment ->
        MyWorkOfArtsListViewModel()
    }

    bind<AddMyWorkOfArtViewModel>() with factory {
        _ : Fragment ->
        AddMyWorkOfArtViewModel()
    }

    bind<AddMyInventoryItemController>() with singleton {
        AddMyInventoryItemController()
    }

    bind<MyWorkOfArtDetailController>() with singleton {
        MyWorkOfArtDetailController()
    }

    bind<MyWorkOfArtFragmentViewModel>() with factory {
        _ : Fragment ->
        MyWorkOfArtFragmentViewModel()
    }

}
