/*
 * Robolectric tests of the Settings tab: the version line, the tutorial and terms buttons, the
 * support mail chooser, and the analytics events that screens send. Each test first calls
 * openSettings. It sets the terms and app-tutorial flags in the preferences, launches the main
 * screen and switches the bottom navigation to Settings. Activities the app starts are taken from
 * the application's shadow queue and, where their screen matters, passed to Screens.start. The
 * mail test registers resolvers with the shadow package manager. The analytics test listens to the
 * measurement library's own event stream.
 */
package org.lorbedex.idart

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.content.pm.ActivityInfo
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.settings.presentation.cgu.CguActivity
import org.lorbedex.idart.settings.presentation.tutorialapp.TutorialAppActivity
import org.lorbedex.idart.tutorialphoto.TutorialPhotoActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value: the repository is looked up in the application's DI container
     * on every access.
     */
    private val prefs get() = (app as DIAware).di.direct.instance<PreferencesRepository>()

    /** Starts the app past the terms and the first-run tutorial and opens the Settings tab. */
    private fun openSettings(): MainActivity {
        prefs.cguAccepted = true
        prefs.tutorialAppIsRead = true
        val main = Screens.launch(app) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.settings_fragment
        // Waiting for the version text means the Settings fragment has been created and laid out
        // before any test touches its buttons.
        return main.also { it.await(R.id.tv_version_number) }
    }

    private fun MainActivity.await(id: Int): View {
        // Polls for up to three seconds until the view exists and is shown; the lookup below runs
        // either way.
        Screens.idleUntil(3_000) { findViewById<View>(id)?.isShown == true }
        return findViewById(id)
    }

    private fun text(view: View) = (view as TextView).text.toString()

    @Test
    fun settingsShowTheVersionAndOpenTheTutorialsAndTheTermsAndPolicyReadOnly() {
        val main = openSettings()
        // The string takes the version name, the version code and a suffix; with no application
        // restrictions the suffix is empty, unlike the managed case in
        // versionLineTellsAManagedDevice.
        assertEquals(app.getString(R.string.version_number, "v1.12.0", 71, ""), text(main.await(R.id.tv_version_number)))
        assertEquals(app.getString(R.string.title_settings), main.supportActionBar!!.title)

        main.await(R.id.b_app_tutorial).performClick()
        // Screens.start is given the queued intent and returns an activity, whose type is checked.
        assertTrue(Screens.start(Screens.nextStarted(app)) is TutorialAppActivity)
        main.await(R.id.b_photo_tutorial).performClick()
        assertTrue(Screens.start(Screens.nextStarted(app)) is TutorialPhotoActivity)

        // The terms and the privacy policy both open CguActivity; each triple gives the button,
        // the expected toolbar title and the raw HTML whose rendered text the screen must show.
        for ((button, title, raw) in listOf(
            Triple(R.id.b_cgu, R.string.cgu_title, R.raw.terms_of_use),
            Triple(R.id.b_privacy_policy, R.string.privacy_policy_title, R.raw.privacy_policy)
        )) {
            main.await(button).performClick()
            val cgu = Screens.start(Screens.nextStarted(app)) as CguActivity
            assertEquals(app.getString(title), cgu.findViewById<Toolbar>(R.id.toolbar).title)
            val html = app.resources.openRawResource(raw).bufferedReader().readText()
            // Rendering the raw resource in the same compact HtmlCompat mode gives the exact plain
            // text expected, so markup details do not affect the comparison.
            assertEquals(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(), cgu.findViewById<TextView>(R.id.tv_cgu_text).text.toString())
            // Read-only: no checkbox, and the button only closes
            assertFalse(cgu.findViewById<View>(R.id.checkbox_cgu).isShown)
            val close = cgu.findViewById<Button>(R.id.btn_accept_cgu)
            assertEquals(app.getString(R.string.close), close.text.toString())
            close.performClick()
            assertTrue(cgu.isFinishing)
            // Closing must queue no other activity: the button finishes the screen and nothing
            // more.
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun versionLineTellsAManagedDevice() {
        val restrictions = app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        // The bundle holds the download flag set to false, yet the version line below must carry
        // the managed label, so the label depends on restrictions being present, not on that
        // flag's value.
        shadowOf(restrictions).setApplicationRestrictions(Bundle().apply { putBoolean("isFileDownloadForbidden", false) })
        val main = openSettings()
        val managed = app.getString(R.string.is_managed)
        assertEquals(app.getString(R.string.version_number, "v1.12.0", 71, managed), text(main.await(R.id.tv_version_number)))
    }

    @Test
    fun supportMailOffersTheDeviceMailAppsOrSaysThereIsNone() {
        val main = openSettings()
        main.await(R.id.b_assistance).performClick()
        // With no mail app resolvable, the first click only shows the no-mail toast and queues no
        // activity.
        assertEquals(app.getString(R.string.no_email_app_error), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        // Two mail apps answer the mailto query, as on a device
        val address = "support@app-support.example"
        for (label in listOf("Mail", "Other")) {
            val info = ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.example.${label.lowercase()}"; name = "$packageName.Compose" }
                nonLocalizedLabel = label
            }
            // Each resolver is registered for a SENDTO intent on the mailto URI, which is what a
            // query for mail handlers matches.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")), info)
        }
        main.await(R.id.b_assistance).performClick()
        val chooser = Screens.nextStarted(app)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Send e-mail to Example Agency", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // Of the two registered apps, the first, Mail, becomes the explicit target of the SEND
        // intent wrapped in the chooser, while its data keeps the mailto URI with recipient,
        // subject and body as query parameters.
        assertEquals(ComponentName("com.example.mail", "com.example.mail.Compose"), mail.component)
        assertEquals(address, mail.data!!.getQueryParameter("to"))
        assertEquals(app.getString(R.string.report_to_interpol_subject), mail.data!!.getQueryParameter("subject"))
        assertEquals(app.getString(R.string.report_to_interpol_body), mail.data!!.getQueryParameter("body"))
        // The other app is offered too, once, under its own label
        @Suppress("DEPRECATION") val others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as LabeledIntent }
        // Worked case: resolvers Mail and Other give one main intent for Mail and exactly one
        // extra labelled intent, for Other, so no app is offered twice.
        assertEquals(listOf("com.example.other/Other"), others.map { "${it.component!!.packageName}/${it.nonLocalizedLabel}" })
    }

    @Test
    fun screensAndEventsReachFirebaseAnalytics() {
        // Granted at install on a device; the library drops events without them
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // Collects event names, with each screen view replaced by the screen name it carries;
        // every access is synchronized because the listener's writes and the test's reads need not
        // run on one thread.
        val got = mutableListOf<String>()
        // The library's own event listener: screen views arrive as its "_vs" events, named in "_sn"
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ ->
            synchronized(got) { got += if (name == "_vs") params.getString("_sn")!! else name }
        }
        val main = openSettings()
        main.await(R.id.b_cgu).performClick()
        // Starting the terms activity lets it send its own screen view, expected as TermsOfUse.
        Screens.start(Screens.nextStarted(app))
        main.await(R.id.b_app_tutorial).performClick()
        main.await(R.id.b_photo_tutorial).performClick()
        // On the Search tab, pressing manual search and then search should add Search_Home,
        // Search_Manual and the manual_search event.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.search_fragment
        main.await(R.id.b_manual_search).performClick()
        main.await(R.id.b_search).performClick()

        val expected = listOf("Settings", "Tutorial_App", "Tutorial_Photo", "TermsOfUse", "Search_Home", "Search_Manual", "manual_search")
        Screens.idleUntil { synchronized(got) { got.containsAll(expected) } }
        // Comparing sets of the filtered names checks that each expected name arrived at least
        // once, ignoring order, repeats and unrelated events; got = [Settings, Settings, other,
        // Tutorial_App, …] still passes if the rest appear.
        assertEquals(expected.toSet(), synchronized(got) { got.filter { it in expected }.toSet() })
    }
}
