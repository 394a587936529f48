package org.lorbedex.idart.myinventory.injection

import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtFragmentViewModel
import org.kodein.type.TypeReference

/**
 * Captures MyWorkOfArtFragmentViewModel via the superclass type argument for Kodein bindings.
 */
class MyWorkOfArtFragmentViewModelTypeReference : TypeReference<MyWorkOfArtFragmentViewModel>()
