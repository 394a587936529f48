/*
 * Gives a fragment its MyWorkOfArtsListViewModel. The resolved MyWorkOfArtsListController goes
 * into the view model's Factory, and the fragment's ViewModelProvider supplies the instance.
 */
package org.lorbedex.idart.myinventory.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtsListController
import org.lorbedex.idart.myinventory.presentation.mywoa.list.MyWorkOfArtsListViewModel
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object MyWorkOfArtsListViewModelProvider : (BindingDI<Any>, Fragment) -> MyWorkOfArtsListViewModel {

    override fun invoke(di: BindingDI<Any>, fragment: Fragment): MyWorkOfArtsListViewModel {

        val factory = MyWorkOfArtsListViewModel.Factory(
            di.instance<MyWorkOfArtsListController>(),
        )

        // Only the first request for this fragment runs the factory. Later requests reuse the
        // stored view model for as long as the fragment's store keeps it.
        return ViewModelProvider(fragment, factory).get(MyWorkOfArtsListViewModel::class.java)
    }
}
