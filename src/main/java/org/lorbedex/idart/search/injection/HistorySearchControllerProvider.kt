/*
 * Builds a HistorySearchController for the Kodein container, with its single constructor argument
 * resolved from the container by type inference.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.domain.HistorySearchController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object HistorySearchControllerProvider: (NoArgBindingDI<*>) -> HistorySearchController{
    override fun invoke(provider: NoArgBindingDI<*>): HistorySearchController {
        return HistorySearchController(
            provider.instance()
        )
    }

}
