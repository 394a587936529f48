/*
 * Builds an AddMyInventoryItemController for a no-argument Kodein binding, pulling all five of its
 * dependencies out of the binding's DI context. The object itself is the function that the binding
 * invokes to produce the controller.
 */
package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.app.data.DiskRepository
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.util.PhotoManager
import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.lorbedex.idart.myinventory.domain.mywoa.AddMyInventoryItemController
import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object AddMyInventoryItemControllerBinding :
    (NoArgBindingDI<Any>) -> AddMyInventoryItemController {

    /**
     * Dependencies are looked up by type but passed by position, so their order has to follow the
     * controller's constructor.
     */
    override fun invoke(di: NoArgBindingDI<Any>): AddMyInventoryItemController = AddMyInventoryItemController(
        di.instance<ArtworkTagRepository>(),
        di.instance<DiskRepository>(),
        di.instance<MyInventoryRepository>(),
        di.instance<PreferencesRepository>(),
        di.instance<PhotoManager>(),
    )
}
