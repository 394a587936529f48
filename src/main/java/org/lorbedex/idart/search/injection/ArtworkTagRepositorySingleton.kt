package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.lorbedex.idart.search.data.ArtworkTagsDataSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Singleton binding body: builds the tag repository from the injected tag data source.
 */
internal val ArtworkTagRepositorySingleton: NoArgBindingDI<Any>.() -> ArtworkTagRepository =
    { ArtworkTagRepository(instance<ArtworkTagsDataSource>()) }
