/*
 * Robolectric tests of the visual search: taking a picture with the camera or from the gallery,
 * caching it, choosing tag keywords shown as chips, running the search and reading results, and
 * the photo tutorial that comes before the first use. openVisualSearch must run first, since it
 * sets the lateinit main that tab and find read. tab always resolves the fragment currently in the
 * navigation host's tabContainer, so it follows navigation between screens. Robolectric does not
 * run the camera, the FishBun album or the system picker, so their results are delivered by hand
 * through receiveResult. Native graphics mode makes bitmaps decode and scale with real pixels,
 * which the size checks on cached pictures depend on.
 */
package org.lorbedex.idart

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.sangcomz.fishbun.FishBunActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.lorbedex.idart.app.data.DiskRepository
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.search.presentation.PictureBottomSheet
import org.lorbedex.idart.search.presentation.SearchResultsFragment
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceAdapter
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceFragment
import org.lorbedex.idart.search.presentation.visual.VisualSearchFragment
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemFragment
import org.lorbedex.idart.tutorialphoto.TutorialPhotoActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VisualSearchTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = (app as DIAware).di.direct.instance<PreferencesRepository>()
    /**
     * Set by openVisualSearch; reading tab before that throws because the property is lateinit.
     */
    private lateinit var main: MainActivity
    /**
     * Null while there is no navigation host or tab fragment, so waits can poll it safely.
     */
    private val tab: Fragment? get() = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.tabContainer)
    /**
     * Throws if no tab fragment or view exists; use it only once a screen is known to be up.
     */
    private fun <T : View> find(id: Int): T = tab!!.requireView().findViewById(id)

    /** Main screen, Search tab, then the visual search button. */
    private fun openVisualSearch(tutorialRead: Boolean = true) {
        prefs.cguAccepted = true
        prefs.tutorialAppIsRead = true
        // False makes the photo tutorial open on the way to the visual search, which
        // photoTutorialOpensBeforeTheFirstPhotoUntilReadAndFromSettings checks.
        prefs.tutorialPhotoIsRead = tutorialRead
        main = Screens.launch(app) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.search_fragment
        Screens.idleUntil(2_000) { tab?.view?.findViewById<View>(R.id.b_visual_search) != null }
        find<View>(R.id.b_visual_search).performClick()
        Screens.idleUntil(2_000) { tab is VisualSearchFragment && tab!!.view != null }
    }

    /** Taps the picture, then [option] (camera or gallery) in the bottom sheet. */
    private fun choosePicture(option: Int) {
        find<View>(R.id.image).performClick()
        // The bottom sheet is added to the tab's parent fragment manager, not to the tab itself.
        val fm = tab!!.parentFragmentManager
        Screens.idleUntil(2_000) { fm.fragments.any { it is PictureBottomSheet } }
        // single() fails if there are no sheets or several; option is the id of the camera or
        // gallery row in the sheet's dialog.
        fm.fragments.filterIsInstance<PictureBottomSheet>().single().dialog!!.findViewById<View>(option).performClick()
        Screens.idleUntil(1_000) { false }
    }

    /** A photo of a work's picture (stubs/server/images), 1024x768 JPEG. */
    private fun photo(name: String, out: OutputStream) = out.use {
        // The path is relative to the working directory; the picture is scaled to 1024x768 without
        // filtering and written as JPEG at quality 95, and use closes the stream afterwards.
        Bitmap.createScaledBitmap(BitmapFactory.decodeFile("stubs/server/images/$name"), 1024, 768, false)
            .compress(Bitmap.CompressFormat.JPEG, 95, it)
    }

    private fun searchAndWait(done: () -> Boolean) {
        find<View>(R.id.searchButton).performClick()
        // Allows up to 20 seconds, since the search goes through the server; done lets each caller
        // decide what a finished result looks like.
        assertTrue(Screens.idleUntil(20_000) { tab is SearchResultsFragment && tab!!.view != null && done() })
    }

    /**
     * Reads only attached rows, in child order.
     */
    private fun resultTitles(): List<String> = find<RecyclerView>(R.id.rv_images_results).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun cameraPhotoFindsTheWorkAndOpensItsDetail() {
        openVisualSearch()
        find<View>(R.id.searchButton).performClick()
        // Searching with no picture only shows a toast.
        assertEquals(app.getString(R.string.tv_empty_image_visual_search), ShadowToast.getTextOfLatestToast())

        // First use asks for the camera, then sends the capture Intent with a file to write
        choosePicture(R.id.view_camera_choose_picture)
        val asked = shadowOf(main).lastRequestedPermission
        // The first camera use asks only for the CAMERA permission.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric does not answer the request itself, so the grant is recorded and the result
        // delivered by hand.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Screens.idleUntil(1_000) { false }
        val capture = shadowOf(main).nextStartedActivityForResult
        // The capture intent's EXTRA_OUTPUT holds the URI the camera must write to.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // A cancelled capture leaves no picture
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_CANCELED, null)
        Screens.idleUntil(1_000) { false }
        // A cancelled capture caches nothing.
        assertTrue(cached().isEmpty())
        // Acts as the camera app would: writes the photo to the URI from the intent before
        // reporting RESULT_OK.
        photo("woa11_1.png", app.contentResolver.openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!)
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null)
        // The picture is cached scaled to 512 px on its longer side (written in the background)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        assertTrue(Screens.idleUntil { cached().singleOrNull()?.let { BitmapFactory.decodeFile(it.path, bounds); bounds.outWidth > 0 } == true })
        // Worked case: 1024x768 scaled so that the longer side is 512 gives 512x384, keeping the
        // 4:3 ratio.
        assertEquals(512 to 384, bounds.outWidth to bounds.outHeight)
        // Two pictures cached within one second keep a file each
        val disk = (app as DIAware).di.direct.instance<DiskRepository>()
        val first = disk.cacheBitmap(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888))!!
        disk.cacheBitmap(Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888))
        // The first file still decodes 4 pixels wide, so the second bitmap, cached right after it,
        // did not overwrite it.
        assertEquals(4, BitmapFactory.decodeFile(first.path).width)

        searchAndWait { resultTitles().isNotEmpty() }
        assertEquals(listOf("Eagle Weathervane"), resultTitles())
        // A refresh searches again
        val refreshes = mutableListOf<LoadState>()
        (find<RecyclerView>(R.id.rv_images_results).adapter as PagingDataAdapter<*, *>).run { addLoadStateListener { refreshes += it.refresh }; refresh() }
        // The listener is added before refresh(), so this search's Loading state is captured
        // before the final NotLoading.
        assertTrue(Screens.idleUntil(20_000) { LoadState.Loading in refreshes && refreshes.last() is LoadState.NotLoading })
        assertTrue(Screens.idleUntil { resultTitles() == listOf("Eagle Weathervane") })
        find<RecyclerView>(R.id.rv_images_results).getChildAt(0).performClick()
        // Tapping the result opens its detail in the same tab.
        assertTrue(Screens.idleUntil { (tab as? StolenItemFragment)?.view?.findViewById<TextView>(R.id.tv_title)?.text == "Eagle Weathervane" })
    }

    /** Opens the gallery: FishBun's album runs the system picker, whose pick it hands back. */
    private fun openAlbum(): Triple<ShadowActivity.IntentForResult, FishBunActivity, ShadowActivity.IntentForResult> {
        openVisualSearch()
        choosePicture(R.id.view_gallery_choose_picture)
        // The album intent that main started for a result.
        val album = shadowOf(main).nextStartedActivityForResult
        // Robolectric does not start activities, so FishBun's activity is built and run from that
        // intent.
        val fishBun = Robolectric.buildActivity(FishBunActivity::class.java, album.intent).setup().get()
        // The third element is the intent FishBun started for the system picker.
        return Triple(album, fishBun, shadowOf(fishBun).nextStartedActivityForResult)
    }

    /**
     * The cached pictures are the files in the cache directory whose names are fourteen or more
     * digits.
     */
    private fun cached() = app.cacheDir.listFiles { f -> f.name.matches(Regex("\\d{14}\\d*")) }!!.toList()

    @Test
    fun galleryPhotoWithAKeywordTheWorkLacksFindsNothingUntilTheKeywordIsRemoved() {
        val (album, fishBun, pick) = openAlbum()
        // FishBun asks the system picker with GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        Robolectric.setupContentProvider(Screens.Gallery::class.java, "media")
        // The picture is written under the number the picked URI ends with.
        photo("woa11_1.png", FileOutputStream(File(app.filesDir, "7")))
        shadowOf(fishBun).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        // Hands FishBun's result to main as the answer to its album request, as the framework
        // would when FishBun finishes.
        shadowOf(main).receiveResult(album.intent, shadowOf(fishBun).resultCode, shadowOf(fishBun).resultIntent)
        assertTrue(Screens.idleUntil { cached().isNotEmpty() })

        // Material "Canvas", which the weathervane (metal) lacks, from the tag chooser
        find<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Returns the attached row titled Canvas, or null while the chooser or that row is absent,
        // so it can be polled.
        val canvas = { (tab as? ArtworkTagChoiceFragment)?.view?.findViewById<RecyclerView>(R.id.artworkTagChoiceList)?.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.artworkTagTitle).text == "Canvas" } } }
        assertTrue(Screens.idleUntil { canvas() != null })
        canvas()!!.performClick()
        Screens.idleUntil(1_000) { false }
        find<View>(R.id.artworkTagChoiceValidateButton).performClick()
        // The first chip of group 2 on the visual search screen, or null until that screen and row
        // exist.
        val chip = { (tab as? VisualSearchFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<ChipGroup>(R.id.chipGroup)?.getChildAt(0) as Chip? }
        assertTrue(Screens.idleUntil { chip()?.text == "Canvas" })

        // No match: the server answers 204 and the empty result shows
        searchAndWait { find<View>(R.id.group_no_content_search_results).visibility == View.VISIBLE }
        // The empty result has no rows.
        assertTrue(resultTitles().isEmpty())

        // Editing the search brings back the picture and keyword; without the keyword the work is found
        find<View>(R.id.b_edit_search).performClick()
        // The chip is back after editing, so the keyword was kept along with the picture.
        assertTrue(Screens.idleUntil { chip()?.text == "Canvas" })
        // Removes the keyword through the chip's close icon.
        chip()!!.performCloseIconClick()
        Screens.idleUntil(1_000) { false }
        searchAndWait { resultTitles().isNotEmpty() }
        assertEquals(listOf("Eagle Weathervane"), resultTitles())
    }

    @Test
    fun clearingTheObjectTypeClearsItsMediumAndARestoredPictureSheetCloses() {
        openVisualSearch()
        // An object type is chosen by its checkbox, while a medium is chosen by tapping its row.
        pickTag(0, "Painting") { it.findViewById<View>(R.id.artworkTagCheckbox).performClick() }
        pickTag(1, "Oil") { it.performClick() }
        // Group 0 holds the object type and group 1 the medium.
        assertEquals(listOf("Painting", "Oil"), chips(0) + chips(1))
        // Unticking the object type leaves no object type and no medium
        pickTag(0, "Painting") { it.findViewById<View>(R.id.artworkTagCheckbox).performClick() }
        // Clearing the object type also empties the medium group.
        assertTrue(Screens.idleUntil { (chips(0) + chips(1)).isEmpty() })

        // The picture sheet, restored after a rotation without its buttons' actions, closes
        find<View>(R.id.image).performClick()
        Screens.idleUntil(1_000) { false }
        // Recreating the activity restores the open sheet without its click handlers.
        main.recreate()
        Screens.idleUntil(1_000) { false }
        // The latest dialog is that restored sheet, and it must not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Opens the tag chooser of group [group], acts on the row titled [title] and validates. */
    private fun pickTag(group: Int, title: String, act: (View) -> Unit) {
        assertTrue(Screens.idleUntil { (tab as? VisualSearchFragment)?.view != null })
        find<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(group)!!.itemView.performClick()
        val list = { (tab as? ArtworkTagChoiceFragment)?.view?.findViewById<RecyclerView>(R.id.artworkTagChoiceList) }
        // Finds the row whose translations include title in the adapter's current list, so rows
        // off screen are found too; -1 while the chooser is not shown.
        val at = { (list()?.adapter as ArtworkTagChoiceAdapter?)?.currentList?.indexOfFirst { it.artworkTag.translations.any { t -> t.description == title } } ?: -1 }
        assertTrue(Screens.idleUntil { at() >= 0 })
        // Scrolls first, since view holders exist only for rows near the screen.
        list()!!.scrollToPosition(at())
        assertTrue(Screens.idleUntil { list()!!.findViewHolderForAdapterPosition(at()) != null })
        act(list()!!.findViewHolderForAdapterPosition(at())!!.itemView)
        Screens.idleUntil(1_000) { false }
        find<View>(R.id.artworkTagChoiceValidateButton).performClick()
        Screens.idleUntil(1_000) { false }
    }

    /**
     * Group 0 has its own chip group id; the other groups use chipGroup.
     */
    private fun chips(group: Int) = (find<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(group)!!.itemView
        .findViewById<ChipGroup>(if (group == 0) R.id.chipGroup_object_type else R.id.chipGroup)).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as Chip).text.toString() } }

    @Test
    fun photoTutorialOpensBeforeTheFirstPhotoUntilReadAndFromSettings() {
        openVisualSearch(tutorialRead = false)
        // With the tutorial unread, opening the visual search starts the tutorial activity.
        val tutorial = Screens.start(Screens.nextStarted(app)) as TutorialPhotoActivity
        val pager = tutorial.findViewById<ViewPager2>(R.id.vp_fragment_tutorial_photo)
        val back = tutorial.findViewById<View>(R.id.iv_back_fragment_tutorial_photo)
        val cross = tutorial.findViewById<View>(R.id.iv_cross_fragment_tutorial_photo)
        // On the first page the back arrow is invisible.
        assertEquals(View.INVISIBLE, back.visibility)
        // Seven pages, each moved on by its own button; the last one closes and marks it read
        listOf(R.id.b_start_main_tutorial_photo, R.id.b_next_straight_tutorial_photo, R.id.b_next_orientation_tutorial_photo,
            R.id.b_next_far_tutorial_photo, R.id.b_next_clear_tutorial_photo, R.id.b_next_light_tutorial_photo,
            R.id.b_close_last_tutorial_photo).forEachIndexed { page, button ->
            assertTrue(Screens.idleUntil(3_000) { pager.currentItem == page && tutorial.supportFragmentManager.findFragmentByTag("f$page")?.view != null })
            // The back arrow shows from the second page on.
            if (page == 1) assertEquals(View.VISIBLE, back.visibility)
            // The cross shows on every page except the seventh, index 6.
            assertEquals(if (page == 6) View.INVISIBLE else View.VISIBLE, cross.visibility)
            // The read flag stays false until the last button closes the tutorial.
            assertFalse(prefs.tutorialPhotoIsRead)
            // ViewPager2's fragment adapter tags each page "f" plus its item id, here the
            // position, so the current page's button is found by that tag.
            tutorial.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<View>(button).performClick()
        }
        assertTrue(Screens.idleUntil(2_000) { tutorial.isFinishing })
        assertTrue(prefs.tutorialPhotoIsRead)

        // Read: the visual search no longer opens it
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The loop above empties the queue of started activities, so the check below sees only new
        // ones; back then returns from the visual search to the Search home screen.
        main.onBackPressedDispatcher.onBackPressed()
        Screens.idleUntil(2_000) { tab?.view?.findViewById<View>(R.id.b_visual_search) != null }
        find<View>(R.id.b_visual_search).performClick()
        Screens.idleUntil(2_000) { tab is VisualSearchFragment && tab!!.view != null }
        // With the tutorial read, the visual search starts nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // Settings still open it; its cross closes it
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.settings_fragment
        Screens.idleUntil(2_000) { tab?.view?.findViewById<View>(R.id.b_photo_tutorial) != null }
        // From Settings the tutorial opens even though it is marked read.
        find<View>(R.id.b_photo_tutorial).performClick()
        val again = Screens.start(Screens.nextStarted(app)) as TutorialPhotoActivity
        again.findViewById<View>(R.id.iv_cross_fragment_tutorial_photo).performClick()
        assertTrue(Screens.idleUntil(2_000) { again.isFinishing })
    }

    @Test
    fun galleryPhotoWithoutAFilePathIsTakenAndAFileThatIsNoPictureGivesNoFile() {
        val (album, fishBun, pick) = openAlbum()
        // A documents provider serves the picture but has no DATA column
        val documents = object : android.content.ContentProvider() {
            override fun onCreate() = true
            // The cursor offers only a display name, so no file path can be read from it.
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("8.jpg")) }
            // Serves the bytes of the file written below, read-only.
            override fun openFile(uri: Uri, mode: String) = android.os.ParcelFileDescriptor.open(File(app.filesDir, "8"), android.os.ParcelFileDescriptor.MODE_READ_ONLY)
            override fun getType(uri: Uri) = "image/jpeg"
            override fun insert(uri: Uri, values: android.content.ContentValues?) = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
        }
        // attachInfo binds the provider to the context and authority before it is registered.
        documents.attachInfo(app, android.content.pm.ProviderInfo().apply { authority = "org.example.documents" })
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("org.example.documents", documents)
        photo("woa11_1.png", FileOutputStream(File(app.filesDir, "8")))
        // This pick points to the documents provider instead of the media provider.
        shadowOf(fishBun).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://org.example.documents/document/8")))
        shadowOf(main).receiveResult(album.intent, shadowOf(fishBun).resultCode, shadowOf(fishBun).resultIntent)
        // A cached file shows the picture was read through the provider's stream even without a
        // path.
        assertTrue(Screens.idleUntil { cached().isNotEmpty() })

        val notAPicture = File(app.filesDir, "note.jpg").apply { writeText("not a picture") }
        // prepareImageToSend returns null for a file that does not decode as a picture.
        assertEquals(null, com.syrano.ws.models.ImageTools.prepareImageToSend(main, notAPicture))
    }
}
