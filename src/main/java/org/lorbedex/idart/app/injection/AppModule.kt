/*
 * Kodein module that wires the app's database, disk storage, locale data, controller, preferences
 * and main view model. Each binding pulls its dependencies through instance() by type, so binding
 * order within the module does not matter.
 */
package org.lorbedex.idart.app.injection

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import org.lorbedex.idart.app.data.DiskDataSource
import org.lorbedex.idart.app.data.DiskRepository
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.app.data.InternalDiskDataSource
import org.lorbedex.idart.app.data.InternationalisationData
import org.lorbedex.idart.app.data.Migrations
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.MainController
import org.lorbedex.idart.app.presentation.MainViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.singleton

val appModule =
    DI.Module("AppModule") {
        bind<IDArtDataBase>() with singleton {
            // Callers may run queries on the main thread, and every migration from Migrations is
            // registered so existing databases are upgraded.
            Room
                .databaseBuilder(instance(), IDArtDataBase::class.java, "idart.db")
                .allowMainThreadQueries()
                .addMigrations(*Migrations.allMigrations())
                .build()
        }

        // Receives the DiskDataSource bound below, which is an InternalDiskDataSource.
        bind<DiskRepository>() with singleton {
            DiskRepository(
                diskDataSource = instance(),
            )
        }

        bind<DiskDataSource>() with singleton {
            InternalDiskDataSource(
                context = instance(),
            )
        }

        bind<InternationalisationData>() with singleton {
            InternationalisationData(
                countryCode = instance(),
                deviceLanguage = instance(),
            )
        }

        bind<MainController>() with singleton {
            MainController(
                connectivityRepository = instance(),
                prefs = instance(),
            )
        }

        // Each call needs the activity, and ViewModelProvider returns the same MainViewModel for
        // the same activity's store instead of building a new one.
        bind<MainViewModel>() with factory { fragmentActivity: FragmentActivity ->
            val factory = MainViewModel.Factory(instance())
            ViewModelProvider(fragmentActivity, factory)[MainViewModel::class.java]
        }

        bind<PreferencesRepository>() with singleton {
            // Opened in private mode, so only this app can read the preferences file.
            val prefs =
                instance<Application>()
                    .getSharedPreferences("IDARTPREFERENCES", Context.MODE_PRIVATE)
            PreferencesRepository(preferences = prefs)
        }
    }
