/*
 * Robolectric tests of the stolen works list, the country choice, the work detail with its image
 * pager, the report by mail, and the HTTP and paging layers beneath them. Most tests start through
 * launch. It sets the terms and tutorial preferences, the carrier's country ISO and, optionally,
 * application restrictions, then opens MainActivity. The works listed depend on that carrier
 * country or on the country stored in preferences. The extension helpers reach the current tab's
 * fragment through the navigation host's child fragment manager. press and open drive the menu and
 * the grid, and Screens.idleUntil waits for the UI to settle. The last three tests use objects
 * from the DI container directly, without a screen.
 */
package org.lorbedex.idart

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.print.PdfPrint
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.lorbedex.idart.app.data.ConnectivityRepository
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.error.ApiError
import org.lorbedex.idart.app.presentation.ImageListAdapter
import org.lorbedex.idart.country.presentation.CountryFragment
import org.lorbedex.idart.stolenitem.data.StolenItemDataSource
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemAction
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemController
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemResult.GetImagesResult
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemFragment
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemViewModel
import org.lorbedex.idart.stolenitem.presentation.detail.ZoomImageFragment
import org.lorbedex.idart.stolenitem.presentation.list.StolenItemListFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StolenItemsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access, so every helper resolves objects from the application's current
     * container.
     */
    private val di get() = (app as DIAware).di.direct
    private val prefs get() = di.instance<PreferencesRepository>()
    /**
     * The shadow of this service holds the network callbacks that setNetwork fires.
     */
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)

    @Test
    fun browsesTheCarrierCountrysWorksInATwoColumnGridAndWaitsForNetworkToOpenOne() {
        val main = launch("fr")
        // The list shows titles in capitals, while open matches the mixed-case title on the detail
        // screen.
        main.assertList("LA DAME AU CHAPEAU BLEU", "VIERGE À L'ENFANT", "PAYSAGE DE PROVENCE", "COMMODE LOUIS XV")
        assertEquals(2, (main.grid()!!.layoutManager as GridLayoutManager).spanCount)
        // Waiting for the progress bar to go means the visibilities read next reflect a finished
        // load.
        Screens.idleUntil { main.screenView<View>(R.id.progressBarStolenItems).visibility == View.GONE }
        assertEquals(View.GONE, main.screenView<View>(R.id.progressBarStolenItems).visibility)
        assertEquals(View.GONE, main.screenView<View>(R.id.group_no_content_stolen_items).visibility)

        // A refresh loads the works again
        val refresh = mutableListOf<LoadState>()
        (main.grid()!!.adapter as ImageListAdapter).apply { addLoadStateListener { refresh += it.refresh } }.refresh()
        // The listener is added before refresh(), so this reload's Loading state is recorded; the
        // wait passes once Loading was seen and the latest refresh state is NotLoading.
        assertTrue(Screens.idleUntil { LoadState.Loading in refresh && refresh.last() is LoadState.NotLoading })
        main.assertList("LA DAME AU CHAPEAU BLEU", "VIERGE À L'ENFANT", "PAYSAGE DE PROVENCE", "COMMODE LOUIS XV")

        // Without network a tap opens nothing
        setNetwork(false)
        // The offline banner showing proves the lost-network callback reached the screen.
        Screens.idleUntil(2_000) { main.findViewById<View>(R.id.tv_is_connected).visibility == View.VISIBLE }
        main.grid()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The condition never holds, so the call only lets the UI run for its whole one-second
        // limit before the test checks that no detail opened.
        Screens.idleUntil(1_000) { false }
        assertTrue(main.screen() is StolenItemListFragment)
    }

    @Test
    fun emptyListShowsTheNoContentMessageOnlineAndTheOfflineIconOffline() {
        val main = launch("de")
        Screens.idleUntil { main.screenView<View>(R.id.progressBarStolenItems).visibility == View.GONE }
        // The "de" carrier has no works, so online the no-content group shows and the offline icon
        // stays hidden.
        assertEquals(View.VISIBLE, main.screenView<View>(R.id.group_no_content_stolen_items).visibility)
        assertEquals(View.GONE, main.screenView<View>(R.id.iv_is_connected).visibility)

        // Offline, the list loaded again shows the offline icon instead
        setNetwork(false)
        Screens.idleUntil(2_000) { main.findViewById<View>(R.id.tv_is_connected).visibility == View.VISIBLE }
        // Going through the country screen and validating reloads the list, this time while
        // offline.
        main.press(R.id.button_country)
        Screens.idleUntil { main.screen() is CountryFragment }
        main.press(R.id.button_validate_new_item)
        Screens.idleUntil { (main.screen() as? StolenItemListFragment)?.view?.findViewById<View>(R.id.progressBarStolenItems)?.visibility == View.GONE }
        assertEquals(View.VISIBLE, main.screenView<View>(R.id.iv_is_connected).visibility)
        assertEquals(View.GONE, main.screenView<View>(R.id.group_no_content_stolen_items).visibility)
    }

    @Test
    fun countryButtonChoosesAnotherCountryAndResetReturnsToTheCarrierCountry() {
        val main = launch("es")
        main.assertList("BODEGÓN CON LIMONES", "PLATO DE MANISES")
        // The country menu item shows the carrier ISO in capitals.
        assertEquals("ES", main.menu(R.id.button_country).title)

        main.press(R.id.button_country)
        Screens.idleUntil { countryRows(main).isNotEmpty() }
        // The chosen country heads the list, marked
        assertEquals("Spain (ES)", countryRows(main).first())
        assertEquals(View.VISIBLE, countryList(main).getChildAt(0).findViewById<View>(R.id.country_selected_mark).visibility)
        main.screenView<SearchView>(R.id.country_search).setQuery("ital", false)
        // The filter ignores case: "ital" leaves only Italy.
        Screens.idleUntil { countryRows(main) == listOf("Italy (IT)") }
        countryList(main).getChildAt(0).performClick()
        // Tapping a row stores its code in preferences; the validate menu item then becomes
        // visible.
        Screens.idleUntil { prefs.country == "IT" }
        assertTrue(main.menu(R.id.button_validate_new_item).isVisible)
        main.press(R.id.button_validate_new_item)
        main.assertList("MADONNA COL BAMBINO", "TESTA DI FANCIULLO", "CROCIFISSIONE")
        assertEquals("IT", main.menu(R.id.button_country).title)

        main.press(R.id.button_country)
        Screens.idleUntil { countryRows(main).isNotEmpty() }
        val reset = main.screenView<View>(R.id.reset_country)
        // The reset row names the carrier's country and stays unmarked while another country is
        // chosen.
        assertEquals(app.getString(R.string.text_reset_country, "Spain"), reset.findViewById<TextView>(R.id.country_name).text.toString())
        assertEquals(View.INVISIBLE, reset.findViewById<View>(R.id.country_selected_mark).visibility)
        reset.performClick()
        Screens.idleUntil { reset.findViewById<View>(R.id.country_selected_mark).visibility == View.VISIBLE }
        // After reset the stored country is "NT", yet validating lists the Spanish carrier's works
        // again, so with that stored value the list falls back to the carrier country.
        assertEquals("NT", prefs.country)
        main.press(R.id.button_validate_new_item)
        // The carrier's works, not those filed under "NT"
        main.assertList("BODEGÓN CON LIMONES", "PLATO DE MANISES")
        assertEquals("ES", main.menu(R.id.button_country).title)
    }

    @Test
    fun detailShowsTranslatedFieldsAndAnImagePagerWithDotsThatOpensTheZoom() {
        val main = launch("fr")
        // Position 3 is the fourth work in the grid, whose detail has several unknown or empty
        // fields.
        val view = main.open(3, "Commode Louis XV").requireView()
        val ids = listOf(R.id.tv_author, R.id.tv_object_type_desc, R.id.tv_medium_desc, R.id.tv_material_desc, R.id.tv_description_desc,
            R.id.tv_shape_desc, R.id.tv_signature_state_desc, R.id.tv_signature_position_desc, R.id.tv_country_desc, R.id.tv_marking_text_value)
        // Expected texts pair with the ids above in order: the unknown author shows the
        // tv_unknown_artist string, and the empty description shows "-".
        assertEquals(
            listOf(app.getString(R.string.tv_unknown_artist), "Furniture", "Marquetry, Gilding", "Wood, Bronze", "-",
                "Irregular", "Unknown", "Unknown", "France", "Stamp of the cabinetmaker"),
            ids.map { view.findViewById<TextView>(it).text.toString() })
        // The bottom navigation is hidden while the detail is shown.
        assertEquals(View.GONE, main.findViewById<View>(R.id.navigation).visibility)

        val pager = view.findViewById<ViewPager>(R.id.vp_detail_images)
        // The images arrive after the fields, so the test waits for both pages.
        Screens.idleUntil { pager.adapter?.count == 2 }
        assertEquals(2, view.findViewById<TabLayout>(R.id.tab_dots).tabCount)
        // Jumps to the second page without animation, then pauses so the pager lays it out.
        pager.setCurrentItem(1, false)
        Screens.idleUntil(500) { false }
        // A ViewPager places its pages side by side and scrolls one page width at a time, so the
        // page on screen is the child whose left edge equals scrollX.
        pager.children.first { it.left == pager.scrollX }.findViewById<View>(R.id.image).performClick()
        Screens.idleUntil { main.screen() is ZoomImageFragment }
        val zoom = main.screenView<ViewPager>(R.id.vp_zoom_images)
        assertEquals(2, zoom.adapter!!.count)
        // The zoom opens on the image that was tapped, index 1, with both images available.
        assertEquals(1, zoom.currentItem)
    }

    @Test
    fun imageLoadReportsItsOwnLoadingAndFailure() {
        val controller = di.instance<StolenItemController>()
        // test() subscribes an RxJava TestObserver before any action is sent, so no result is
        // missed.
        val results = controller.resultStream().test()
        // Id 999 is the one the items endpoint answers with a 404 in the client test below; here
        // the image load must emit Loading and then Failure.
        controller.subscribeToActions(Observable.just(StolenItemAction.LoadStolenItemImages(999)))
        results.awaitCount(2)
        assertEquals(GetImagesResult.Loading, results.values()[0])
        assertTrue(results.values()[1] is GetImagesResult.Failure)
    }

    @Test
    fun reportWhereDownloadsAreForbiddenSendsAPlainMail() {
        val main = launch("fr", bundleOf("isFileDownloadForbidden" to true))
        // With downloads forbidden the PDF menu item is absent, so findItem returns null.
        assertNull(main.menu(R.id.button_pdf))
        val detail = main.open(0, "La Dame au chapeau bleu")

        // Without a mail app, the report shows the no-mail toast and starts nothing.
        confirmReport(detail)
        assertEquals(app.getString(R.string.no_email_app_error), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        installMailApp()
        confirmReport(detail)
        val mail = sentMail(app.getString(R.string.report_a_woa))
        assertEquals(app.getString(R.string.report_a_woa), mail.data!!.getQueryParameter("subject"))
        assertEquals(app.getString(R.string.message_mail), mail.data!!.getQueryParameter("body"))
        // When downloads are forbidden, the mail carries no attachment.
        assertFalse(mail.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun reportWithDownloadsAllowedPrintsTheSheetThenMailsItAttached() {
        val main = launch("fr")
        installMailApp()
        val detail = main.open(0, "La Dame au chapeau bleu")
        // Waits for all three images so the printed sheet can include them.
        Screens.idleUntil { detail.requireView().findViewById<ViewPager>(R.id.vp_detail_images).adapter?.count == 3 }

        confirmReport(detail)
        // The progress bar is looked up among the root's direct children; it shows while the PDF
        // is produced.
        assertEquals(View.VISIBLE, (detail.requireView() as ViewGroup).children.first { it.id == R.id.progressBar }.visibility)
        // The filled sheet, with the work's images, goes to the WebView that prints it
        val pdfPrint = ViewModelProvider(detail)[StolenItemViewModel::class.java].pdfPrint
        // The WebView is a private field of PdfPrint, so it is read by reflection.
        val webView = PdfPrint::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(pdfPrint) as WebView
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("La Dame au chapeau bleu"))
        assertTrue(html.contains("woa1_3.png"))
        // The mail waits for the printed file, so nothing is started yet.
        assertNull(shadowOf(app).nextStartedActivity)

        // Robolectric's WebView runs no page script, so it never prints: hand over PdfPrint's answer
        val folder = app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
        // Calls the fragment's callback as PdfPrint would, with the Documents folder under the
        // app's external files and the file name.
        detail.pdfPrinted(folder, "La_Dame_au_chapeau_bleu.pdf")
        val mail = sentMail(app.getString(R.string.report_with_pdf))
        // The attachment is a content URI from the app's file provider for that file, not a file
        // path.
        assertEquals(Uri.parse("content://org.lorbedex.idart.fileprovider/external_files/Documents/La_Dame_au_chapeau_bleu.pdf"),
            mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun appClientTurnsAServer4xxAnswerIntoApiErrorAndPassesOthers() {
        val client = di.instance<OkHttpClient>()
        val base = di.instance<String>(tag = "base_url")
        // OkHttp's execute returns responses of any status, so an ApiError thrown here comes from
        // the app's client converting the 404 answer.
        val error = assertThrows(ApiError::class.java) {
            client.newCall(Request.Builder().url(base + "items/999?country=FR").build()).execute()
        }
        // The error body's code and message are exposed through errorResponse.
        assertEquals(404, error.errorResponse.errorCode)
        assertEquals("no work of art 999", error.errorResponse.errorMessage)
        // use closes the response after the 200 check.
        client.newCall(Request.Builder().url(base + "items/1?country=FR").build()).execute().use { assertEquals(200, it.code()) }
    }

    @Test
    fun dataSourceFollowsTheNextLinkPageByPageAndKeepsTheTotal() {
        val source = StolenItemDataSource(di.instance(), "FR")
        // A refresh with no key and a load size of 3 returns the first page.
        val first = source.loadSingle(LoadParams.Refresh(null, 3, false)).blockingGet() as LoadResult.Page
        assertEquals(listOf(1, 2, 3), first.data.map { it.id })
        // Worked case: with four works and pages of 3, page one holds ids 1 to 3 and points to
        // page 2; page 2 holds only id 4 and has no next key.
        assertEquals(2, first.nextKey)
        val last = source.loadSingle(LoadParams.Append(2, 3, false)).blockingGet() as LoadResult.Page
        assertEquals(listOf(4), last.data.map { it.id })
        assertNull(last.nextKey)
        // The total is all four works, not the size of one page.
        assertEquals(4, source.totalCount().blockingFirst())
    }

    /** Starts the app past the terms and tutorial, on a device whose carrier network is in [carrier]. */
    private fun launch(carrier: String, restrictions: Bundle? = null): MainActivity {
        prefs.cguAccepted = true
        prefs.tutorialAppIsRead = true
        // The ISO is given in lower case, as TelephonyManager reports it; the app shows it in
        // capitals.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(carrier)
        // Restrictions are set only when a bundle is passed.
        restrictions?.let { shadowOf(app.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(it) }
        return Screens.launch(app) as MainActivity
    }

    private fun setNetwork(up: Boolean) {
        // Resolved only for its side effect: any callback the repository registers when created is
        // then among those fired below.
        di.instance<ConnectivityRepository>()
        val network = connectivity.activeNetwork
        // Every registered callback gets onAvailable or onLost for the current active network, as
        // a real connectivity change would deliver.
        shadowOf(connectivity).networkCallbacks.forEach { if (up) it.onAvailable(network) else it.onLost(network) }
    }

    /**
     * The shown tab is the fragment in tabContainer inside the navigation host, which is the
     * activity's primary navigation fragment.
     */
    private fun MainActivity.screen() =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.tabContainer)

    /**
     * Throws when no tab fragment or view exists, unlike grid, which returns null away from the
     * list screen.
     */
    private fun <T : View> MainActivity.screenView(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun MainActivity.grid(): RecyclerView? = (screen() as? StolenItemListFragment)?.view?.findViewById(R.id.rv_images)

    /**
     * Reads the options menu Robolectric recorded for the activity; findItem returns null for an
     * item that is not there.
     */
    private fun MainActivity.menu(id: Int) = shadowOf(this).optionsMenu.findItem(id)

    private fun MainActivity.press(id: Int) {
        // Calls the handler directly, as a tap on the menu item would, then pauses half a second.
        onOptionsItemSelected(menu(id))
        Screens.idleUntil(500) { false }
    }

    private fun MainActivity.assertList(vararg titles: String) {
        // Only attached rows are read, in child order, so every expected title must fit on screen.
        val shown = { grid()?.children?.map { it.findViewById<TextView>(R.id.tv_title).text.toString() }?.toList() }
        // Waits for the exact list, then asserts it so a timeout reports the difference.
        Screens.idleUntil { shown() == titles.toList() }
        assertEquals(titles.toList(), shown())
    }

    private fun MainActivity.open(position: Int, title: String): StolenItemFragment {
        // The holder exists only once the row is bound and laid out, so the click must wait for
        // it.
        Screens.idleUntil { grid()?.findViewHolderForAdapterPosition(position) != null }
        grid()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Ready once the detail shows the expected title, which proves the right work opened.
        Screens.idleUntil { (screen() as? StolenItemFragment)?.view?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == title }
        return screen() as StolenItemFragment
    }

    private fun countryList(main: MainActivity): RecyclerView = main.screenView(R.id.country_rv)

    /**
     * Returns an empty list while the country screen or its view is missing, so callers can poll
     * it.
     */
    private fun countryRows(main: MainActivity): List<String> = (main.screen() as? CountryFragment)?.view
        ?.let { countryList(main).children.map { it.findViewById<TextView>(R.id.country_name).text.toString() }.toList() } ?: emptyList()

    private fun confirmReport(detail: StolenItemFragment) {
        detail.requireView().findViewById<View>(R.id.bt_report).performClick()
        Screens.idleUntil(1_000) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val validate = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The positive button stays disabled until the confirmation box is ticked.
        assertFalse(validate.isEnabled)
        dialog.findViewById<CheckBox>(R.id.cb_confirm_dialog_alert_report)!!.performClick()
        assertTrue(validate.isEnabled)
        validate.performClick()
        Screens.idleUntil(1_000) { false }
    }

    private fun installMailApp() {
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        // An activity matches implicit intents started as activities only when its filter has the
        // DEFAULT category; with the mailto scheme this answers the app's SENDTO query.
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addDataScheme("mailto")
            addCategory(Intent.CATEGORY_DEFAULT)
        })
    }

    /** The mail the app handed to the mail app through a chooser titled [title]. */
    private fun sentMail(title: String): Intent {
        val chooser = Screens.nextStarted(app)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("org.example.mail.Compose", mail.component!!.className)
        // The recipient comes from the email_report_woa string resource.
        assertEquals(app.getString(R.string.email_report_woa), mail.data!!.getQueryParameter("to"))
        return mail
    }
}
