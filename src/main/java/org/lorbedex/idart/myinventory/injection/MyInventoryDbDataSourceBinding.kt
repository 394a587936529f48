/*
 * Creates a MyInventoryDbDataSource for a no-argument Kodein binding, backed by the IDArtDataBase
 * instance that the container resolves.
 */
package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.myinventory.data.MyInventoryDbDataSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object MyInventoryDbDataSourceBinding : (NoArgBindingDI<Any>) -> MyInventoryDbDataSource {

    override fun invoke(di: NoArgBindingDI<Any>): MyInventoryDbDataSource = MyInventoryDbDataSource(
        di.instance<IDArtDataBase>(),
    )
}
