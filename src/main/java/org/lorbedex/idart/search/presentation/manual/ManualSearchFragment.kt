/*
 * Screen where the user builds a manual artwork search from tag chips, a signature-position list
 * and four text fields, then runs it, saves it or updates a saved search. User input becomes
 * SearchAction objects passed to viewModel.process, and each emitted ManualSearchViewState goes
 * through render, which rebuilds the chips, the adapter selection, the text fields and the search
 * button label. Text typed into the fields also builds up in the companion's currentTextCriteria
 * through EditTextReplacingTextWatcher. search and saveSearch read that shared object when they
 * ask the view model for serialized params. The "requestType" argument picks the mode: editing a
 * saved search asks for confirmation, and other modes pop back and post a fragment result.
 */
package org.lorbedex.idart.search.presentation.manual

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.domain.FragmentType
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.presentation.CustomEditText
import org.lorbedex.idart.app.util.ManualSearchEvents
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.app.util.getIntCompat
import org.lorbedex.idart.app.util.toPX
import org.lorbedex.idart.databinding.FragmentManualSearchBinding
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.CustomEditTextType
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.lorbedex.idart.search.domain.SearchByCriteriaTextParams
import org.lorbedex.idart.search.presentation.SearchResultsFragment
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceFragment
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup
import org.kodein.di.instance
import timber.log.Timber

class ManualSearchFragment : ArchitectureFragment<ManualSearchViewState>(), SaveSearchInterface {

    companion object {
        /**
         * Shared by every instance through the companion, written by the text watchers and read by
         * search and saveSearch; onViewCreated resets it so text from an earlier screen does not
         * leak into a new search.
         */
        var currentTextCriteria: SearchByCriteriaTextParams = SearchByCriteriaTextParams()

        /**
         * The "params" key is read back with getSerializable in onViewCreated. The "requestType"
         * key is compared with the REQUEST_EDIT_* codes in renderResultCount, search and onResume,
         * and a missing value is treated as -1.
         */
        fun createArgsForManualSearch(searchCriteria: SearchByCriteriaParams, requestType: Int) =
            bundleOf(
                "params" to searchCriteria,
                "requestType" to requestType
            )

        /**
         * The string constants are fragment-result keys for search; the Int constants are only
         * compared with the "requestType" argument.
         */
        const val REQUEST_MANUAL_SEARCH = "requestManualSearch"
        const val REQUEST_EDIT_MANUAL_SEARCH = 555
        const val REQUEST_EDITTED_MANUAL_SEARCH = "requestEdittedManualSearch"
        const val REQUEST_EDIT_SAVED_SEARCH = 557
    }

    private val viewModel: ManualSearchViewModel by instance<Fragment, ManualSearchViewModel>(arg = this)
    private var _binding: FragmentManualSearchBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val locationManager: LocationManager by instance()
    private lateinit var positionAdapter: SignaturePositionAdapter
    /**
     * Kept so renderSavedSearch can close the save dialog once the view model reports success.
     */
    private var alertDialogSave: AlertDialog? = null
    /**
     * True until the search button is first pressed, then false for the rest of this instance;
     * searchCount forwards it with every TextChanged action.
     */
    private var countResult = true
    /**
     * onViewCreated runs again when the view is recreated, so this flag keeps the "params"
     * argument from being mapped into the view model more than once per fragment instance.
     */
    private var alreadyMapped = false
    private var searchName = ""
    /**
     * These three fields come from the incoming params, and search uses the update mapping only
     * when all three are non-null.
     */
    private var idEditSavedSearch: Int? = null
    private var searchNameEditSavedSearch: String? = null
    private var dateEditSavedSearch: String? = null

    /**
     * Runs on every emitted state, so each render step must tolerate being called again with the
     * same values.
     */
    override fun render(viewState: ManualSearchViewState) {
        renderArtworkTags(viewState.listArtworkTagListGroup)
        renderSignaturePosition(viewState.signaturePosition)
        renderArtworkTagsSignaturePosition(viewState.artworkTagsSignaturePosition)
        renderText(viewState)
        renderResultCount(viewState.resultCount)
        renderSavedSearch(viewState.saved, viewState.error)
        renderEditedSearch(viewState.edited, viewState.error)
    }

