package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.presentation.visual.VisualSearchViewModel
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class ProviderVisualSearchViewModelFactoryToken : TypeReference<VisualSearchViewModel.Factory>()
