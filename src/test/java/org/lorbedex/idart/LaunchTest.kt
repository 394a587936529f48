/*
 * Robolectric checks of start-up: a first launch fills the artwork tag table and lands on
 * CguActivity, accepting its two steps leads to MainActivity and later launches skip it, and the
 * main shell runs its tutorial, switches bottom tabs, shows its menu items, follows connectivity
 * with a banner and needs two back presses to close. Robolectric gives each test a fresh
 * application, so each starts as a first launch unless it sets preferences itself. Tests set and
 * read PreferencesRepository through the app's DI container and use Screens to launch activities
 * and wait for asynchronous work.
 */
package org.lorbedex.idart

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.presentation.menu.MyInventoryTabContainerFragment
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.app.presentation.menu.SearchTabContainerFragment
import org.lorbedex.idart.app.presentation.menu.SettingsTabContainerFragment
import org.lorbedex.idart.app.presentation.menu.StolenItemsTabContainerFragment
import org.lorbedex.idart.settings.presentation.cgu.CguActivity
import org.lorbedex.idart.settings.presentation.tutorialapp.TutorialAppActivity
import org.lorbedex.idart.stolenitem.presentation.list.StolenItemListFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the DI container again instead of keeping one instance.
     */
    private val prefs get() = (app as DIAware).di.direct.instance<PreferencesRepository>()

    @Test
    fun firstStartSeedsTheTagVocabularyThenOpensTheTerms() {
        val shown = Screens.launch(app)

        assertTrue(shown is CguActivity)
        val dao = (app as DIAware).di.direct.instance<IDArtDataBase>().artworkTagDao()
        // More than 100 tags shows the vocabulary was seeded, without pinning the exact count.
        assertTrue(dao.fetchArtworkTagsCount() > 100)
        // Translations come from the asset files, in the four languages
        val france = dao.fetchWithTranslationsByInternationalCode(ArtworkTagType.COUNTRY, "FR")!!
        assertEquals(4, france.translations.size)
    }

    @Test
    fun acceptingTermsThenPolicyOpensMainAndLaterStartsSkipTheTerms() {
        val cgu = Screens.launch(app)
        val accept = cgu.findViewById<Button>(R.id.btn_accept_cgu)
        val box = cgu.findViewById<CheckBox>(R.id.checkbox_cgu)
        // The accept button starts disabled; the box click then lets the first accept click move
        // to the policy step.
        assertFalse(accept.isEnabled)
        box.performClick()
        accept.performClick()
        // Second step: the privacy policy, whose acceptance is stored
        assertEquals(app.getString(R.string.privacy_policy_title), cgu.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // Accepting the first step stores nothing; the flag is still false here.
        assertFalse(prefs.cguAccepted)
        box.performClick()
        // Waited for rather than assumed, since the button is enabled only after the box click has
        // been handled; the stored flag is checked right after.
        Screens.idleUntil { accept.isEnabled }
        assertTrue(prefs.cguAccepted)
        accept.performClick()
        // The next started Intent must name MainActivity; that activity is not driven here.
        assertEquals(MainActivity::class.java.name, Screens.nextStarted(app).component!!.className)

        // With cguAccepted stored, a new launch shows MainActivity directly.
        assertTrue(Screens.launch(app) is MainActivity)
    }

    @Test
    fun mainShellSwitchesTabsShowsMenusOfflineBannerAndTutorial() {
        // Set before launch so start-up goes to MainActivity instead of the terms.
        prefs.cguAccepted = true
        val main = Screens.launch(app) as MainActivity
        // First run opens the app tutorial: its 7 pages, closed by the cross, which marks it read
        val tutorial = Screens.start(Screens.nextStarted(app)) as TutorialAppActivity
        val pager = tutorial.findViewById<ViewPager2>(R.id.vp_fragment_tutorial_app)
        assertEquals(7, pager.adapter!!.itemCount)
        tutorial.findViewById<View>(R.id.b_next_first_tutorial_app).performClick()
        assertEquals(1, pager.currentItem)
        tutorial.findViewById<View>(R.id.iv_cross_activity_tutorial_app).performClick()
        Screens.idleUntil { tutorial.isFinishing }
        assertTrue(tutorial.isFinishing)
        assertTrue(prefs.tutorialAppIsRead)

        val nav = main.findViewById<BottomNavigationView>(R.id.navigation)
        // mapOf keeps insertion order, so the loop ends on the stolen item tab, which the checks
        // after it rely on.
        val tabs = mapOf(
            R.id.search_fragment to SearchTabContainerFragment::class.java,
            R.id.my_inventory_fragment to MyInventoryTabContainerFragment::class.java,
            R.id.settings_fragment to SettingsTabContainerFragment::class.java,
            R.id.stolen_item_fragment to StolenItemsTabContainerFragment::class.java
        )
        for ((id, type) in tabs) {
            nav.selectedItemId = id
            // Tab switches go through fragment transactions, so the test waits up to 2 seconds for
            // the primary navigation fragment to change.
            Screens.idleUntil(2_000) { main.supportFragmentManager.primaryNavigationFragment?.javaClass == type }
            // If the primary fragment already has the expected type, the fragment in container is
            // compared; otherwise the primary's own class is compared, so a failure names the
            // class actually shown.
            assertEquals(type, main.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass.takeIf {
                main.supportFragmentManager.primaryNavigationFragment!!.javaClass == type
            } ?: main.supportFragmentManager.primaryNavigationFragment!!.javaClass)
        }
        val root = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.tabContainer)
        // The stolen item tab's root child, in tabContainer, is the stolen item list.
        assertTrue(root is StolenItemListFragment)

        // All four items exist in the menu; on this tab the country button is checked as visible
        // and the PDF button as hidden.
        val menu = shadowOf(main).optionsMenu
        for (id in listOf(R.id.button_save_search, R.id.button_validate_new_item, R.id.button_pdf, R.id.button_country)) {
            assertNotNull(menu.findItem(id))
        }
        assertTrue(menu.findItem(R.id.button_country).isVisible)
        assertFalse(menu.findItem(R.id.button_pdf).isVisible)

        // Offline banner follows the default network
        val banner = main.findViewById<TextView>(R.id.tv_is_connected)
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork
        // Tells every network callback registered with the shadow that the active network is lost;
        // onAvailable with the same network then brings connectivity back.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        Screens.idleUntil(2_000) { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        Screens.idleUntil(2_000) { banner.visibility == View.GONE }
        assertEquals(View.GONE, banner.visibility)

        // Back on a tab root asks for a second press before leaving
        main.onBackPressedDispatcher.onBackPressed()
        // The first press only shows the toast and keeps the activity; an immediate second press
        // finishes it.
        assertEquals(app.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
