/*
 * Robolectric tests for PDF export from three detail screens: a stolen work, one of the user's own
 * works and a site card. Each export test presses the menu's PDF item and reads the HTML the
 * screen handed to PdfPrint's WebView. It checks that the HTML carries the screen's data, then
 * plays the end of printing by writing `pdf` to the Documents folder and calling `pdfPrinted`. The
 * test then follows the resulting dialog to save through the document picker or to share through a
 * chooser. The helpers must run in order: `pressPdf`, `sheet`, `printed`, then `save` or the share
 * click. Two further tests check that app restrictions remove the PDF button and that a nameless
 * artist prints as unknown.
 */
package org.lorbedex.idart

import android.app.Activity
import android.content.Intent
import android.content.RestrictionsManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.print.PdfPrint
import android.print.PdfWrapper
import android.print.WebAppInterface
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.lorbedex.idart.app.data.Artist
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.app.data.WorkOfArtDetail
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.presentation.pdf.PdfFragment
import org.lorbedex.idart.app.presentation.pdf.PdfViewModel
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.Location
import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.myinventory.data.SiteCard
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtFragment
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtFragmentViewModel
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtsDetailActivity
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardActivity
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardFragment
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardViewModel
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemFragment
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PdfExportTest {

    /**
     * One application instance serves every helper, so the DI container, database and preferences
     * they reach are the same ones the screens use.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so the container is looked up on each use; it throws
     * ClassCastException if the application does not implement DIAware.
     */
    private val di get() = (app as DIAware).di.direct
    private val repo get() = di.instance<MyInventoryRepository>()
    /**
     * A minimal PDF header and end marker. `printed` writes these bytes to disk, and the
     * stolen-work test expects the same bytes, unchanged, at the picked destination.
     */
    private val pdf = "%PDF-1.4\n%%EOF\n".toByteArray()

    @Test
    fun stolenWorkSheetFromThePdfButtonIsFilledThenSavedWhereThePickerSays() {
        val main = launch()
        val grid = { main.tab()?.view?.findViewById<RecyclerView>(R.id.rv_images) }
        // Waits until the grid has bound a holder at adapter position 1, because clicking before
        // binding would hit a null holder.
        Screens.idleUntil { grid()?.findViewHolderForAdapterPosition(1) != null }
        grid()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The safe cast yields null until the tab has switched to the stolen-item detail, so the
        // wait below simply keeps polling.
        val title = { (main.tab() as? StolenItemFragment)?.view?.findViewById<TextView>(R.id.tv_title)?.text?.toString() }
        Screens.idleUntil { title() == "Eagle Weathervane" }
        val detail = main.tab() as StolenItemFragment
        val view = detail.requireView()
        // The images must be loaded before pressing PDF; otherwise the sheet could be built
        // without its first picture.
        Screens.idleUntil { (view.findViewById<ViewPager>(R.id.vp_detail_images).adapter?.count ?: 0) == 1 }

        pressPdf(main, detail)
        val html = sheet<StolenItemViewModel>(detail)
        // Each label's text as shown on screen must appear verbatim as a table cell, which ties
        // the sheet to the displayed values.
        for (id in listOf(R.id.tv_title, R.id.tv_object_type_desc, R.id.tv_material_desc, R.id.tv_shape_desc, R.id.tv_period_desc)) {
            assertTrue(html.contains("<td>${view.findViewById<TextView>(id).text}</td>"))
        }
        // Each artist on a line of their own
        assertTrue(html.contains("<td>Thomas Bright<br/>Samuel Bright</td>"))
        // Only the file name is fixed; the directory part of the image source may be any path.
        assertTrue(Regex("<img class=\"firstImage\" src=\"[^\"]*/woa11_1.png\">").containsMatchIn(html))

        // The name is the title with its space turned into an underscore; `save` later checks that
        // the picker offers this same name.
        val dialog = printed(detail, "Eagle_Weathervane.pdf", R.string.message_alert_dialog_pdf_stolen_item)
        val dest = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADocuments%2FEagle.pdf")
        // Anything the app writes to `dest` through the content resolver lands in this buffer.
        val written = ByteArrayOutputStream().also { shadowOf(app.contentResolver).registerOutputStream(dest, it) }
        save(main, dialog, "Eagle_Weathervane.pdf", dest)
        assertArrayEquals(pdf, written.toByteArray())
        assertEquals(app.getString(R.string.saved_success_alert_dialog_pdf), snackbar(main))
    }

    @Test
    fun myWorkOfArtObjectIdIsFilledFromTheInventoryThenShared() {
        val main = launch()
        val images = listOf(ImageAndThumbnail("file:///sdcard/p1.jpg", "file:///sdcard/t1.jpg"), ImageAndThumbnail("file:///sdcard/p2.jpg", "file:///sdcard/t2.jpg"))
        // Tags come from the seeded database by code, so the labels asserted below depend on those
        // seeded translations.
        repo.createMyInventoryWorkOfArt(MyInventoryWorkOfArt(title = "Pots & Pans", imagesAndThumbnails = images,
            objectType = tag(ArtworkTagType.OBJECT_TYPE, "0101"), material = listOf(tag(ArtworkTagType.MATERIAL, "MAT0203")),
            width = 30.5f, information = "Kitchen\nset")).blockingAwait()
        // `single()` fails if the repository holds more than one work, and the id is assigned by
        // the repository on insert.
        MyWorkOfArtsDetailActivity.start(main, repo.fetchWorksOfArt().blockingGet().single().id!!)
        val detail = Screens.start(Screens.nextStarted(app))
        val fragment = detail.supportFragments().single() as MyWorkOfArtFragment
        Screens.idleUntil { fragment.view?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Pots & Pans" }

        pressPdf(detail, fragment)
        val html = sheet<MyWorkOfArtFragmentViewModel>(fragment)
        // Checks that `&` and the tag path separator are HTML-escaped, that the newline in
        // `information` becomes `<br />`, and that absent fields print as `-`. The first image is
        // tagged `firstImage` and the second `bigImage`.
        for (part in listOf("<td>Pots &amp; Pans</td>", "<td>${app.getString(R.string.tv_unknown_artist)}</td>", "<td>Painting &gt; Icon</td>",
                "<td>Metal &gt; Bronze</td>", "<td>30.5 ${app.getString(R.string.tv_dimensions_width_unit)}</td>", "<td>Kitchen<br />set</td>",
                "<td>-</td>", "<img class=\"firstImage\" src=\"file:///sdcard/p1.jpg\">", "<img class=\"bigImage\" src=\"file:///sdcard/p2.jpg\">")) {
            assertTrue(part, html.contains(part))
        }

        val dialog = printed(fragment, "Pots_&_Pans.pdf", R.string.message_alert_dialog_pdf_object_id)
        dialog.findViewById<View>(R.id.share_button_alert_dialog_pdf)!!.performClick()
        val chooser = Screens.nextStarted(app)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        // The `&` kept in the file name is percent-encoded as `%26` inside the FileProvider URI.
        assertEquals(Uri.parse("content://org.lorbedex.idart.fileprovider/external_files/Documents/Pots_%26_Pans.pdf"),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun siteCardIsFilledWithItsDatesConditionAndPlaceAndAFailedSaveSaysSo() {
        val main = launch()
        // Parsed with a fixed locale so the date is independent of the JVM default; the sheet must
        // show it in the same `yyyy/MM/dd` form.
        val day = SimpleDateFormat("yyyy/MM/dd", Locale.US).parse("2024/03/15")!!
        repo.createSiteCard(SiteCard(null, "Chapelle Saint-Roch", "Lyon", Location(45.75f, 4.85f), day,
            listOf(tag(ArtworkTagType.GENERAL_CONDITION, "GC02")), listOf(tag(ArtworkTagType.IMPACT, "IMP02")),
            null, "Storm", null, null, emptyList())).blockingAwait()
        SiteCardActivity.start(main, repo.fetchSiteCards().blockingGet().single().id!!)
        val detail = Screens.start(Screens.nextStarted(app))
        val fragment = detail.supportFragments().single() as SiteCardFragment
        Screens.idleUntil { fragment.view?.findViewById<TextView>(R.id.tv_name_site_card)?.text?.toString() == "Chapelle Saint-Roch" }

        pressPdf(detail, fragment)
        val html = sheet<SiteCardViewModel>(fragment)
        // Coordinates are checked as bare numbers because the test does not fix their surrounding
        // markup.
        for (part in listOf("Chapelle Saint-Roch", "<td>Lyon</td>", "<td>2024/03/15</td>", "<td>Fair</td>", "<td>Minor damage</td>",
                "45.75", "4.85", "<td>Storm</td>", "<td>-</td>")) {
            assertTrue(part, html.contains(part))
        }
        // The card has an empty image list, so the sheet must contain no image tag at all.
        assertFalse(html.contains("<img"))

        // A document the picker returns but that cannot be written
        save(detail, printed(fragment, "Chapelle_Saint-Roch.pdf", R.string.message_alert_dialog_pdf_site_card),
            "Chapelle_Saint-Roch.pdf", Uri.parse("content://org.example.nowhere/document/1"))
        assertEquals(app.getString(R.string.saved_error_alert_dialog_pdf), ShadowToast.getTextOfLatestToast())
        assertNull(snackbar(detail))
    }

    @Test
    fun whereDownloadsAreForbiddenTheInventoryScreensHaveNoPdfButton() {
        // The restriction bundle is installed before launch so the screens read it when they build
        // their menus.
        val main = launch(bundleOf("isFileDownloadForbidden" to true))
        repo.createMyInventoryWorkOfArt(MyInventoryWorkOfArt(title = "Vase", imagesAndThumbnails = emptyList(),
            objectType = tag(ArtworkTagType.OBJECT_TYPE, "02"))).blockingAwait()
        repo.createSiteCard(SiteCard(null, "Site", null, null, java.util.Date(), null, null, null, null, null, null, emptyList())).blockingAwait()
        MyWorkOfArtsDetailActivity.start(main, repo.fetchWorksOfArt().blockingGet().single().id!!)
        // With downloads forbidden, the options menu contains no PDF item at all, rather than a
        // hidden one.
        assertNull(shadowOf(Screens.start(Screens.nextStarted(app))).optionsMenu.findItem(R.id.button_pdf))
        SiteCardActivity.start(main, repo.fetchSiteCards().blockingGet().single().id!!)
        assertNull(shadowOf(Screens.start(Screens.nextStarted(app))).optionsMenu.findItem(R.id.button_pdf))
    }

    @Test
    fun anArtistWithoutNamesLeavesTheUnknownArtistOnTheSheet() {
        // An artist whose two name fields are both empty strings.
        val woa = WorkOfArtDetail(1, "T", null, null, null, null, null, null, null, null, null, listOf(Artist(1, "", "")),
            null, null, null, null, markingLocation = null, marking = null)
        // Calls the HTML mapper directly, with no screen involved.
        assertTrue(PdfWrapper.mapToWOA(app, woa, emptyList()).contains("<td>${app.getString(R.string.tv_unknown_artist)}</td>"))
    }

    /** Starts the app past the terms and tutorial, on a US carrier network: the stolen list holds the US works. */
    private fun launch(restrictions: Bundle? = null): MainActivity {
        // Set before launch so the app skips the terms and tutorial screens.
        di.instance<PreferencesRepository>().apply { cguAccepted = true; tutorialAppIsRead = true }
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("us")
        // Restrictions are applied only when a bundle is given; otherwise the shadow keeps its
        // defaults.
        restrictions?.let { shadowOf(app.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(it) }
        return Screens.launch(app) as MainActivity
    }

    /**
     * Returns the fragment in the tab container of the primary navigation fragment; the `!!` fails
     * if there is no primary navigation fragment.
     */
    private fun MainActivity.tab() =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.tabContainer)

    private fun Activity.supportFragments() = (this as FragmentActivity).supportFragmentManager.fragments

    /**
     * Builds an ArtworkTag from the stored entity with empty translation lists; the `!!` fails if
     * the code is not seeded.
     */
    private fun tag(type: ArtworkTagType, code: String) =
        di.instance<IDArtDataBase>().artworkTagDao().fetchWithTranslationsByInternationalCode(type, code)!!.artworkTagEntity.let {
            ArtworkTag(it.id, type, it.parentId, it.labelId, it.familyCode, it.internationalCode, emptyList(), emptyList(), emptyList())
        }

    private fun pressPdf(activity: Activity, fragment: Fragment) {
        val item = shadowOf(activity).optionsMenu.findItem(R.id.button_pdf)
        // The button must already be visible; a hidden item would mean export is not offered on
        // this screen.
        assertTrue(item.isVisible)
        // The screen has finished loading before the button is pressed
        Screens.idleUntil(5_000) { progress(fragment) != View.VISIBLE }
        activity.onOptionsItemSelected(item)
        // The progress bar reappearing within two seconds shows that printing has started.
        assertTrue(Screens.idleUntil(2_000) { progress(fragment) == View.VISIBLE })
    }

    /** The screen's own progress bar (the image pager's pages hold one with the same id). */
    private fun progress(fragment: Fragment) = (fragment.requireView() as ViewGroup).children.single { it.id == R.id.progressBar }.visibility

    /** The filled HTML that PdfPrint handed to its WebView, with the page's print trigger wired to the app. */
    private inline fun <reified VM> sheet(fragment: Fragment): String where VM : ViewModel, VM : PdfViewModel {
        // Uses the fragment's own ViewModelStore, so it returns the existing instance if the
        // screen created its view model with the same key.
        val print = ViewModelProvider(fragment)[VM::class.java].pdfPrint
        // `webView` is a private field of PdfPrint, so it is read by reflection.
        val web = shadowOf(PdfPrint::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(print) as WebView)
        assertTrue(web.getJavascriptInterface("Android") is WebAppInterface)
        val html = web.lastLoadDataWithBaseURL.data
        assertTrue(html.contains("Android.renderPDF()"))
        // Any `#UPPER_CASE#` token left unreplaced fails the test, and the failure message shows
        // which token it was.
        assertNull(Regex("#[A-Z_]+#").find(html)?.value)
        return html
    }

    /** Robolectric's WebView never prints, so the test writes the file and gives PdfPrint's answer; returns the PDF dialog. */
    private fun printed(fragment: PdfFragment<*>, name: String, message: Int): AlertDialog {
        val folder = app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
        File(folder, name).writeBytes(pdf)
        fragment.pdfPrinted(folder, name)
        // The condition is never true, so the loop just lets pending work run for the full 500 ms.
        Screens.idleUntil(500) { false }
        // After `pdfPrinted`, the progress bar must be gone before the dialog is inspected.
        assertEquals(View.GONE, progress(fragment))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's message differs per screen type, which is why the caller passes the
        // expected string.
        assertEquals(app.getString(message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    private fun save(activity: Activity, dialog: AlertDialog, name: String, dest: Uri) {
        dialog.findViewById<View>(R.id.save_button_alert_dialog_pdf)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        assertEquals("application/pdf", picker.type)
        assertEquals(name, picker.getStringExtra(Intent.EXTRA_TITLE))
        // Delivers the chosen URI back to the screen as the picker's result, as if the user had
        // picked a location.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(dest))
        // Gives the copy into `dest` time to finish before the caller checks bytes or messages.
        Screens.idleUntil(500) { false }
    }

    /**
     * Returns null when no snackbar is on screen.
     */
    private fun snackbar(activity: Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}
