/*
 * Creates a SearchResultsController from two dependencies whose types Kodein infers from the
 * controller's constructor. A type with no binding fails when it is resolved.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.domain.SearchResultsController
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SearchResultsControllerProvider: (NoArgBindingDI<*>) -> SearchResultsController{
    override fun invoke(provider: NoArgBindingDI<*>): SearchResultsController {
        return SearchResultsController(
            provider.instance(),
            provider.instance()
        )
    }

}
