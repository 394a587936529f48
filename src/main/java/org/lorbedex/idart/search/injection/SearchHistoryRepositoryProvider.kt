/*
 * Builds a SearchHistoryRepository from two container lookups. Each instance() call infers its
 * type from the matching constructor parameter, so parameter order decides what is fetched.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.SearchHistoryRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SearchHistoryRepositoryProvider: (NoArgBindingDI<*>) -> SearchHistoryRepository{
    override fun invoke(provider: NoArgBindingDI<*>): SearchHistoryRepository {
        return SearchHistoryRepository(
            provider.instance(),
            provider.instance()
        )
    }

}
