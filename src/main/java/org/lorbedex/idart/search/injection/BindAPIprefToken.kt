package org.lorbedex.idart.search.injection

import com.syrano.ws.tools.APIpref
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindAPIprefToken : TypeReference<APIpref>()
