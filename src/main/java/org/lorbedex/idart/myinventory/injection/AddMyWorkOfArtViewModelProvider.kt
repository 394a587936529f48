/*
 * Supplies the AddMyWorkOfArtViewModel that is tied to a fragment. It wraps the resolved
 * AddMyInventoryItemController in the view model's Factory.
 */
package org.lorbedex.idart.myinventory.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.myinventory.domain.mywoa.AddMyInventoryItemController
import org.lorbedex.idart.myinventory.presentation.mywoa.list.AddMyWorkOfArtViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object AddMyWorkOfArtViewModelProvider : (BindingDI<Any>, Fragment) -> AddMyWorkOfArtViewModel {

    override fun invoke(di: BindingDI<Any>, fragment: Fragment): AddMyWorkOfArtViewModel {

        val factory = AddMyWorkOfArtViewModel.Factory(
            di.instance<AddMyInventoryItemController>(),
        )

        // ViewModelProvider calls the factory only when the fragment's store holds no view model
        // of this class yet. Otherwise it returns the stored one, and the factory built above goes
        // unused.
        return ViewModelProvider(fragment, factory).get(AddMyWorkOfArtViewModel::class.java)
    }
}
