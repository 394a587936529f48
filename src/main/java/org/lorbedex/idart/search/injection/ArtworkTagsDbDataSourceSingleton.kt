package org.lorbedex.idart.search.injection

import android.content.Context
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.search.data.ArtworkTagsDbDataSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Singleton binding body: builds the tag data source from the injected context and database.
 */
internal val ArtworkTagsDbDataSourceSingleton: NoArgBindingDI<Any>.() -> ArtworkTagsDbDataSource = {
    ArtworkTagsDbDataSource(instance<Context>(), instance<IDArtDataBase>())
}
