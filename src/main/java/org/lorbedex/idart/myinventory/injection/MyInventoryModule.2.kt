package org.lorbedex.idart.myinventory.injection

import org.kodein.di.DI

/**
 * Bindings come from myInventoryModuleInit; the name identifies this module when it is imported.
 */
var myInventoryModule = DI.Module(
    name = "MyInventoryModule",
    init = myInventoryModuleInit,
)
