/*
 * Creates the MyWorkOfArtDetailController for a no-argument Kodein binding, giving it the
 * container's MyInventoryRepository. This is the same controller type that
 * MyWorkOfArtFragmentViewModelProvider resolves.
 */
package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtDetailController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object MyWorkOfArtDetailControllerBinding :
    (NoArgBindingDI<Any>) -> MyWorkOfArtDetailController {

    override fun invoke(di: NoArgBindingDI<Any>): MyWorkOfArtDetailController = MyWorkOfArtDetailController(
        di.instance<MyInventoryRepository>(),
    )
}
