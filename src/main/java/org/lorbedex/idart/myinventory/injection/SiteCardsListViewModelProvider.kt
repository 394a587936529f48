/*
 * Gives a fragment its SiteCardsListViewModel. The view model's Factory is built around the
 * SiteCardsListController resolved from the DI context.
 */
package org.lorbedex.idart.myinventory.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListController
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardsListViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object SiteCardsListViewModelProvider : (BindingDI<Any>, Fragment) -> SiteCardsListViewModel {

    override fun invoke(di: BindingDI<Any>, fragment: Fragment): SiteCardsListViewModel {

        val factory = SiteCardsListViewModel.Factory(
            di.instance<SiteCardsListController>(),
        )

        // The fragment acts as the ViewModelStoreOwner, so the view model is shared per fragment
        // and kept in its store rather than rebuilt on each call.
        return ViewModelProvider(fragment, factory).get(SiteCardsListViewModel::class.java)
    }
}
