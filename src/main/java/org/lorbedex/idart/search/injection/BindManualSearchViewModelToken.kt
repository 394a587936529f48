package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.presentation.manual.ManualSearchViewModel
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindManualSearchViewModelToken : TypeReference<ManualSearchViewModel>()
