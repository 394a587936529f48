package org.lorbedex.idart.search.injection

import com.syrano.ws.interfaces.ONprintAPI
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ONprintAPI visible at runtime despite generic type erasure.
 */
class ONprintApiTypeRef: TypeReference<ONprintAPI>()
