package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.data.MyInventoryDataSource
import org.kodein.type.TypeReference

/**
 * Subclassing keeps MyInventoryDataSource readable at runtime for Kodein's type lookup.
 */
class MyInventoryDataSourceTypeReference : TypeReference<MyInventoryDataSource>()
