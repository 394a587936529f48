/*
 * Gives a fragment its MyWorkOfArtFragmentViewModel, built through a Factory that holds the
 * MyWorkOfArtDetailController taken from the DI context.
 */
package org.lorbedex.idart.myinventory.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtDetailController
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtFragmentViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object MyWorkOfArtFragmentViewModelProvider :
    (BindingDI<Any>, Fragment) -> MyWorkOfArtFragmentViewModel {

    override fun invoke(di: BindingDI<Any>, fragment: Fragment): MyWorkOfArtFragmentViewModel {

        // The controller is looked up on every call, even when a stored view model is returned and
        // this factory is never used.
        val factory = MyWorkOfArtFragmentViewModel.Factory(
            di.instance<MyWorkOfArtDetailController>(),
        )

        // The view model is keyed by its class in the fragment's store, so repeated calls for the
        // same fragment return one instance.
        return ViewModelProvider(fragment, factory).get(MyWorkOfArtFragmentViewModel::class.java)
    }
}