    /**
     * A null value means there is nothing to report. True shows the success message and leaves the
     * screen. False shows the error message, logs the throwable and keeps the user here.
     */
    private fun renderEditedSearch(edited: Boolean?, error: Throwable?) {
        edited?.let {
            Snackbar.make(
                binding.firstConstraintLayout,
                getString(
                    if (it) R.string.tv_success_message_edit_saved_search else R.string.tv_error_message_edit_saved_search
                ),
                Snackbar.LENGTH_SHORT
            ).show()
            if (it) {
                popBack()
            } else {
                Timber.e(error)
            }
        }
    }

    /**
     * On success the stored save dialog is dismissed. On failure it stays open so the user can
     * change the name and try again, and the error is only logged.
     */
    private fun renderSavedSearch(saved: Boolean?, error: Throwable?) {
        saved?.let {
            Snackbar.make(
                binding.firstConstraintLayout,
                getString(
                    if (it) R.string.tv_success_saved_search else R.string.tv_error_saved_search
                ),
                Snackbar.LENGTH_SHORT
            ).show()
            if (it) {
                if (alertDialogSave != null) {
                    alertDialogSave?.dismiss()
                }
            } else {
                Timber.e(error)
            }
        }
    }

    /**
     * Each group fully replaces the chips of its type, so a group with an empty list clears that
     * row.
     */
    private fun renderArtworkTags(artworkTagListGroups: List<ArtworkTagListGroup>) {
        artworkTagListGroups.forEach {
            addArtworks(it.artworkTags, it.type)
        }
    }

    private fun renderSignaturePosition(idSignaturePosition: Int?) {
        positionAdapter.idItemSelected = idSignaturePosition
    }

    private fun renderArtworkTagsSignaturePosition(artworkTagSignaturePosition: List<ArtworkTag>?) {
        positionAdapter.submitList(artworkTagSignaturePosition)
    }

