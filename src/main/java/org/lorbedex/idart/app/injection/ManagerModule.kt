/*
 * Binds three manager classes as Kodein singletons, each built once on first request with
 * constructor arguments resolved by type.
 */
package org.lorbedex.idart.app.injection

import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.util.FirebaseAnalyticsManager
import org.lorbedex.idart.app.util.PhotoManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val managerModule =
    DI.Module("ManagerModule") {
        bind<PhotoManager>() with singleton { PhotoManager(instance()) }
        // Each instance() call resolves its argument from the parameter type, so the container
        // importing this module must provide those bindings.
        bind<LocationManager>() with singleton { LocationManager(instance(), instance()) }
        bind<FirebaseAnalyticsManager>() with singleton { FirebaseAnalyticsManager(instance()) }
    }
