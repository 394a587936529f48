package org.lorbedex.idart.search.injection

import androidx.fragment.app.Fragment
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class FactoryFragmentToken1 : TypeReference<Fragment>()
