package org.lorbedex.idart.search.injection

import org.lorbedex.idart.app.domain.ErrorFactory
import org.kodein.type.TypeReference

/**
 * Captures the generic type for a Kodein type token.
 */
class ProviderSearchErrorFactoryToken : TypeReference<ErrorFactory.Search>()
