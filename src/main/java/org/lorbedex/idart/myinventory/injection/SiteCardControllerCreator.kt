/*
 * Kodein factory function that builds a SiteCardController, resolving its single constructor
 * argument from the direct DI container by the parameter's type.
 */
package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SiteCardControllerCreator : (NoArgBindingDI<*>) -> SiteCardController {

    override operator fun invoke(di: NoArgBindingDI<*>): SiteCardController {

        return SiteCardController(
            di.directDI.instance()
        )
    }
}
