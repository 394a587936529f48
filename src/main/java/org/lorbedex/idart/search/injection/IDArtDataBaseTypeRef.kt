package org.lorbedex.idart.search.injection

import org.lorbedex.idart.app.data.IDArtDataBase
import org.kodein.type.TypeReference

/**
 * Subclassing keeps IDArtDataBase visible at runtime despite generic type erasure.
 */
class IDArtDataBaseTypeRef : TypeReference<IDArtDataBase>()
