package org.lorbedex.idart.search.injection

import android.content.Context
import org.kodein.type.TypeReference

/**
 * This resolves the same Context type as ContextTypeRef, because the name adds no tag.
 */
class ErrorFactoryContextTypeRef : TypeReference<Context>()
