/*
 * Robolectric scenarios for the inventory tab: listing works of art, adding them with photos and
 * tags, the photo tutorial and cancelled captures, the object type and medium rules, editing and
 * deleting a work, and the same cycle for site cards with the device location and the date picker.
 * Private helpers drive the real UI, from opening the tab and its speed-dial forms to walking the
 * tag chooser and answering the camera and gallery Intents through Robolectric's result shadow.
 * Assertions then read back through MyInventoryRepository from the DI container and check photo
 * files on disk, waiting with Screens.idleUntil wherever the app works asynchronously.
 */
package org.lorbedex.idart

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.github.yavski.fabspeeddial.FabSpeedDial
import io.reactivex.Observable
import java.io.File
import java.io.OutputStream
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.presentation.MyInventoryImageListViewHolder
import org.lorbedex.idart.app.util.DatePickerFragment
import org.lorbedex.idart.databinding.ItemImageListBinding
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryRepository
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.myinventory.data.SiteCard
import org.lorbedex.idart.myinventory.domain.mywoa.AddMyInventoryItemController
import org.lorbedex.idart.myinventory.domain.mywoa.MyInventoryAction
import org.lorbedex.idart.myinventory.presentation.MyInventoryFragment
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtsDetailActivity
import org.lorbedex.idart.myinventory.presentation.sitecard.AddSiteCardFragment
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardActivity
import org.lorbedex.idart.search.data.ArtworkTagRepository
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.presentation.PictureBottomSheet
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceAdapter
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceFragment
import org.lorbedex.idart.tutorialphoto.TutorialPhotoActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.lorbedex.idart.myinventory.data.Location as Coordinate

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyInventoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Resolves any type from the app's DI container by the type argument, as in
     * get<MyInventoryRepository>().
     */
    private inline fun <reified T : Any> get(): T = (app as DIAware).di.direct.instance()
    /**
     * A getter, so the repository is looked up again on each use.
     */
    private val repo get() = get<MyInventoryRepository>()
    private lateinit var main: MainActivity
    /**
     * The fragment inside the selected bottom tab's tabContainer, or null while none is there;
     * forms and the tag chooser replace the inventory fragment in this slot, which is how the
     * helpers tell which screen is up.
     */
    private val tab: Fragment? get() = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.tabContainer)
    /**
     * Throws if no tab fragment is shown (the !!) or if it has no view yet (requireView).
     */
    private fun <T : View> find(id: Int): T = tab!!.requireView().findViewById(id)
    private val camera = R.id.view_camera_choose_picture

    /** Main screen, [seed] (once the tag vocabulary is in), then the inventory tab. */
    private fun openInventory(photoTutorialRead: Boolean = true, seed: () -> Unit = {}) {
        // Preferences are set before launch so start-up reaches MainActivity; passing false for
        // the photo tutorial lets one test meet it.
        get<PreferencesRepository>().apply { cguAccepted = true; tutorialAppIsRead = true; tutorialPhotoIsRead = photoTutorialRead }
        main = Screens.launch(app) as MainActivity
        // seed runs after the launch and before the tab is opened, so what it stores is already
        // there when the tab first loads.
        seed()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.my_inventory_fragment
        // Waits up to 3 seconds, since the tab switch is carried out by fragment transactions.
        assertTrue(Screens.idleUntil(3_000) { tab is MyInventoryFragment && tab!!.view != null })
    }

    /** Speed-dial [item], then its form. */
    private fun speedDial(item: Int) {
        // Child 1 of the speed dial is clicked to open it; the chosen menu item is then looked up
        // on the activity, not in the tab's view.
        find<FabSpeedDial>(R.id.fab_my_inventory).getChildAt(1).performClick()
        main.findViewById<View>(item).performClick()
        // The form is up once the tab slot holds something other than the inventory fragment, with
        // a view.
        assertTrue(Screens.idleUntil(3_000) { tab !is MyInventoryFragment && tab?.view != null })
    }

    /** The toolbar's validate button. */
    private fun validate() = main.onOptionsItemSelected(shadowOf(main).optionsMenu.findItem(R.id.button_validate_new_item))

    /** A snackbar says [text] (snackbars go in a second or two); then lets it go. */
    private fun snackbar(text: Int) {
        // Only the newest snackbar's text is compared, so an older one still on screen cannot
        // satisfy the wait.
        assertTrue(Screens.idleUntil(3_000) { snacks(main.window.decorView).lastOrNull() == app.getString(text) })
        // Then waits up to 6 seconds for every snackbar to go, so a later call does not see this
        // one.
        Screens.idleUntil(6_000) { snacks(main.window.decorView).isEmpty() }
    }

    /**
     * Depth-first walk of the view tree, collecting the text of each snackbar_text view in tree
     * order.
     */
    private fun snacks(v: View): List<String> = when {
        v.id == com.google.android.material.R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { snacks(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A condition that never holds: the call is used only to let the click's work run, its
        // result ignored.
        Screens.idleUntil(1_000) { false }
    }

    /** Picks [option] in the picture sheet that [fab] opens. */
    private fun pictureSheet(fab: Int, option: Int) {
        find<View>(fab).performClick()
        pick(option)
    }

    private fun pick(option: Int, fm: FragmentManager = tab!!.parentFragmentManager) {
        // Waits up to 2 seconds for the sheet in the given fragment manager; the default is the
        // tab fragment's parent manager, and the detail screens pass their own.
        assertTrue(Screens.idleUntil(2_000) { fm.fragments.any { it is PictureBottomSheet } })
        // single() fails if more than one sheet is present; the option view is found in the
        // sheet's dialog.
        fm.fragments.filterIsInstance<PictureBottomSheet>().single().dialog!!.findViewById<View>(option).performClick()
        Screens.idleUntil(1_000) { false }
    }

    /** The camera writes a small picture into the file the app passed, then answers OK. */
    private fun shoot(screen: Activity = main) {
        // Robolectric returns the next startActivityForResult call, which must be the image
        // capture action.
        val capture = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        app.contentResolver.openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use(::picture)
        // The OK result carries no data Intent, only the code.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null)
    }

    /** The gallery answers with its picture [id], read from the file of that name (see [Screens.Gallery]). */
    private fun album(id: String, screen: Activity = main) {
        val album = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("intent_path", arrayListOf(Uri.parse("content://media/external/images/media/$id"))))
    }

    /**
     * A 64 by 48 red JPEG at quality 90: small, yet a real decodable image, unlike the text files
     * used as unreadable pictures.
     */
    private fun picture(out: OutputStream) =
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, out)

    /** The form's pager shows a photo, not the placeholder. */
    private fun photoIn(pager: Int) = find<ViewPager>(pager).findViewById<View>(R.id.ib_delete_image_list_pager)?.visibility == View.VISIBLE

    /** Opens the tag chooser with [button], taps the rows named [path], validates and waits for the chip in [chips] (or its going, if not [kept]). */
    private fun choose(button: Int, chips: Int, vararg path: String, kept: Boolean = true) {
        find<View>(button).performClick()
        // Looked up anew on each call; null while no ArtworkTagChoiceFragment is shown.
        val list = { (tab as? ArtworkTagChoiceFragment)?.view?.findViewById<RecyclerView>(R.id.artworkTagChoiceList) }
        for (name in path) {
            // Index of the row whose tag name, via en, equals name in the adapter's current list,
            // or -1 while the list or the row is missing.
            val at = { list()?.let { (it.adapter as ArtworkTagChoiceAdapter).currentList.indexOfFirst { row -> en(row.artworkTag) == name } } ?: -1 }
            assertTrue(Screens.idleUntil { at() >= 0 })
            // Scrolling first lets the RecyclerView lay out the row, since a view holder exists
            // only for laid-out rows.
            list()!!.scrollToPosition(at())
            assertTrue(Screens.idleUntil { list()!!.findViewHolderForAdapterPosition(at()) != null })
            list()!!.findViewHolderForAdapterPosition(at())!!.itemView.performClick()
            // Half a second after each tap so the list can settle before the next name is
            // searched.
            Screens.idleUntil(500) { false }
        }
        find<View>(R.id.artworkTagChoiceValidateButton).performClick()
        // Only the last name of path is checked among the chips, e.g. Painting then Icon expects
        // an Icon chip, or none when kept is false.
        assertTrue(Screens.idleUntil(3_000) { tab !is ArtworkTagChoiceFragment && tab?.view != null && (path.last() in chips(chips)) == kept })
    }

    private fun chips(group: Int) = find<ChipGroup>(group).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as Chip).text.toString() } }
    /**
     * Reads tv_title from laid-out rows only; rows off screen are not counted.
     */
    private fun titles(list: Int) = find<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() } }
    /**
     * The description of the tag's translation with id 1; every tag name in this test class is
     * matched through it.
     */
    private fun en(tag: ArtworkTag?) = tag!!.translations.first { it.id == 1 }.description
    /**
     * Blocks on the repository for the children of parent under type and fails with
     * NoSuchElementException when no name matches.
     */
    private fun tag(type: ArtworkTagType, name: String, parent: Int? = null) =
        get<ArtworkTagRepository>().getArtworkTagsByParent(type, parent, null).blockingGet().first { en(it) == name }

    /** A stored photo and thumbnail, as the app keeps them. */
    private fun stored(name: String) = listOf("IMG_", "THUMBNAIL_")
        .map { File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), it + name).apply { outputStream().use(::picture) } }
        .let { (image, thumbnail) -> ImageAndThumbnail(Uri.fromFile(image).toString(), Uri.fromFile(thumbnail).toString()) }

    /** Photos and thumbnails the app has made (camera temp files end in .jpg). */
    private fun made() = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.filter { it.name.matches(Regex("(IMG|THUMBNAIL)_\\d+")) }
    private fun ImageAndThumbnail.files() = listOf(imageUrl, thumbnailUrl).map { File(URI.create(it)) }
    /**
     * Formats as yyyy/MM/dd with Locale.US, e.g. 17 May 2023 gives 2023/05/17; null stays null.
     */
    private fun day(date: java.util.Date?) = date?.let { SimpleDateFormat("yyyy/MM/dd", Locale.US).format(it) }

    /** The snackbar queue is static: it would keep the snackbars of earlier tests. */
    @Before
    fun freshStatics() {
        // set(null, null) writes the static field with no instance, leaving it null for the next
        // snackbar.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").run { isAccessible = true; set(null, null) }
    }

    @Test
    fun worksListShowsNothingThenMyWorksNewestFirst() {
        openInventory()
        // An empty inventory shows the no-content group.
        assertTrue(Screens.idleUntil { find<View>(R.id.group_no_content_inventory_item).visibility == View.VISIBLE })
        val icon = tag(ArtworkTagType.OBJECT_TYPE, "Icon", 1)
        for (title in listOf("Old icon", "New icon")) {
            // Stored through the repository, Old icon first, so the list order can be checked.
            repo.createMyInventoryWorkOfArt(MyInventoryWorkOfArt(title = title, imagesAndThumbnails = listOf(stored(title)), objectType = icon)).blockingAwait()
        }
        // Coming back to the tab reloads the list
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation)
        nav.selectedItemId = R.id.search_fragment
        Screens.idleUntil(1_000) { false }
        nav.selectedItemId = R.id.my_inventory_fragment
        // Two laid-out rows mean both works were loaded after the tab came back.
        assertTrue(Screens.idleUntil { tab?.view?.findViewById<RecyclerView>(R.id.rv_item_images)?.childCount == 2 })
        // New icon, stored second, is listed first.
        assertEquals(listOf("New icon", "Old icon"), titles(R.id.rv_item_images))
        assertEquals(View.GONE, find<View>(R.id.group_no_content_inventory_item).visibility)
    }

    @Test
    fun addingAWorkNeedsTitlePhotoAndObjectTypeThenStoresEveryField() {
        openInventory()
        speedDial(R.id.action_add_woa)
        // 12,5 is typed with a comma and saved as 12.5f below, so the form reads the comma as the
        // decimal mark.
        mapOf(R.id.et_informations_title to "Saint George", R.id.et_informations_author_artist to "Andrei", R.id.et_informations_period to "15th century",
            R.id.et_dimensions_height to "12,5", R.id.et_dimensions_width to "30", R.id.et_marking_text to "AR",
            R.id.et_marking_location to "Back", R.id.et_information_text to "Gift").forEach { (id, text) -> find<EditText>(id).setText(text) }
        // Picks the signature position by its label among the laid-out rows.
        find<RecyclerView>(R.id.rv_signature_position).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_signature_position).text == "Top left" }.performClick()
        // The first photo asks for the camera, then sends the capture Intent
        pictureSheet(R.id.fab_add_picture, camera)
        // Robolectric recorded the CAMERA request; the grant is set on the shadow and the result
        // is then fed back to the activity as the system would.
        val asked = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Screens.idleUntil(1_000) { false }
        shoot()
        // A capture makes two files, photo and thumbnail, named as made() expects, and the pager
        // then shows the photo.
        assertTrue(Screens.idleUntil(5_000) { made().size == 2 && photoIn(R.id.vp_detail_images) })
        // Kept to check later that these files outlive the photo's removal and go once the work is
        // saved.
        val first = made()

        // Refused without an object type, then without a title, then without a photo
        validate()
        snackbar(R.string.fill_all_mandatory_fields)
        choose(R.id.b_object_type, R.id.chipGroup_object_type, "Painting", "Icon")
        // With an object type now chosen, the title is emptied to test the next refusal.
        find<EditText>(R.id.et_informations_title).setText("")
        validate()
        snackbar(R.string.fill_all_mandatory_fields)
        find<EditText>(R.id.et_informations_title).setText("Saint George")
        find<ViewPager>(R.id.vp_detail_images).findViewById<View>(R.id.ib_delete_image_list_pager).performClick()
        confirm()
        assertFalse(photoIn(R.id.vp_detail_images))
        validate()
        snackbar(R.string.fill_all_mandatory_fields)
        // None of the refused attempts stored a work.
        assertTrue(repo.fetchWorksOfArt().blockingGet().isEmpty())
        // A removed photo's files stay until the work is saved
        assertTrue(first.all { it.exists() })

        pictureSheet(R.id.fab_add_picture, camera)
        shoot()
        // Four files: the removed photo's pair, still there, plus the new pair.
        assertTrue(Screens.idleUntil(5_000) { made().size == 4 && photoIn(R.id.vp_detail_images) })
        validate()
        assertTrue(Screens.idleUntil { tab is MyInventoryFragment && tab?.view?.findViewById<RecyclerView>(R.id.rv_item_images)?.childCount == 1 })
        assertEquals(listOf("Saint George"), titles(R.id.rv_item_images))
        // The single stored work is read back by id to compare each field.
        val saved = repo.fetchWorksOfArtById(repo.fetchWorksOfArt().blockingGet().single().id!!).blockingGet()
        // depth was left empty and comes back null; 12,5 and 30 come back as floats.
        assertEquals(listOf("Saint George", "Andrei", "15th century", 12.5f, 30f, null, "AR", "Back", "Gift", "Icon", "Top left"),
            with(saved) { listOf(title, artist, period, height, width, depth, marking, markingLocation, information, en(objectType), en(signaturePosition)) })
        assertTrue(saved.imagesAndThumbnails.single().files().all { it.exists() })
        // Saving removed the files of the photo deleted earlier from the form.
        assertTrue(first.none { it.exists() })
    }

    @Test
    fun photoTutorialComesFirstAndACancelledPhotoLeavesNoFile() {
        // Granted up front so the camera option asks for no permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openInventory(photoTutorialRead = false)
        speedDial(R.id.action_add_woa)
        find<View>(R.id.fab_add_picture).performClick()
        Screens.idleUntil(1_000) { false }
        // With the photo tutorial unread, the add-picture button starts TutorialPhotoActivity for
        // a result instead of showing the sheet.
        val tutorial = shadowOf(main).nextStartedActivityForResult
        assertEquals(TutorialPhotoActivity::class.java.name, tutorial.intent.component!!.className)
        // Back from the tutorial, the picture sheet opens
        shadowOf(main).receiveResult(tutorial.intent, Activity.RESULT_CANCELED, null)
        pick(camera)
        val capture = shadowOf(main).nextStartedActivityForResult
        // The output file is found in the Pictures folder by the last segment of the EXTRA_OUTPUT
        // Uri.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        // The file already exists before the camera answers.
        assertTrue(file.exists())
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_CANCELED, null)
        Screens.idleUntil(1_000) { false }
        // The cancelled capture removed it.
        assertFalse(file.exists())
    }

    @Test
    fun anotherTopObjectTypeOrNoneDropsTheChosenMedium() {
        openInventory()
        speedDial(R.id.action_add_woa)
        // Media hang on the top object type: another painting keeps them, a drawing does not
        choose(R.id.b_object_type, R.id.chipGroup_object_type, "Painting", "Icon")
        choose(R.id.b_medium, R.id.chipGroup_medium, "Oil")
        choose(R.id.b_object_type, R.id.chipGroup_object_type, "Painting", "Miniature")
        // Both levels of the path show as chips, and Oil stays when the object type moves within
        // Painting.
        assertEquals(listOf("Painting", "Miniature", "Oil"), chips(R.id.chipGroup_object_type) + chips(R.id.chipGroup_medium))
        choose(R.id.b_object_type, R.id.chipGroup_object_type, "Drawing")
        assertEquals(listOf("Drawing"), chips(R.id.chipGroup_object_type))
        assertEquals(emptyList<String>(), chips(R.id.chipGroup_medium))
        // Unticking the object type leaves none, and no medium
        choose(R.id.b_object_type, R.id.chipGroup_object_type, "Painting", "Icon")
        choose(R.id.b_medium, R.id.chipGroup_medium, "Oil")
        // Choosing Painting then Icon again unticks Icon; kept = false waits for its chip to go.
        choose(R.id.b_object_type, R.id.chipGroup_object_type, "Painting", "Icon", kept = false)
        assertEquals(emptyList<String>(), chips(R.id.chipGroup_object_type) + chips(R.id.chipGroup_medium))
    }

    @Test
    fun myWorkOpensFromTheListThenIsEditedAndDeleted() {
        lateinit var image: ImageAndThumbnail
        // The work is stored before the tab opens, so the first load lists it.
        openInventory {
            image = stored("icon")
            repo.createMyInventoryWorkOfArt(MyInventoryWorkOfArt(title = "Saint George", imagesAndThumbnails = listOf(image),
                objectType = tag(ArtworkTagType.OBJECT_TYPE, "Icon", 1), height = 12.5f, period = "15th century")).blockingAwait()
        }
        assertTrue(Screens.idleUntil { tab?.view?.findViewById<RecyclerView>(R.id.rv_item_images)?.childCount == 1 })
        find<RecyclerView>(R.id.rv_item_images).getChildAt(0).performClick()
        // Screens.start is given the Intent that the row click started.
        val detail = Screens.start(Screens.nextStarted(app)) as MyWorkOfArtsDetailActivity
        val text = { id: Int -> detail.findViewById<TextView>(id)?.text?.toString() }
        assertTrue(Screens.idleUntil { text(R.id.tv_title) == "Saint George" })
        // No artist shows the unknown-artist text, the object type shows its path joined by ' > ',
        // and the unset shape shows '-'.
        assertEquals(listOf(app.getString(R.string.tv_unknown_artist), "Painting > Icon", "12.5", "15th century", "-"),
            listOf(R.id.tv_author, R.id.tv_object_type_desc, R.id.tv_dimension_height_value, R.id.tv_period_desc, R.id.tv_shape_desc).map(text))

        // The edit form comes filled in; a picture that cannot be read is left out, a photo is added; saving asks first
        detail.findViewById<View>(R.id.b_edit_my_inventory_detail_woa).performClick()
        assertTrue(Screens.idleUntil { text(R.id.et_informations_title) == "Saint George" })
        detail.findViewById<EditText>(R.id.et_informations_title).setText("Saint George and the dragon")
        // Registers Screens.Gallery for the media authority so album's content Uris resolve; file
        // 8 holds text, not an image.
        Robolectric.setupContentProvider(Screens.Gallery::class.java, "media")
        File(app.filesDir, "8").writeText("not a picture")
        detail.findViewById<View>(R.id.fab_add_picture).performClick()
        pick(R.id.view_gallery_choose_picture, detail.supportFragmentManager)
        album("8", detail)
        Screens.idleUntil(2_000) { false }
        // The progress bar is hidden again once the unreadable picture is dropped.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.pb_detail_images).visibility)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        detail.findViewById<View>(R.id.fab_add_picture).performClick()
        pick(camera, detail.supportFragmentManager)
        shoot(detail)
        // Only the new pair counts: stored("icon") wrote IMG_icon and THUMBNAIL_icon, which the
        // digits-only pattern of made() does not match.
        assertTrue(Screens.idleUntil(5_000) { made().size == 2 })
        detail.findViewById<View>(R.id.b_save_my_woa).performClick()
        confirm()
        assertTrue(Screens.idleUntil { text(R.id.tv_title) == "Saint George and the dragon" })
        val edited = repo.fetchWorksOfArtById(repo.fetchWorksOfArt().blockingGet().single().id!!).blockingGet()
        // The original image stays first and the new photo brings the count to two; height and
        // object type are unchanged.
        assertEquals(listOf("Saint George and the dragon", 12.5f, "Icon", image, 2), listOf(edited.title, edited.height, en(edited.objectType), edited.imagesAndThumbnails[0], edited.imagesAndThumbnails.size))
        // The added photo is the work's: a form's discard (the one controller serves every form) keeps its files
        get<AddMyInventoryItemController>().subscribeToActions(Observable.just(MyInventoryAction.DeleteTempWoa))
        Screens.idleUntil(1_000) { false }
        // Both photos' files remain after the discard.
        assertTrue(edited.imagesAndThumbnails.flatMap { it.files() }.all { it.exists() })

        // Deleting, once confirmed, removes the work and its photo files and closes the screen
        detail.findViewById<View>(R.id.b_delete_my_inventory_detail_woa).performClick()
        confirm()
        assertTrue(Screens.idleUntil { detail.isFinishing })
        assertTrue(repo.fetchWorksOfArt().blockingGet().isEmpty())
        // Deleting the work removed both photos' files.
        assertTrue(edited.imagesAndThumbnails.flatMap { it.files() }.none { it.exists() })
    }

    @Test
    fun siteCardIsSavedWithTheDeviceLocationDateTagsAndAGalleryPhoto() {
        openInventory()
        speedDial(R.id.action_add_sitecard)
        val form = tab as AddSiteCardFragment
        // Refused without a name, then with a latitude out of range
        validate()
        snackbar(R.string.tv_field_site_card_not_filled)
        find<EditText>(R.id.et_name_add_site_card).setText("Chapel")
        // 95 is out of range for a latitude, so the next validate is refused.
        find<EditText>(R.id.et_latitude_add_site_card).setText("95")
        find<EditText>(R.id.et_longitude_add_site_card).setText("2")
        validate()
        snackbar(R.string.tv_coordinates_field_site_card_not_correct)
        // Neither refusal stored a card.
        assertTrue(repo.fetchSiteCards().blockingGet().isEmpty())

        // The device's last GPS fix fills the coordinates
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix has seven decimals; the form shows five with a comma, e.g. 48.8566123 becomes
        // 48,85661 and 2.3522219 becomes 2,35222.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8566123; longitude = 2.3522219 })
        find<View>(R.id.b_location_add_site_card).performClick()
        assertTrue(Screens.idleUntil { find<EditText>(R.id.et_latitude_add_site_card).text.toString() == "48,85661" })
        assertEquals("2,35222", find<EditText>(R.id.et_longitude_add_site_card).text.toString())

        // Observation date from the date picker
        find<ChipGroup>(R.id.chip_group_date_observation_add_site_card).getChildAt(0).performClick()
        // The first chip opens a DatePickerFragment in the form's parent fragment manager.
        assertTrue(Screens.idleUntil(2_000) { form.parentFragmentManager.fragments.any { it is DatePickerFragment } })
        val picker = form.parentFragmentManager.fragments.filterIsInstance<DatePickerFragment>().single().dialog as DatePickerDialog
        // updateDate takes a zero-based month, hence Calendar.MAY.
        picker.updateDate(2023, Calendar.MAY, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil(1_000) { false }
        // The chosen date replaces the first chip's text.
        assertEquals("2023/05/17", (find<ChipGroup>(R.id.chip_group_date_observation_add_site_card).getChildAt(0) as Chip).text.toString())
        choose(R.id.b_general_condition_add_site_card, R.id.chipGroup_general_condition_add_site_card, "Poor")
        choose(R.id.b_impact_add_site_card, R.id.chipGroup_impact_add_site_card, "Looted")

        // A picture that cannot be read is left out, then a photo from the gallery
        Robolectric.setupContentProvider(Screens.Gallery::class.java, "media")
        File(app.filesDir, "8").writeText("not a picture")
        pictureSheet(R.id.fab_add_image_site_card, R.id.view_gallery_choose_picture)
        album("8")
        Screens.idleUntil(2_000) { false }
        // The unreadable file ends with the progress bar hidden.
        assertEquals(View.GONE, find<View>(R.id.pb_add_site_card_images).visibility)
        // File 7 holds a real JPEG, so this pick succeeds.
        File(app.filesDir, "7").outputStream().use(::picture)
        pictureSheet(R.id.fab_add_image_site_card, R.id.view_gallery_choose_picture)
        album("7")
        // made() counts the photo and thumbnail pair written for the gallery picture.
        assertTrue(Screens.idleUntil(5_000) { made().size == 2 && photoIn(R.id.vp_add_site_card_images) })
        find<EditText>(R.id.et_location_add_site_card).setText("Hill")
        find<EditText>(R.id.et_cause_event_add_site_card).setText("Storm")
        validate()

        // Back on the inventory, the site cards page lists it
        assertTrue(Screens.idleUntil { tab is MyInventoryFragment && tab!!.view != null })
        // Page 1 of the inventory's ViewPager2 holds the site cards; false skips the scroll
        // animation.
        find<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        assertTrue(Screens.idleUntil { tab?.view?.findViewById<RecyclerView>(R.id.rv_site_cards)?.childCount == 1 })
        assertEquals(listOf("Chapel"), titles(R.id.rv_site_cards))
        val card = repo.fetchSiteCards().blockingGet().single()
        // The coordinate comes back as the floats 48.85661 and 2.35222 shown in the form;
        // eventDate was never set and stays null.
        assertEquals(listOf("Chapel", "Hill", Coordinate(48.85661f, 2.35222f), "2023/05/17", null, "Storm", "Poor", "Looted"),
            with(card) { listOf(name, location, coordinate, day(observationDate), eventDate, cause, en(generalCondition!!.single()), en(impact!!.single())) })
        assertTrue(card.imagesAndThumbnails.single().files().all { it.exists() })
    }

    @Test
    fun locationAsksForPermissionThenReportsGpsOffAndNoFix() {
        openInventory()
        speedDial(R.id.action_add_sitecard)
        val locate = { find<View>(R.id.b_location_add_site_card).performClick() }
        // Message text of the latest AlertDialog, or null when none has been shown.
        val message = { (ShadowDialog.getLatestDialog() as AlertDialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        locate()
        // Waits until the shadow has recorded a permission request.
        assertTrue(Screens.idleUntil(1_000) { shadowOf(main).lastRequestedPermission != null })
        val asked = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions)
        // The denial is fed back to the activity as the system would, and a dialog explains it.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(Screens.idleUntil { message() == app.getString(R.string.error_location_permissions) })

        // Allowed, with the GPS off: the location settings are offered
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Permission granted, but the GPS provider off.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locate()
        assertTrue(Screens.idleUntil { message() == app.getString(R.string.tv_message_dialog_localisation) })
        confirm()
        // Confirming the dialog starts the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)

        // GPS on but no fix yet: said so, and the coordinates stay empty
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locate()
        snackbar(R.string.tv_message_no_location_found)
        // Nothing was filled: the latitude field is still empty.
        assertEquals("", find<EditText>(R.id.et_latitude_add_site_card).text.toString())
    }

    @Test
    fun siteCardOpensFromTheListThenIsEditedAndDeleted() {
        lateinit var image: ImageAndThumbnail
        openInventory {
            image = stored("site")
            // A null id lets the database assign one; the tags are looked up with no parent, and
            // the stored image is the card's only one.
            repo.createSiteCard(SiteCard(null, "Chapel", "Hill", Coordinate(48.85661f, 2.35222f), GregorianCalendar(2023, Calendar.MAY, 17).time,
                listOf(tag(ArtworkTagType.GENERAL_CONDITION, "Poor")), listOf(tag(ArtworkTagType.IMPACT, "Looted")), null, "Storm", null, null, listOf(image))).blockingAwait()
        }
        find<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        assertTrue(Screens.idleUntil { tab?.view?.findViewById<RecyclerView>(R.id.rv_site_cards)?.childCount == 1 })
        find<RecyclerView>(R.id.rv_site_cards).getChildAt(0).performClick()
        val detail = Screens.start(Screens.nextStarted(app)) as SiteCardActivity
        val text = { id: Int -> detail.findViewById<TextView>(id)?.text?.toString() }
        assertTrue(Screens.idleUntil { text(R.id.tv_name_site_card) == "Chapel" })
        // Coordinates show three decimals with a point, e.g. 48.85661 as 48.857, unlike the form's
        // comma; unset fields show '-'.
        assertEquals(listOf("Hill", "2023/05/17", "Poor", "Looted", "48.857", "2.352", "-", "Storm", "-"),
            listOf(R.id.tv_location, R.id.tv_date_observation_site_card_desc, R.id.tv_general_condition_site_card_desc, R.id.tv_impact_site_card_desc,
                R.id.tv_latitude_site_card_desc, R.id.tv_longitude_site_card_desc, R.id.tv_date_event_site_card_desc,
                R.id.tv_cause_event_site_card_desc, R.id.tv_observations_site_card_desc).map(text))

        // The edit form comes filled in; saving asks first
        detail.findViewById<View>(R.id.b_edit_site_card).performClick()
        assertTrue(Screens.idleUntil { text(R.id.et_name_add_site_card) == "Chapel" })
        detail.findViewById<EditText>(R.id.et_name_add_site_card).setText("Old chapel")
        // Saving goes through a confirmation dialog, which confirm accepts.
        detail.findViewById<View>(R.id.b_save_side_card).performClick()
        confirm()
        assertTrue(Screens.idleUntil { text(R.id.tv_name_site_card) == "Old chapel" })
        val edited = repo.fetchSiteCardById(repo.fetchSiteCards().blockingGet().single().id!!).blockingGet()
        // The rename keeps the coordinate, date, condition and the same image list.
        assertEquals(listOf("Old chapel", Coordinate(48.85661f, 2.35222f), "2023/05/17", "Poor", listOf(image)),
            with(edited) { listOf(name, coordinate, day(observationDate), en(generalCondition!!.single()), imagesAndThumbnails) })

        // Deleting, once confirmed, removes the card and its photo files and closes the screen
        detail.findViewById<View>(R.id.b_delete_site_card).performClick()
        confirm()
        assertTrue(Screens.idleUntil { detail.isFinishing })
        assertTrue(repo.fetchSiteCards().blockingGet().isEmpty())
        // The stored image and thumbnail files are deleted with the card.
        assertTrue(image.files().none { it.exists() })
    }

    @Test
    fun aRowThatHeldAnUntitledWorkShowsTheTitleOfTheNextWork() {
        openInventory()
        // The view holder is built and bound directly, outside any list, so rebinding one holder
        // can be tested.
        val holder = MyInventoryImageListViewHolder(ItemImageListBinding.inflate(main.layoutInflater))
        val icon = tag(ArtworkTagType.OBJECT_TYPE, "Icon", 1)
        holder.bind(MyInventoryWorkOfArt(imagesAndThumbnails = emptyList(), objectType = icon))
        // Without a title the group is INVISIBLE, keeping its space in the row.
        assertEquals(View.INVISIBLE, holder.itemView.findViewById<View>(R.id.group_title).visibility)
        holder.bind(MyInventoryWorkOfArt(title = "Icon", imagesAndThumbnails = emptyList(), objectType = icon))
        // Rebinding the same holder with a title shows the group again, so a reused row does not
        // stay hidden.
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.group_title).visibility)
    }
}
