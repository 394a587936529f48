/*
 * Builds the APIpref value the container hands out. It reads the install-specific instance id and
 * API key from SDKPref using the resolved Context, and adds fixed string arguments.
 */
package org.lorbedex.idart.search.injection

import android.content.Context
import com.syrano.ws.tools.APIpref
import com.syrano.ws.tools.SDKPref
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ApiPrefProvider : (NoArgBindingDI<Any>) -> APIpref {
    override fun invoke(binding: NoArgBindingDI<Any>): APIpref {
        // This needs a Context binding in the container, because SDKPref reads both values through
        // it.
        val context = binding.instance<Context>()

        //initialize API Preferences
        return APIpref(
            SDKPref.getApplicationInstanceId(context),
            "ID'Art", "1.0.0",
            SDKPref.getApiKey(context),
            "ONprint_Light", "4"
        )
    }
}
