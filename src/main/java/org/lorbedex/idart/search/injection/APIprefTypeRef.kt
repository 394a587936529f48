package org.lorbedex.idart.search.injection

import com.syrano.ws.tools.APIpref
import org.kodein.type.TypeReference

/**
 * Subclassing keeps APIpref visible at runtime despite generic type erasure.
 */
class APIprefTypeRef: TypeReference<APIpref>()
