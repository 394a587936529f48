package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtsListController
import org.kodein.type.TypeReference

/**
 * Keeps MyWorkOfArtsListController visible at runtime for Kodein's type-based lookup.
 */
class MyWorkOfArtsListControllerTypeReference : TypeReference<MyWorkOfArtsListController>()
