/*
 * Assembles a SearchRepository from two dependencies, each resolved from the Kodein container by
 * the type of the constructor parameter it fills.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.SearchRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SearchRepositoryProvider: (NoArgBindingDI<*>) -> SearchRepository{
    override fun invoke(provider: NoArgBindingDI<*>): SearchRepository {
        return SearchRepository(
            provider.instance(),
            provider.instance()
        )
    }
}
