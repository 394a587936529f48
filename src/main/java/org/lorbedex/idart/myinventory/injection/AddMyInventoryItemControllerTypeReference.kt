package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.mywoa.AddMyInventoryItemController
import org.kodein.type.TypeReference

/**
 * Keeps AddMyInventoryItemController readable at runtime as a Kodein type key.
 */
class AddMyInventoryItemControllerTypeReference : TypeReference<AddMyInventoryItemController>()
