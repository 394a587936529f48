package org.lorbedex.idart.search.injection

import android.content.Context
import org.kodein.type.TypeReference

/**
 * Subclassing keeps Context visible at runtime despite generic type erasure.
 */
class ContextTypeRef : TypeReference<Context>()
