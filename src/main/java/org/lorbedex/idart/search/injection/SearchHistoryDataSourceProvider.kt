/*
 * Builds a DatabaseSearchHistoryDataSource for the Kodein container, resolving its single
 * constructor argument by type from the container on each invocation.
 */
package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.DatabaseSearchHistoryDataSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SearchHistoryDataSourceProvider: (NoArgBindingDI<*>) -> DatabaseSearchHistoryDataSource{
    override fun invoke(provider: NoArgBindingDI<*>): DatabaseSearchHistoryDataSource {
        return DatabaseSearchHistoryDataSource(provider.instance())
    }

}