    /**
     * All chips are removed and rebuilt from the list, so the chip row always mirrors the state.
     * The tag id is stored in View.tag. The label is the translation whose id matches the current
     * language id, or no text if none matches. The close icon sends DeselectArtworkTag with the
     * whole list so the view model can work out the remaining selection.
     */
    private fun addArtworks(artworkTags: List<ArtworkTag>, type: ArtworkTagType) {
        val chipGroup = getChipGroup(type) ?: return
        chipGroup.removeAllViews()
        artworkTags.forEach { artworkTag ->
            val chip = Chip(requireContext()).apply {
                chipBackgroundColor = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.blue_cyan
                )
                setTextAppearanceResource(R.style.ChipManualSearch)
                closeIconTint = ContextCompat.getColorStateList(requireContext(), R.color.white)
                isCheckedIconVisible = false
                isCloseIconVisible = true
                tag = artworkTag.id
                text = artworkTag.translations.find { it.id == locationManager.getCurrentLanguageId() }?.description
                setOnCloseIconClickListener {
                    viewModel.process(SearchAction.DeselectArtworkTag(type, artworkTag, artworkTags))
                }
            }
            chipGroup.addView(chip)
        }
    }

    /**
     * Types without a chip row return null, and addArtworks then skips them instead of failing.
     */
    private fun getChipGroup(type: ArtworkTagType): ChipGroup? = when (type) {
        ArtworkTagType.OBJECT_TYPE -> binding.chipGroupObjectType
        ArtworkTagType.COUNTRY -> binding.chipGroupCountry
        ArtworkTagType.DESCRIPTION -> binding.chipGroupDescription
        ArtworkTagType.MATERIAL -> binding.chipGroupMaterial
        ArtworkTagType.MEDIUM -> binding.chipGroupMedium
        ArtworkTagType.SHAPE -> binding.chipGroupShape
        ArtworkTagType.STATE_SIGNATURE -> binding.chipGroupSignatureState
        else -> null
    }

    /**
     * A null field leaves its EditText untouched. setText also fires EditTextReplacingTextWatcher,
     * so currentTextCriteria follows the rendered text, and setSelection keeps the cursor at the
     * end. For example, a title "Vase" puts the cursor at 4.
     */
    private fun renderText(viewState: ManualSearchViewState) {
        viewState.title?.let { text ->
            binding.etInformationsTitle.setText(text)
            binding.etInformationsTitle.setSelection(text.length)
        }
        viewState.author?.let {
            binding.etInformationsAuthorArtist.setText(it)
            binding.etInformationsAuthorArtist.setSelection(it.length)
        }
        viewState.markingText?.let {
            binding.etSignatureText.setText(it)
            binding.etSignatureText.setSelection(it.length)
        }
        viewState.markingLocation?.let {
            binding.etSignatureLocation.setText(it)
            binding.etSignatureLocation.setSelection(it.length)
        }
    }

    /**
     * The edit-saved-search mode always shows the edit label. Otherwise -1 means no count is known
     * and the plain label is used; any other value, such as 12, is formatted into
     * b_search_with_results.
     */
    private fun renderResultCount(resultCount: Int) {
        val requestType = arguments?.getIntCompat("requestType") ?: -1
        if (requestType == REQUEST_EDIT_SAVED_SEARCH) {
            binding.bSearch.text = (getString(R.string.b_edit_saved_search))
        } else {
            if (resultCount != -1) {
                binding.bSearch.text =
                    getString(R.string.b_search_with_results, resultCount)
            } else {
                binding.bSearch.text = getString(R.string.b_search)
            }
        }
    }

    /**
     * The listener is registered in onCreate so it is already in place when
     * ArtworkTagChoiceFragment returns its choice. The key, including its trailing space, must
     * match the sender's key character for character.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentResultListener("requestArtworkTagChoice ") { _, result ->
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                result.getSerializable("ListType", ArtworkTagType::class.java)
            else
                result.getSerializable("ListType") as ArtworkTagType?

            val artworkTags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                result.getSerializable("SelectedItems", Array<ArtworkTag>::class.java)
            else
                result.getSerializable("SelectedItems") as Array<ArtworkTag>?

            if (type != null && artworkTags != null) {
                viewModel.process(
                    SearchAction.ConfirmSelectedArtworkTags(
                        type,
                        artworkTags.toSet()
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentManualSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reset happens before any state is rendered, and the rendered text refills the
        // criteria through the watchers.
        currentTextCriteria = SearchByCriteriaTextParams()
        super.setDisplayHomeAsUpEnabled(true)

        // The subscription is added to viewDisposable, which ties its lifetime to the base
        // fragment's view handling.
        viewModel
            .stateStream()
            .subscribe { render(it) }
            .addTo(viewDisposable)

        initArtworkTagsGroups()
        initTextEditListeners()
        hideBottomNavigationView()
        // countResult is cleared before search runs, so later text changes are sent with false.
        binding.bSearch.setOnClickListener {
            countResult = false
            search()
            logEvent(ManualSearchEvents.MANUAL_SEARCH.value)
        }

        positionAdapter = SignaturePositionAdapter(locationManager) { item ->
            viewModel.process(
                SearchAction.SignaturePositionChanged(item)
            )
        }
        binding.rvSignaturePosition.adapter = positionAdapter

        // Editing an existing search fills the selections from its params once, and keeps its id,
        // name and date so search can build update params instead of new ones.
        if (!alreadyMapped && arguments != null) {
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("params", SearchByCriteriaParams::class.java)
                } else {
                    it.getSerializable("params") as SearchByCriteriaParams?
                }
            }?.let {
                alreadyMapped = true
                idEditSavedSearch = it.idKey
                searchNameEditSavedSearch = it.searchName
                dateEditSavedSearch = it.date
                viewModel.process(SearchAction.MapArtworkTagIdsToListGroup(it))
            }
        }

        // Requested on every view creation, so the signature-position list is reloaded after the
        // view is recreated.
        viewModel.process(SearchAction.LoadSignaturePosition)
    }

    /**
     * The same params are built in both modes. In edit-saved-search mode nothing happens until the
     * dialog is confirmed. In the other modes a connection is needed: the fragment pops back and
     * then posts the result under REQUEST_EDITTED_MANUAL_SEARCH or REQUEST_MANUAL_SEARCH. Without
     * a connection it calls makeTvVibrating instead.
     */
    private fun search() {
        val params = if (idEditSavedSearch != null && searchNameEditSavedSearch != null && dateEditSavedSearch != null) {
            viewModel.mapToSerializedParamsToUpdate(
                currentTextCriteria,
                idEditSavedSearch!!,
                searchNameEditSavedSearch!!,
                dateEditSavedSearch!!
            )
        } else {
            viewModel.mapToSerializedParams(currentTextCriteria)
        }
        val requestType = arguments?.getIntCompat("requestType") ?: -1
        if (requestType == REQUEST_EDIT_SAVED_SEARCH) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tv_title_dialog_edit_saved_search)
                .setMessage(R.string.tv_message_dialog_edit_saved_search)
                .setNegativeButton(R.string.b_negative_button_dialog_edit_saved_search) { _, _ -> }
                .setPositiveButton(R.string.b_positive_button_dialog_edit_saved_search) { _, _ ->
                    viewModel.process(SearchAction.EditSavedSearch(params))
                }
                .show()
        } else {
            val args = SearchResultsFragment.createArgsForManualSearch(params)
            if (isConnected()) {
                popBack()
                val requestType = arguments?.getIntCompat("requestType") ?: -1
                if (requestType == REQUEST_EDIT_MANUAL_SEARCH) {
                    setFragmentResult(REQUEST_EDITTED_MANUAL_SEARCH, args)
                } else {
                    setFragmentResult(REQUEST_MANUAL_SEARCH, args)
                }
            } else {
                makeTvVibrating(!isConnected())
            }
            // Logged whether or not a connection was available, but never in the edit-saved-search
            // mode.
            logFirebaseAnalyticsEvent(params)
        }
    }

    /**
     * Sends one event for each criterion that is set. For example, params holding only a title and
     * a country log MANUAL_TITLE and MANUAL_COUNTRY. signaturePosition counts as set whenever it
     * is non-null.
     */
    private fun logFirebaseAnalyticsEvent(
        params: SearchByCriteriaParams
    ) {
        if (!params.objectType.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_TYPE.value)
        }

        if (!params.medium.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_MEDIUM.value)
        }

        if (!params.material.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_MATERIAL.value)
        }

        if (!params.description.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_DESCRIPTION.value)
        }

        if (!params.title.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_TITLE.value)
        }

        if (!params.author.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_ARTIST.value)
        }

        if (!params.shape.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_SHAPE.value)
        }

        if (!params.signatureState.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_SIGNATURE_STATE.value)
        }

        if (params.signaturePosition != null) {
            logEvent(ManualSearchEvents.MANUAL_SIGNATURE_POSITION.value)
        }

        if (!params.markingText.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_MARKING_TEXT.value)
        }

        if (!params.markingLocation.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_MARKING_LOCATION.value)
        }

        if (!params.country.isNullOrEmpty()) {
            logEvent(ManualSearchEvents.MANUAL_COUNTRY.value)
        }
    }

    /**
     * A nested rather than inner class, so it cannot reach the fragment and writes only the shared
     * companion criteria. Each change replaces one field through copy, and types other than the
     * four text types are ignored.
     */
    class EditTextReplacingTextWatcher constructor(private val type: CustomEditTextType) :
        TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            when (type) {
                CustomEditTextType.TITLE -> {
                    currentTextCriteria =
                        currentTextCriteria.copy(title = editable.toString())
                }
                CustomEditTextType.AUTHOR -> currentTextCriteria =
                    currentTextCriteria.copy(author = editable.toString())
                CustomEditTextType.MARKING_TEXT -> currentTextCriteria =
                    currentTextCriteria.copy(markingText = editable.toString())
                CustomEditTextType.MARKING_LOCATION -> currentTextCriteria =
                    currentTextCriteria.copy(markingLocation = editable.toString())
                else -> { }
            }
        }
        /**
         * Only afterTextChanged is needed; the other TextWatcher callbacks do nothing.
         */
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {}
    }

    /**
     * Clicks go to the views a ConstraintLayout Group references, not to the Group itself, so the
     * same listener is set on every referenced id, looked up from the group's root view.
     */
    private fun setAllOnClickListener(group: Group, listener: (View) -> Unit) {
        group.referencedIds.forEach { id ->
            group.rootView.findViewById<View>(id).setOnClickListener(listener)
        }
    }

    /**
     * Tapping any view of a section opens the choice screen for that section's tag type; the
     * signature group maps to STATE_SIGNATURE.
     */
    private fun initArtworkTagsGroups() {
        val typeGroups = mapOf(
            ArtworkTagType.OBJECT_TYPE to binding.groupObjectType,
            ArtworkTagType.MEDIUM to binding.groupMedium,
            ArtworkTagType.MATERIAL to binding.groupMaterial,
            ArtworkTagType.DESCRIPTION to binding.groupDescription,
            ArtworkTagType.COUNTRY to binding.groupCountry,
            ArtworkTagType.SHAPE to binding.groupShape,
            ArtworkTagType.STATE_SIGNATURE to binding.groupSignature
        )
        typeGroups.forEach { (type, group) ->
            setAllOnClickListener(group) {
                navigateToChoice(type)
            }
        }
    }

    /**
     * The chooser receives the ids already selected for this type, or an empty list when no state
     * exists yet, plus the first selected object-type tag. The chosen tags come back through the
     * result listener set in onCreate.
     */
    private fun navigateToChoice(type: ArtworkTagType) {
        val state = viewModel.currentState()
        val listArtworkTagListGroup = state?.listArtworkTagListGroup

        val allTagIdsForType = listArtworkTagListGroup
            ?.find { it.type == type }
            ?.artworkTags
            ?.map { it.id } ?: emptyList()

        val objectTypeTag = listArtworkTagListGroup
            ?.find { it.type == ArtworkTagType.OBJECT_TYPE }
            ?.artworkTags
            ?.firstOrNull()

        val args = ArtworkTagChoiceFragment.createArgs(type, allTagIdsForType, objectTypeTag, FragmentType.SEARCH_FRAGMENT)

        val newFragment = ArtworkTagChoiceFragment().apply {
            arguments = args
        }

        replaceFragmentWithTransition(
            newFragment,
            R.anim.transition_right_to_left,
            R.anim.transition_left_to_right_exit,
        )
    }

    /**
     * Only CustomEditText fields get this fragment as listener, which is how searchCount gets
     * called. Every field gets a watcher that keeps currentTextCriteria up to date.
     */
    private fun initTextEditListeners() {
        val typeEditText = mapOf(
            CustomEditTextType.TITLE to binding.etInformationsTitle,
            CustomEditTextType.AUTHOR to binding.etInformationsAuthorArtist,
            CustomEditTextType.MARKING_TEXT to binding.etSignatureText,
            CustomEditTextType.MARKING_LOCATION to binding.etSignatureLocation
        )
        typeEditText.forEach { (type, editText) ->
            if (editText is CustomEditText) {
                editText.setListener(this, type)
            }
            editText.addTextChangedListener(EditTextReplacingTextWatcher(type))
        }
    }

    /**
     * Surrounding whitespace is trimmed before the text goes to the view model, so "  oil " is
     * sent as "oil".
     */
    override fun searchCount(type: CustomEditTextType, text: String) {
        viewModel.process(
            SearchAction.TextChanged(type, text.trim().toString(), countResult)
        )
    }

    /**
     * The save button is shown in every mode except editing a saved search, and onPause hides it
     * again so it does not stay on other screens.
     */
    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.title_manual_search))
        val requestType = arguments?.getIntCompat("requestType") ?: -1
        displaySaveSearchButton(requestType != REQUEST_EDIT_SAVED_SEARCH)
        setScreen(ScreenEvent.SEARCH_MANUAL.value)
    }

    override fun onPause() {
        super.onPause()
        displaySaveSearchButton(false)
    }

    /**
     * The positive button gets its own listener inside onShowListener so that an empty name only
     * shows an error and keeps the dialog open; the builder's empty listener alone would close it.
     * A save always builds new params, even when this screen was opened to edit a saved search.
     */
    override fun saveSearch() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.dialog_save_search_title)
        builder.setMessage(R.string.dialog_save_search_message)

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL

        val input: EditText = EditText(context)
        val layoutParams: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        // The margins are 24 on the start side and 32 on the end side, each converted with toPX.
        layoutParams.setMargins(24.toPX(), 0, 32.toPX(), 0)
        input.layoutParams = layoutParams
        input.hint = getString(R.string.dialog_save_search_hint)
        container.addView(input)

        builder.setView(container)

        builder.setPositiveButton(getText(R.string.dialog_save_search_button_save)) { _, _ -> }
        builder.setNegativeButton(
            getText(R.string.dialog_save_search_button_cancel)
        ) { dialog, _ -> dialog.cancel() }

        alertDialogSave = builder.create()
        alertDialogSave?.setOnShowListener {
            val buttonPositive: Button? = alertDialogSave?.getButton(AlertDialog.BUTTON_POSITIVE)
            buttonPositive?.setOnClickListener {
                if (input.text.isEmpty()) {
                    input.error = getString(R.string.dialog_save_search_error)
                } else {
                    input.error = null
                    searchName = input.text.toString()
                    val params = viewModel.mapToSerializedParams(currentTextCriteria)
                    // The dialog is dismissed by renderSavedSearch once the save succeeds.
                    viewModel.process(SearchAction.SaveSearch(params, searchName))
                }
            }
        }
        alertDialogSave?.show()
        // Logged when the dialog opens, whether or not a search is then saved.
        logEvent(ManualSearchEvents.MANUAL_SAVE.value)
    }
}
