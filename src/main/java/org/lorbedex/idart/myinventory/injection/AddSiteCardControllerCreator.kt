/*
 * Kodein factory function that builds an AddSiteCardController, taking all five of its constructor
 * arguments from the container.
 */
package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object AddSiteCardControllerCreator : (NoArgBindingDI<*>) -> AddSiteCardController {

    override operator fun invoke(di: NoArgBindingDI<*>): AddSiteCardController {

        // Repository, location manager, disk repository, preferences and photo manager, in that order
        return AddSiteCardController(
            di.directDI.instance(),
            di.directDI.instance(),
            di.directDI.instance(),
            di.directDI.instance(),
            di.directDI.instance()
        )
    }

}
