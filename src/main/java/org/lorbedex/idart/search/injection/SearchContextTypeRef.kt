package org.lorbedex.idart.search.injection

import android.content.Context
import org.kodein.type.TypeReference

/**
 * This is a plain Context token, identical to ContextTypeRef for lookups.
 */
class SearchContextTypeRef: TypeReference<Context>()
