package org.lorbedex.idart

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = (app as DIAware).di.direct.instance<PreferencesRepository>()

    @Test
    fun probe() {
        ShadowLog.stream = System.out
        ShadowLog.setLoggable("FA", android.util.Log.VERBOSE)
        ShadowLog.setLoggable("FA-SVC", android.util.Log.VERBOSE)
        val got = mutableListOf<String>()
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { o, n, b, _ -> synchronized(got) { got += "$o/$n/$b" } }
        prefs.cguAccepted = true; prefs.tutorialAppIsRead = true
        val main = Screens.launch(app) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.settings_fragment
        Screens.idleUntil(15_000) { synchronized(got) { got.any { "Settings" in it } } }
        println("PROBE got=$got")
    }
}
