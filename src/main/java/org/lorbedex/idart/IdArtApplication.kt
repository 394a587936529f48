/*
 * Application entry point that sets up the Kodein container, logging, the time-zone data and the
 * image recognition client when the process starts.
 */
package org.lorbedex.idart

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import com.syrano.ws.ONprint
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.androidXModule
import org.lorbedex.idart.app.injection.appModule
import org.lorbedex.idart.app.injection.managerModule
import org.lorbedex.idart.app.injection.networkModule
import org.lorbedex.idart.country.injection.countryModule
import org.lorbedex.idart.myinventory.injection.myInventoryModule
import org.lorbedex.idart.search.injection.searchModule
import org.lorbedex.idart.settings.injection.settingsModule
import org.lorbedex.idart.splash.injection.splashModule
import org.lorbedex.idart.stolenitem.injection.stolenItemModule
import org.lorbedex.idart.tutorialphoto.injection.tutorialPhotoModule
import timber.log.Timber

/**
 * Holds the DI container that the activities and fragments reach through closestDI().
 */
class IdArtApplication : Application(), DIAware {

    /**
     * Built on first access rather than when the application object is created, so the modules are
     * only read once something asks for a dependency.
     */
    override val di = DI.lazy {
        import(androidXModule(this@IdArtApplication))
        import(appModule)
        import(managerModule)
        import(networkModule)
        import(splashModule)
        import(settingsModule)
        import(countryModule)
        import(stolenItemModule)
        import(tutorialPhotoModule)
        import(searchModule)
        import(myInventoryModule)
    }

    override fun onCreate() {
        super.onCreate()
        // Planted first so the steps below and every later Timber call reach the Android log.
        Timber.plant(Timber.DebugTree())
        // Loads the time-zone rules the ThreeTen backport needs; it has to run before any of its
        // date code.
        AndroidThreeTen.init(this)
        // The image recognition key is a setting of the machine the app runs on.
        ONprint.init(this, System.getProperty("onprint.api_key"))
    }
}
