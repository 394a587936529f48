/*
 * Drives the search feature end to end under Robolectric: each UI test launches the app through
 * Screens.launch, switches MainActivity to the search tab, then taps views and waits on whatever
 * screen the app shows next. Navigation is followed by await, which finds the fragment in the tab
 * container of the primary navigation fragment and waits until it is resumed. Results are checked
 * by polling labels: awaitCount reads the manual form's search button, and awaitResults reads the
 * results total and the grid. Some tests use the Kodein container directly, through the history
 * repository and the DAO, to seed stored searches or to read what the app stored.
 */
package org.lorbedex.idart

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.search.data.SearchHistoryRepository
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.MapperSearchParams
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.lorbedex.idart.search.presentation.SearchFragment
import org.lorbedex.idart.search.presentation.SearchResultsFragment
import org.lorbedex.idart.search.presentation.manual.ManualSearchFragment
import org.lorbedex.idart.search.presentation.manual.ManualSearchViewState
import org.lorbedex.idart.search.presentation.manual.SignaturePositionAdapter
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceAdapter
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceFragment
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * di and dao are getters, so each use looks them up again from the application rather than
     * keeping one instance for the test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val di get() = (app as DIAware).di.direct
    private val dao get() = di.instance<IDArtDataBase>().searchByCriteriaParamsDAO()

    @Test
    fun criteriaSearchCountsRunsOpensAWorkAndIsEditedAndRunAgain() {
        val main = openSearch()
        val form = manual(main)
        // Picks the bottom-right signature position by its code in the SignaturePositionAdapter
        // list, which alone narrows the form's count to 2.
        row(form.v<RecyclerView>(R.id.rv_signature_position), "BOTTOM_RIGHT").performClick()
        // The count comes back asynchronously, so it is polled on the button's label rather than
        // read once.
        awaitCount(form, 2)
        type(form, R.id.et_informations_author_artist, "morel")
        awaitCount(form, 1)
        form.v<View>(R.id.b_search).performClick()
        val results = await<SearchResultsFragment>(main)
        awaitResults(results, 1)

        // Edit: the form comes back filled in, and the changed search runs again in the same results
        results.v<View>(R.id.b_edit_search).performClick()
        val edit = await<ManualSearchFragment>(main)
        val artist = edit.v<EditText>(R.id.et_informations_author_artist)
        Screens.idleUntil { artist.text.toString() == "morel" }
        assertEquals("morel", artist.text.toString())
        // Idles a further second after the field is filled, so the form's pending work has run
        // before the field is cleared.
        Screens.idleUntil(1_000) { false }
        artist.setText("")
        edit.v<View>(R.id.b_search).performClick()
        // The edited search must run in the same results fragment instance, not in a new one
        // pushed on top.
        assertSame(results, await<SearchResultsFragment>(main))
        val grid = awaitResults(results, 2)

        // A result opens the work's detail
        Screens.idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = await<StolenItemFragment>(main)
        val title = detail.v<TextView>(R.id.tv_title)
        Screens.idleUntil { title.text == "La Dame au chapeau bleu" }
        assertEquals("La Dame au chapeau bleu", title.text)
    }

    @Test
    fun anEmptyFormFindsEveryWorkPageByPage() {
        val main = openSearch()
        manual(main).v<View>(R.id.b_search).performClick()
        // 12 works, loaded as a first page of 10 and a second of 2
        val results = await<SearchResultsFragment>(main)
        // Waits for both the label and the adapter count, so it returns only once the second page
        // of 2 has loaded too.
        val grid = awaitResults(results, 12)
        // A refresh loads them again
        val refreshes = mutableListOf<LoadState>()
        (grid.adapter as PagingDataAdapter<*, *>).run { addLoadStateListener { refreshes += it.refresh }; refresh() }
        // Requires a Loading state to have been seen, so a list that was already NotLoading before
        // the refresh cannot pass alone.
        assertTrue(Screens.idleUntil { LoadState.Loading in refreshes && refreshes.last() is LoadState.NotLoading })
        awaitResults(results, 12)
    }

    @Test
    fun tagChoiceHandsBackOneObjectTypeWithItsParentsOrSeveralTags() {
        val main = openSearch()
        var form = manual(main)
        form.v<View>(R.id.tv_object_type).performClick()
        var choice = await<ArtworkTagChoiceFragment>(main)
        val adapter = choice.v<RecyclerView>(R.id.artworkTagChoiceList).adapter as ArtworkTagChoiceAdapter
        // Taken from the top-level list before Painting is opened, so this view later belongs to a
        // row that no longer holds Sculpture.
        val sculpture = row(choice, "02")
        row(choice, "01").performClick() // Painting opens its children
        // A row tapped as the list changes, before it is laid out again, is ignored
        repeat(3000) { if (adapter.currentList.any { it.artworkTag.internationalCode == "02" }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        sculpture.performClick()
        tick(row(choice, "0101")) // Icon
        // Ticking a child object type keeps its parent with it, in parent-to-child order.
        assertEquals(listOf("Painting", "Icon"), chips(choice.v(R.id.artworkTagChoiceSelectedChipGroup)))
        choice.v<View>(R.id.artworkTagChoiceBackButton).performClick()
        // With the back button the list shows the top level again, and ticking another object type
        // replaces the whole earlier choice.
        tick(row(choice, "02")) // Sculpture replaces the single choice
        assertEquals(listOf("Sculpture"), chips(choice.v(R.id.artworkTagChoiceSelectedChipGroup)))
        choice.v<View>(R.id.artworkTagChoiceValidateButton).performClick()
        form = await(main)
        assertEquals(listOf("Sculpture"), chips(form.v(R.id.chipGroup_object_type)))
        awaitCount(form, 3)

        form.v<View>(R.id.b_material).performClick()
        choice = await(main)
        tick(row(choice, "MAT02")) // Metal
        row(choice, "MAT02").performClick()
        // Metal was ticked, then opened; ticking its child Bronze takes Metal out of the choice.
        tick(row(choice, "MAT0203")) // Bronze replaces its parent Metal
        choice.v<View>(R.id.artworkTagChoiceBackButton).performClick()
        tick(row(choice, "MAT01")) // and Wood is added
        choice.v<View>(R.id.artworkTagChoiceValidateButton).performClick()
        form = await(main)
        assertEquals(listOf("Bronze", "Wood"), chips(form.v(R.id.chipGroup_material)))
        awaitCount(form, 2)

        form.v<View>(R.id.b_country).performClick()
        choice = await(main)
        tick(row(choice, "IT"))
        choice.v<View>(R.id.artworkTagChoiceValidateButton).performClick()
        form = await(main)
        assertEquals(listOf("Italy"), chips(form.v(R.id.chipGroup_country)))
        awaitCount(form, 1)
        // A chip's close icon takes its tag out of the search
        form.v<ChipGroup>(R.id.chipGroup_material).children.map { it as Chip }.first().performCloseIconClick()
        awaitCount(form, 0)
        assertEquals(listOf("Wood"), chips(form.v(R.id.chipGroup_material)))
    }

    @Test
    fun mediumsAreThoseOfTheObjectTypeAndGoWithIt() {
        val main = openSearch()
        var form = manual(main)
        form.v<View>(R.id.tv_object_type).performClick()
        // Ticks Painting in the object type list and validates, so the medium list that follows is
        // the one for Painting.
        tick(row(await<ArtworkTagChoiceFragment>(main), "01"))
        await<ArtworkTagChoiceFragment>(main).v<View>(R.id.artworkTagChoiceValidateButton).performClick()
        form = await(main)
        form.v<View>(R.id.tv_medium).performClick()
        // The mediums offered are those of the chosen object type, Painting
        var choice = await<ArtworkTagChoiceFragment>(main)
        // 01_01 is Oil, a medium under Painting, as the chip check below shows.
        tick(row(choice, "01_01"))
        choice.v<View>(R.id.artworkTagChoiceValidateButton).performClick()
        form = await(main)
        assertEquals(listOf("Oil"), chips(form.v(R.id.chipGroup_medium)))
        awaitCount(form, 2)

        // Unticking the object type leaves no object type and no medium
        form.v<View>(R.id.tv_object_type).performClick()
        choice = await(main)
        // Ticking the same row again unticks Painting; the count then returns to 12, the same
        // number an empty form finds.
        tick(row(choice, "01"))
        choice.v<View>(R.id.artworkTagChoiceValidateButton).performClick()
        form = await(main)
        awaitCount(form, 12)
        assertEquals(emptyList<String>(), chips(form.v(R.id.chipGroup_object_type)) + chips(form.v(R.id.chipGroup_medium)))
    }

    @Test
    fun everySearchRunIsKeptInHistoryAndRunsAgainFromThere() {
        val main = openSearch()
        val form = manual(main)
        form.v<EditText>(R.id.et_informations_title).setText("de")
        form.v<View>(R.id.b_search).performClick()
        awaitResults(await(main), 4)
        main.onBackPressedDispatcher.onBackPressed()
        val search = await<SearchFragment>(main)
        // Page 1 of the pager holds the history list; no smooth scroll, so the page is there at
        // once.
        search.v<ViewPager2>(R.id.vp_saved_searches_history).setCurrentItem(1, false)
        val item = firstRow(search, R.id.rv_history)
        // The history row's label is the history title string followed by the title criterion.
        assertEquals(app.getString(R.string.tv_title_history_item) + " de", item.findViewById<TextView>(R.id.tv_criterias_history).text)
        item.performClick()
        awaitResults(await(main), 4)
    }

    @Test
    fun historyKeepsTheLastTwentyRunsAndLeavesSavedSearches() {
        val repository = di.instance<SearchHistoryRepository>()
        repository.saveSearchCriteria(SearchByCriteriaParams(title = "kept"), "Mine").blockingAwait()
        // 22 runs, t0 to t21; only the last 20, t2 to t21, are kept, in that order, and the saved
        // search is neither counted among them nor removed.
        repeat(22) { repository.saveHistorySearchCriteria(SearchByCriteriaParams(title = "t$it")).blockingAwait() }
        assertEquals((2..21).map { "t$it" }, dao.getHistory().blockingGet().map { it.title })
        assertEquals(listOf("kept"), dao.getSavedSearch().blockingGet().map { it.title })
    }

    @Test
    fun toolbarSaveStoresTheFormUnderAName() {
        val main = openSearch()
        val form = manual(main)
        form.v<EditText>(R.id.et_informations_title).setText("de")
        // Read from Robolectric's record of the activity's options menu; the save item must be
        // visible while the manual form shows.
        val save = shadowOf(main).optionsMenu.findItem(R.id.button_save_search)
        assertTrue(save.isVisible)
        main.onOptionsItemSelected(save)
        Screens.idleUntil(500) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The name field is the first EditText found in the dialog's view tree.
        val name = find(dialog.window!!.decorView)!!
        // With the name still empty, the positive button sets an error on the field instead of
        // closing the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // An empty name is refused and the dialog stays
        assertEquals(app.getString(R.string.dialog_save_search_error), name.error)
        assertTrue(dialog.isShowing)
        name.setText("Paintings")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        Screens.idleUntil { dao.getSavedSearch().blockingGet().isNotEmpty() }
        val saved = dao.getSavedSearch().blockingGet().single()
        // The saved date is today's, formatted yyyy/MM/dd in the default locale.
        assertEquals(listOf("Paintings", "de", SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())),
            listOf(saved.searchName, saved.title, saved.date))
    }

    @Test
    fun savedSearchesAreListedRunEditedAndDeleted() {
        // Seeded with a fixed date, so the edit below can be checked to keep it.
        di.instance<SearchHistoryRepository>()
            .saveSearchCriteria(SearchByCriteriaParams(title = "de", date = "2024/03/05"), "Mine").blockingAwait()
        // Kept to check that editing updates this row rather than adding another.
        val id = dao.getSavedSearch().blockingGet().single().idKey
        val main = openSearch()
        var item = firstRow(await<SearchFragment>(main), R.id.rv_saved_searches)
        assertEquals("Mine", item.findViewById<TextView>(R.id.tv_name_saved).text)
        assertEquals(app.getString(R.string.tv_title_history_item) + " de", item.findViewById<TextView>(R.id.tv_criterias_saved).text)
        item.performClick()
        awaitResults(await(main), 4)
        main.onBackPressedDispatcher.onBackPressed()

        // Edit: the form opens filled in and updates the same saved search
        firstRow(await<SearchFragment>(main), R.id.rv_saved_searches).findViewById<View>(R.id.iv_edit_saved).performClick()
        val edit = await<ManualSearchFragment>(main)
        val title = edit.v<EditText>(R.id.et_informations_title)
        Screens.idleUntil { title.text.toString() == "de" }
        Screens.idleUntil(1_000) { false }
        // When editing a saved search, the form's button shows the edit label rather than a result
        // count.
        assertEquals(app.getString(R.string.b_edit_saved_search), edit.v<TextView>(R.id.b_search).text)
        title.setText("Madonna")
        edit.v<View>(R.id.b_search).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val search = await<SearchFragment>(main)
        val updated = dao.getSavedSearch().blockingGet().single()
        // Only the title changes; the key, the name and the seeded date stay.
        assertEquals(listOf(id, "Mine", "Madonna", "2024/03/05"), listOf(updated.idKey, updated.searchName, updated.title, updated.date))
        // Waits until the first row shows the new title, since the list can still show the old one
        // for a while.
        item = firstRow(search, R.id.rv_saved_searches) { it.findViewById<TextView>(R.id.tv_criterias_saved).text.endsWith("Madonna") }
        assertEquals(app.getString(R.string.tv_title_history_item) + " Madonna", item.findViewById<TextView>(R.id.tv_criterias_saved).text)

        item.findViewById<View>(R.id.iv_delete_saved).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = search.v<View>(R.id.rv_saved_searches)
        // The saved searches list is hidden once its last entry is deleted.
        Screens.idleUntil { list.visibility == View.GONE }
        assertEquals(View.GONE, list.visibility)
        assertEquals(0, dao.getSavedSearch().blockingGet().size)
    }

    @Test
    fun queryMapSendsOnlyTheGivenCriteriaUnderTheServerKeys() {
        // Lists are sent joined by commas and numbers as text; criteria absent from the expected
        // map, such as the empty list, the empty string and the null, are left out.
        val map = MapperSearchParams.mapToDomain(SearchByCriteriaParams(
            listOf(5), listOf(2, 3), emptyList(), listOf(1, 2), listOf(4), listOf(1), listOf(2),
            "", "Morel", 4, "J.", null, "FR,IT"))
        assertEquals(mapOf("objectType" to "5", "mediums" to "2,3", "country" to "FR,IT", "materials" to "4", "shape" to "1",
            "signatureState" to "2", "artist" to "Morel", "markingText" to "J.", "signaturePosition" to "4"), map)
        // A params object with every default sends no criteria at all.
        assertEquals(emptyMap<String, String>(), MapperSearchParams.mapToDomain(SearchByCriteriaParams()))
        // An object type is chosen with its parents; only the chosen one, the last, is sent
        val tag = { id: Int -> ArtworkTag(id, ArtworkTagType.OBJECT_TYPE, null, 0, "", "", emptyList(), emptyList(), emptyList()) }
        // Starts from the default view state and gives only the object type group two tags, ids 1
        // and 2, in that order.
        val groups = ManualSearchViewState().listArtworkTagListGroup
            .map { if (it.type == ArtworkTagType.OBJECT_TYPE) it.copy(artworkTags = listOf(tag(1), tag(2))) else it }
        val params = MapperSearchParams.mapToEntity(ManualSearchViewState(listArtworkTagListGroup = groups))
        assertEquals(listOf(2), params.objectType)
        // With no medium chosen, the medium criterion stays null.
        assertNull(params.medium)
    }

    /**
     * Sets cguAccepted and tutorialAppIsRead before launching; the cast to MainActivity below
     * depends on the launch handing on straight to it.
     */
    private fun openSearch(): MainActivity {
        di.instance<PreferencesRepository>().apply { cguAccepted = true; tutorialAppIsRead = true }
        val main = Screens.launch(app) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.search_fragment
        await<SearchFragment>(main)
        return main
    }

    private fun manual(main: MainActivity): ManualSearchFragment {
        await<SearchFragment>(main).v<View>(R.id.b_manual_search).performClick()
        return await(main)
    }

    /**
     * The fragment shown in the tab container of the current navigation fragment, or null while
     * none is attached.
     */
    private fun top(main: MainActivity) = main.supportFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.findFragmentById(R.id.tabContainer)

    /**
     * Waits until the shown fragment is a resumed T; if it never is, fails naming the fragment
     * that is showing instead.
     */
    private inline fun <reified T : Fragment> await(main: MainActivity): T {
        Screens.idleUntil { (top(main) as? T)?.isResumed == true }
        return checkNotNull(top(main) as? T) { "showing ${top(main)}, not ${T::class.simpleName}" }
    }

    /**
     * requireView throws if the fragment has no view, so this is only for fragments that are
     * shown.
     */
    private fun <V : View> Fragment.v(id: Int): V = requireView().findViewById(id)

    /** Types into a form field and closes the keyboard, which asks for the count. */
    private fun type(form: Fragment, id: Int, text: String) {
        val field = form.v<EditText>(id)
        field.setText(text)
        // Only the key-up of BACK is sent, through the pre-IME path that the field itself handles.
        field.dispatchKeyEventPreIme(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private fun awaitCount(form: ManualSearchFragment, count: Int) {
        // Built from the same string resource the app uses, so the check holds whatever the text's
        // language.
        val expected = app.getString(R.string.b_search_with_results, count)
        Screens.idleUntil { form.v<TextView>(R.id.b_search).text == expected }
        assertEquals(expected, form.v<TextView>(R.id.b_search).text)
    }

    private fun awaitResults(results: SearchResultsFragment, count: Int): RecyclerView {
        // The total label is the results template filled with the count and the results word.
        val expected = app.getString(R.string.search_results_template, count, app.getString(R.string.tv_number_results))
        val grid = results.v<RecyclerView>(R.id.rv_images_results)
        val total = results.v<TextView>(R.id.tv_number_results)
        Screens.idleUntil { total.text == expected && grid.adapter!!.itemCount == count }
        assertEquals(expected, total.text)
        assertEquals(count, grid.adapter!!.itemCount)
        return grid
    }

    private fun row(choice: ArtworkTagChoiceFragment, code: String) = row(choice.v(R.id.artworkTagChoiceList), code)

    /** The row of the tag whose international code is [code], scrolled into view. */
    private fun row(list: RecyclerView, code: String): View {
        // Read again on every call, since the adapter's list changes as rows load; -1 while the
        // code is absent. Signature positions are matched by the same internationalCode as tags.
        val at = {
            when (val adapter = list.adapter) {
                is ArtworkTagChoiceAdapter -> adapter.currentList.map { it.artworkTag }
                else -> (adapter as SignaturePositionAdapter).currentList
            }.indexOfFirst { it.internationalCode == code }
        }
        Screens.idleUntil { at() >= 0 }
        // A view holder exists only for a laid-out row, so the list is scrolled to the row first
        // and then polled until it is laid out.
        list.scrollToPosition(at())
        Screens.idleUntil { list.findViewHolderForAdapterPosition(at()) != null }
        return checkNotNull(list.findViewHolderForAdapterPosition(at())) { "no tag $code" }.itemView
    }

    private fun tick(row: View) {
        row.findViewById<CheckBox>(R.id.artworkTagCheckbox).performClick()
        // Idles a second after the click so that the choice has applied before the next check.
        Screens.idleUntil(1_000) { false }
    }

    /**
     * Chip texts in the order the group shows them.
     */
    private fun chips(group: ChipGroup) = group.children.map { (it as Chip).text.toString() }.toList()

    /**
     * Position 0 is read again on each poll, since the row's view can be replaced; until lets a
     * caller wait for particular contents.
     */
    private fun firstRow(search: SearchFragment, listId: Int, until: (View) -> Boolean = { true }): View {
        var row: View? = null
        Screens.idleUntil {
            row = search.view?.findViewById<RecyclerView>(listId)?.findViewHolderForAdapterPosition(0)?.itemView
            row?.let(until) == true
        }
        // Returns the last row seen even if until never held; fails only when the list never
        // showed a row.
        return checkNotNull(row) { "empty list" }
    }

    /**
     * Depth first: the first EditText found in the tree, or null when there is none.
     */
    private fun find(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> view.children.firstNotNullOfOrNull { find(it) }
        else -> null
    }
}
