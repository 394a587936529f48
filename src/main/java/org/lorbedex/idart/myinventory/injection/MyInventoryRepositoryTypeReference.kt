package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.kodein.type.TypeReference

/**
 * An anonymous subclass keeps the MyInventoryRepository type argument visible to Kodein.
 */
class MyInventoryRepositoryTypeReference : TypeReference<MyInventoryRepository>()
