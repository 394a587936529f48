/*
 * Registers the settings bindings with Kodein: the controller is built from an injected
 * preferences repository, and the view model is obtained per activity.
 */
package org.lorbedex.idart.settings.injection

import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.settings.domain.CguController
import org.lorbedex.idart.settings.presentation.cgu.CguActivity
import org.lorbedex.idart.settings.presentation.cgu.CguViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

val settingsModule = DI.Module("SettingsModule") {

    // The provider binding builds a new controller on every request.
    bind<CguController>() with provider { CguController(prefs = instance()) }

    bind<CguViewModel>() with factory { activity: CguActivity ->
        val factory = CguViewModel.Factory(instance())
        // The ViewModelProvider is scoped to the activity, so it returns that activity's existing
        // view model and calls the factory only the first time.
        ViewModelProvider(activity, factory)[CguViewModel::class.java]
    }
}
