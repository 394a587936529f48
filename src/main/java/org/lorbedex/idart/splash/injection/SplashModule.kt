/*
 * Registers the splash controller and view model with Kodein, resolving the controller's three
 * constructor arguments from the container.
 */
package org.lorbedex.idart.splash.injection

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.splash.domain.SplashScreenController
import org.lorbedex.idart.splash.presentation.SplashScreenViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * The splash dependencies
 */
val splashModule = DI.Module("SplashModule") {
    // A provider builds a new controller on every lookup.
    bind<SplashScreenController>() with provider {
        SplashScreenController(
            instance(),
            instance(),
            instance()
        )
    }
    // ViewModelProvider reuses the activity's existing view model, so the Factory builds one only
    // on first lookup.
    bind<SplashScreenViewModel>() with factory { activity: FragmentActivity ->
        ViewModelProvider(
            activity,
            SplashScreenViewModel.Factory(instance())
        ).get(SplashScreenViewModel::class.java)
    }
}
