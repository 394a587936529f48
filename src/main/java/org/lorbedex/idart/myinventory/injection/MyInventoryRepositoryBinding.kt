/*
 * Creates a MyInventoryRepository for a no-argument Kodein binding. The repository receives
 * whatever the container has bound to the MyInventoryDataSource type.
 */
package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.data.MyInventoryDataSource
import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object MyInventoryRepositoryBinding :
    (NoArgBindingDI<Any>) -> MyInventoryRepository {

    override fun invoke(di: NoArgBindingDI<Any>): MyInventoryRepository = MyInventoryRepository(
        di.instance<MyInventoryDataSource>(),
    )
}
