package org.lorbedex.idart.search.injection

import com.syrano.ws.interfaces.ONprintAPI
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class BindONprintAPIToken : TypeReference<ONprintAPI>()
