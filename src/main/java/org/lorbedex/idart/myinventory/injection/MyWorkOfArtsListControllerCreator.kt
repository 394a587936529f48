/*
 * Kodein factory function that builds a MyWorkOfArtsListController, resolving its single
 * constructor argument from the direct DI container by the parameter's type.
 */
package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtsListController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object MyWorkOfArtsListControllerCreator : (NoArgBindingDI<*>) -> MyWorkOfArtsListController {

    override operator fun invoke(di: NoArgBindingDI<*>): MyWorkOfArtsListController {

        return MyWorkOfArtsListController(
            di.directDI.instance()
        )
    }
}
