/*
 * Kodein factory function that builds a SiteCardsListController, resolving its single constructor
 * argument from the direct DI container by the parameter's type.
 */
package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SiteCardsListControllerCreator : (NoArgBindingDI<*>) -> SiteCardsListController {

    override operator fun invoke(di: NoArgBindingDI<*>): SiteCardsListController {

        return SiteCardsListController(
            di.directDI.instance()
        )
    }
}
