/*
 * Creates or fetches the AddSiteCardViewModel tied to a fragment, handing the view model's factory
 * one dependency resolved from the DI container.
 */
package org.lorbedex.idart.myinventory.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.myinventory.presentation.sitecard.AddSiteCardViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object AddSiteCardViewModelCreator : (BindingDI<*>, Fragment) -> AddSiteCardViewModel {

    override operator fun invoke(di: BindingDI<*>, fragment: Fragment): AddSiteCardViewModel {

        val factory = AddSiteCardViewModel.Factory(
            di.directDI.instance()
        )
        // The provider is scoped to the fragment, so a view model already stored there is reused
        // and the factory only runs when none exists.
        return ViewModelProvider(fragment, factory).get(AddSiteCardViewModel::class.java)

    }

}
