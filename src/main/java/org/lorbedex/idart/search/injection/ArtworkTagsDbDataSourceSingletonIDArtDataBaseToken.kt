package org.lorbedex.idart.search.injection

import org.lorbedex.idart.app.data.IDArtDataBase
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class ArtworkTagsDbDataSourceSingletonIDArtDataBaseToken : TypeReference<IDArtDataBase>()
