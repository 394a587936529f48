/*
 * Creates the ONprintAPI client for the container by passing ServiceGenerator an injected first
 * argument, the injected APIpref settings, the interface class and a true flag.
 */
package org.lorbedex.idart.search.injection

import com.syrano.ws.interfaces.ONprintAPI
import com.syrano.ws.tools.APIpref
import com.syrano.ws.tools.ServiceGenerator
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ONprintApiProvider: (NoArgBindingDI<*>) -> ONprintAPI{
    override fun invoke(provider: NoArgBindingDI<*>): ONprintAPI {
        // The explicit type lets instance() resolve APIpref. The untyped instance() below is
        // inferred from the type of createService's first parameter.
        val preferences: APIpref = provider.instance()
        return ServiceGenerator.createService(provider.instance(), preferences, ONprintAPI::class.java, true)
    }
}
