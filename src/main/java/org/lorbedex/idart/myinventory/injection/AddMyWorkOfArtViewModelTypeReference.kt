package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.presentation.mywoa.list.AddMyWorkOfArtViewModel
import org.kodein.type.TypeReference

/**
 * Captures AddMyWorkOfArtViewModel in the superclass type for Kodein binding keys.
 */
class AddMyWorkOfArtViewModelTypeReference : TypeReference<AddMyWorkOfArtViewModel>()
