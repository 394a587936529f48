/*
 * Registers the stolen-item feature's Kodein bindings: the repository and list controller are
 * shared singletons, the detail controller is rebuilt on each lookup, and view models come from a
 * fragment-scoped ViewModelProvider.
 */
package org.lorbedex.idart.stolenitem.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.stolenitem.data.StolenItemRepository
import org.lorbedex.idart.stolenitem.data.StolenItemRepositoryImpl
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemController
import org.lorbedex.idart.stolenitem.domain.list.StolenItemListController
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemViewModel
import org.lorbedex.idart.stolenitem.presentation.list.StolenItemListViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val stolenItemModule = DI.Module("StolenItemModule") {

    // Built lazily on first request, then the same instance serves every consumer.
    bind<StolenItemRepository>() with singleton {
        StolenItemRepositoryImpl(
            instance(), instance(), instance()
        )
    }

    // Provider yields a new controller on each retrieval.
    bind<StolenItemController>() with provider {
        StolenItemController(
            instance(), instance(), instance()
        )
    }

    // Callers pass the Fragment; ViewModelProvider returns the instance already stored for that
    // fragment, so the Factory creates one only when none exists yet.
    bind<StolenItemViewModel>() with factory { fragment: Fragment ->
        ViewModelProvider(
            fragment,
            StolenItemViewModel.Factory(
                instance()
            )
        ).get(StolenItemViewModel::class.java)
    }

    // Same fragment-scoped lookup as the detail view model.
    bind<StolenItemListViewModel>() with factory { fragment: Fragment ->
        ViewModelProvider(
            fragment,
            StolenItemListViewModel.Factory(
                instance()
            )
        ).get(StolenItemListViewModel::class.java)
    }

    bind<StolenItemListController>() with singleton {
        StolenItemListController(
            instance(), instance(), instance()
        )
    }

}
