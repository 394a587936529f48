package org.lorbedex.idart.search.injection

import org.lorbedex.idart.search.presentation.history.HistorySearchViewModel
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindHistorySearchViewModelToken : TypeReference<HistorySearchViewModel>()
