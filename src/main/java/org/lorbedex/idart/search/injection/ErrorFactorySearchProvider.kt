/*
 * Supplies an ErrorFactory.Search to the Kodein container. Each call builds a new ErrorFactory
 * from one injected dependency and creates a Search bound to it.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.app.domain.ErrorFactory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ErrorFactorySearchProvider: (NoArgBindingDI<*>) -> ErrorFactory.Search{
    override fun invoke(provider: NoArgBindingDI<*>): ErrorFactory.Search {
        return ErrorFactory(provider.instance()).Search()
    }

}
