/*
 * Drives one screen for creating a new site card or editing an existing one: text fields, GPS or
 * typed coordinates, an observation date and an event date, artwork tag chips, and a pager of
 * images. The screen is in edit mode when the fragment has arguments and in add mode when it has
 * none, and several methods branch on this. User actions become AddSiteCardAction values passed to
 * viewModel.process, and the view model's state comes back through stateStream into render, which
 * hands each part of the state to one render helper. Results from other screens arrive through
 * fragment result listeners (date picker, tag choice) and activity result launchers (tutorial,
 * camera, gallery, location permission). The view model must be assigned in onCreateView before
 * onViewCreated subscribes to it, and binding is only valid between onCreateView and
 * onDestroyView.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.CoordinateType
import org.lorbedex.idart.app.presentation.ImageListPageAdapter
import org.lorbedex.idart.app.util.AddSiteCardEvent
import org.lorbedex.idart.app.util.DatePickerFragment
import org.lorbedex.idart.app.util.PhotoManager
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.app.util.localeDecimalToDot
import org.lorbedex.idart.databinding.FragmentAddSiteCardBinding
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.Location
import org.lorbedex.idart.myinventory.data.SiteCard
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardAction
import org.lorbedex.idart.myinventory.presentation.AddMyInventoryAbstractFragment
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.tutorialphoto.TutorialPhotoActivity
import org.kodein.di.direct
import org.kodein.di.instance
import timber.log.Timber

/**
 * Also implements AddSiteCardInterface, through which the base class can ask for the camera and
 * gallery launchers, the chip group of a tag type, chip rebuilding and a save.
 */
class AddSiteCardFragment : AddMyInventoryAbstractFragment<AddSiteCardViewState>(), AddSiteCardInterface {
    companion object {
        const val tag = "AddSiteCardFragment"
        /**
         * Fragment result keys. Each date chip passes its key to DatePickerFragment, and a
         * listener in onViewCreated is registered under the same key, so each picked date is
         * routed to the right field.
         */
        const val keyDateObservations = "keyDateObservations"
        const val keyDateEvent = "keyDateEvent"
        /**
         * Stored in the companion object, so the value is shared by every instance of this
         * fragment and outlives any one of them. It is written only when an edit-mode card is
         * mapped, and saveSiteCard passes it as the SiteCard id.
         */
        private var idSiteCard : Int? = null

        /**
         * Edit mode is entered by passing this bundle as the fragment arguments. onViewCreated
         * reads the card back under the same "siteCard" key.
         */
        fun createArgsForEditSiteCard(siteCard: SiteCard) = bundleOf("siteCard" to siteCard)
        /**
         * formatGPSValue cuts a coordinate string this many characters after the position of the
         * dot. Since the count includes the dot, five decimals remain.
         */
        private const val maxAfterDot = 6
        private const val startIndex = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading binding outside that window throws
     * on the non-null assertion.
     */
    private var _binding: FragmentAddSiteCardBinding? = null
    override lateinit var viewModel: AddSiteCardViewModel

    private val binding get() = _binding!!

    /**
     * Local copies of the picked dates. saveSiteCard builds the SiteCard from these, not from the
     * view model state.
     */
    private var observationDate : Date? = null
    private var eventDate : Date? = null
    /**
     * Tracks where the coordinates came from: GPS after a location request, INPUT after either
     * coordinate field gains focus, with the last one winning. It is only read when analytics
     * events are logged.
     */
    private var coordinateType : CoordinateType? = null
    /**
     * Lives on the fragment instance, not on the view, so it survives a view rebuilt from the back
     * stack. It stops onViewCreated from mapping the edit card into the form a second time, which
     * would overwrite the user's edits.
     */
    private var alreadyMapped = false

    /**
     * Runs when the tutorial activity returns, whatever its result code, so the picture choice
     * opens once the tutorial is closed.
     */
    private val openTutorial = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        openPictureAction()
    }

    /**
     * The request codes tell the view model whether the result came from the camera or the gallery.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        photoResult(PhotoManager.REQUEST_CODE_CAMERA, result.resultCode, result.data)
    }

    /**
     * Like every launcher here, this is registered in a property initializer, which runs while the
     * fragment is constructed, before it is created, as registerForActivityResult requires.
     */
    private val galleryLauncher: ActivityResultLauncher<Intent> =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        photoResult(PhotoManager.REQUEST_CODE_GALLERY, result.resultCode, result.data)
    }

    override fun getCameraLauncher() = cameraLauncher

    override fun getGalleryLauncher() = galleryLauncher

    // RETRIEVE LOCATION ON YES PERMISSION REQUEST
    private val requestFineLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            // The grant leads to the same path as an already-held permission in
            // checkLocationPermission.
            getLocationAction()
        } else {
            // redirect to allow permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // On API 23 and above, a denial with no rationale to show means the system will
                // not prompt again, so the user is offered the app settings screen instead.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.error_location_permissions)
                    .setNegativeButton(R.string.b_negative_button_dialog_delete_saved_search) { _, _ -> }
                    .setPositiveButton(R.string.OK) { _, _ ->
                        openPermissionsSettings()
                    }
                    .show()
            }
        }
    }

    /**
     * Called for every state emitted. Most helpers react to nullable Boolean flags: true and false
     * each show an outcome, and null does nothing, so a state without that flag leaves the UI as
     * it is.
     */
    override fun render(viewState: AddSiteCardViewState) {
        renderLocalisation(viewState)
        renderArtworkTags(viewState.listArtworkTagListGroup)
        renderListImage(viewState.imagesAndThumbnails)
        renderChip(viewState)
        renderSaveSiteCard(viewState)
        renderEditedSiteCard(viewState)
        renderDeletedImageSiteCard(viewState.deletedImageSiteCard)
        renderDisplayTakePicture(viewState.tutorialIsRead)
        renderDisplayLoadingImages(viewState.imagesBeingProcessed)
    }

    /**
     * While images are processed, the save button stops taking clicks, so a card cannot be saved
     * with its images half-done.
     */
    private fun renderDisplayLoadingImages(isImagesBeingProcessed: Boolean) {
        if (isImagesBeingProcessed) {
            binding.pbAddSiteCardImages.visibility = View.VISIBLE
            binding.bSaveSideCard.isClickable = false
        } else {
            binding.pbAddSiteCardImages.visibility = View.GONE
            binding.bSaveSideCard.isClickable = true
        }
    }

    private fun renderDisplayTakePicture(tutorialIsRead: Boolean?) {
        // false sends the user through the tutorial first, true opens the picture source picker at
        // once, and null does nothing, so a state without this flag never opens either one.
        if (tutorialIsRead == false) {
            openTutorial.launch(Intent(activity, TutorialPhotoActivity::class.java)) }

        else if (tutorialIsRead == true) {
            openPictureAction()
        }
    }

    /**
     * Only shows a success or error message, because the image list itself is refreshed through
     * renderListImage from the same state.
     */
    private fun renderDeletedImageSiteCard(deletedImageSiteCard: Boolean?) {
        if (deletedImageSiteCard != null) {
            if (deletedImageSiteCard) {
                Snackbar.make(
                    binding.clAddSiteCard,
                    getString(R.string.tv_success_delete_image_my_inventory_snackbar),
                    Snackbar.LENGTH_SHORT
                ).show()
            } else {
                Snackbar.make(
                    binding.clAddSiteCard,
                    getString(R.string.tv_error_delete_image_my_inventory_snackbar),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * On success the screen is left through popBack. On failure it stays open so the user can try
     * again.
     */
    private fun renderEditedSiteCard(viewState: AddSiteCardViewState) {
        if (viewState.editedSiteCard == true) {
            Snackbar.make(
                binding.clAddSiteCard,
                getString(R.string.tv_success_edit_my_inventory_dialog),
                Snackbar.LENGTH_LONG
            ).show()
            popBack()
        } else if (viewState.editedSiteCard == false) {
            Snackbar.make(
                binding.clAddSiteCard,
                getString(R.string.tv_error_edit_my_inventory_dialog),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Each date chip group holds exactly one chip, built in initChipDatePicker, so child 0 is that
     * chip. The safe cast leaves the text as it is if the group is empty.
     */
    private fun renderChip(viewState: AddSiteCardViewState) {
        viewState.observationDate?.let {
            val chip = binding.chipGroupDateObservationAddSiteCard.getChildAt(0) as? Chip
            chip?.text = it.getDateToString()
        }
        viewState.eventDate?.let {
            val chip = binding.chipGroupDateEventAddSiteCard.getChildAt(0) as? Chip
            chip?.text = it.getDateToString()
        }
    }

    /**
     * Both coordinates are formatted through formatGPSValue. The dot in the result is then turned
     * into a comma by the watcher that initCoordinateListeners adds to each field.
     */
    private fun renderLocalisation(viewState: AddSiteCardViewState) {
        if (viewState.localizationIsFound == true) {
            viewState.localization?.let { location ->
                binding.etLatitudeAddSiteCard.setText(location.latitude.toString().formatGPSValue())
                binding.etLongitudeAddSiteCard.setText(location.longitude.toString().formatGPSValue())
            }
        } else if (viewState.localizationIsFound == false) {
            Snackbar.make(
                binding.clAddSiteCard,
                getString(R.string.tv_message_no_location_found),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Example: "48.8566123" has its dot at 2, so the end index is 8 and the result is "48.85661".
     * "2.35" gives an end index of 7, which is past its length of 4, so it is returned unchanged.
     */
    private fun String.formatGPSValue(): String {
        val index = this.indexOf(".") + maxAfterDot
        // Truncate the decimals, keeping the value as is when it is already short enough
        return if (index <= this.length) {
            // Guarded by the check above, so the end index never runs past the string.
            this.substring(startIndex, index)
        } else {
            this
        }
    }

    /**
     * A new adapter is built for each state emitted, so the pager always shows the current list.
     */
    private fun renderListImage(imagesAndThumbnails: List<ImageAndThumbnail>) {
        setupAdapter(imagesAndThumbnails)

    }

    /**
     * Only the general condition and impact types have a chip group on this screen. Any other type
     * gives null.
     */
    override fun getChipGroup(type: ArtworkTagType): ChipGroup? {
        return when (type) {
            ArtworkTagType.GENERAL_CONDITION -> binding.chipGroupGeneralConditionAddSiteCard
            ArtworkTagType.IMPACT -> binding.chipGroupImpactAddSiteCard
            else -> {
                return null
            }
        }
    }

    /**
     * Rebuilds the chip group of a type from scratch for the given tags. A type with no chip group
     * returns early and nothing changes.
     */
    override fun addArtworks(artworkTags: List<ArtworkTag>, type: ArtworkTagType) {
        val chipGroup = getChipGroup(type) ?: return
        // Clearing first keeps chips from piling up when the same type is rendered more than once.
        chipGroup.removeAllViews()

        artworkTags.forEach { artworkTag ->
            val newChip = Chip(requireContext())
            newChip.chipBackgroundColor =
                ContextCompat.getColorStateList(requireContext(), R.color.blue_cyan)
            newChip.setTextAppearanceResource(R.style.ChipManualSearch)
            newChip.closeIconTint =
                ContextCompat.getColorStateList(requireContext(), R.color.white)
            newChip.isCheckedIconVisible = false

            newChip.isCloseIconVisible = true
            // The chip tag holds the artwork tag id, not the label.
            newChip.tag = artworkTag.id

            // The label is the translation whose id matches the current language id. With no match
            // the text is null and the chip shows no label.
            newChip.text = artworkTag.translations.find {
                it.id == locationManager.getCurrentLanguageId()
            }?.description
            // Removing a chip goes through the view model, and the chip disappears only when the
            // next state is rendered.
            newChip.setOnCloseIconClickListener { viewModel.process(AddSiteCardAction.DeselectArtworkTag(type, artworkTag)) }

            chipGroup.addView(newChip)
        }
    }

    /**
     * In both modes images can be deleted through the same confirmation dialog. Only the tap
     * action differs: add mode opens the image from its ImageAndThumbnail, edit mode opens a
     * zoomed view from the image URLs.
     */
    private fun setupAdapter(imagesAndThumbnails: List<ImageAndThumbnail>) {

        val pageAdapter = when (arguments) {

            null -> { // Mode ajout d'une fiche de site
                ImageListPageAdapter(imagesAndThumbnails,
                    true,
                    { index -> openImage(imagesAndThumbnails, index) },
                    { imageAndThumbnail -> deleteImage(imageAndThumbnail) })
            }

            else -> { // Mode modification d'une fiche de site
                ImageListPageAdapter(imagesAndThumbnails,
                    true,
                    { index -> openZoomedImage(imagesAndThumbnails.map{it.imageUrl}, index, R.id.container_site_card) },
                    { imageAndThumbnail -> deleteImage(imageAndThumbnail) })
            }
        }
        // Attaching the dots after the adapter is set keeps the indicator count in step with the
        // new page count.
        binding.vpAddSiteCardImages.adapter = pageAdapter
        binding.tabDotsAddSiteCard.setupWithViewPager(binding.vpAddSiteCardImages, true)
    }

    /**
     * Nothing is deleted until the user confirms. The result comes back as deletedImageSiteCard in
     * a later state.
     */
    private fun deleteImage(imageAndThumbnail: ImageAndThumbnail) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tv_title_delete_image_my_inventory_dialog)
            .setMessage(R.string.tv_message_delete_image_my_inventory_dialog)
            .setNegativeButton(R.string.b_cancel_delete_image_my_inventory_dialog) { _, _ -> }
            .setPositiveButton(R.string.b_delete_image_my_inventory_dialog) { _, _ ->
                viewModel.process(AddSiteCardAction.DeleteImageSiteCard(imageAndThumbnail))
            }
            .show()
    }

    /**
     * true leaves the screen. false stays on it and logs errorSiteCard from the same state.
     */
    private fun renderSaveSiteCard(viewState: AddSiteCardViewState) {
        viewState.savedSiteCard?.let {
            Snackbar.make(
                binding.clAddSiteCard,
                if (it) getString(R.string.tv_success_saved_site_card)
                else getString(R.string.tv_error_saved_site_card),
                Snackbar.LENGTH_SHORT
            ).show()

            if (it) {
                popBack()
            } else {
                Timber.e(viewState.errorSiteCard)
            }
        }
    }

    /**
     * Registered once per fragment instance, in onCreate rather than with the view, so a tag
     * choice result is received even if it arrives while the view is being rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match, character for character, the key under which the tag choice screen
        // sets its result.
        setFragmentResultListener("requestArtworkTagChoice ") { _, bundle ->
            artworkTagsFragmentResult(bundle)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resolved through Kodein with this fragment as the argument. It has to be assigned here,
        // because onViewCreated and the init helpers read it.
        viewModel = di.direct.instance<Fragment, AddSiteCardViewModel>(arg = this)

        _binding = FragmentAddSiteCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is added to viewDisposable, and its handling there is not part of this
        // class.
        viewModel.stateStream().subscribe(this::render)?.addTo(viewDisposable)

        setDisplayHomeAsUpEnabled(true)
        // These init helpers read binding and viewModel.currentState(), so they rely on both being
        // set in onCreateView.
        initCoordinateListeners()
        // Recreates the date chips on every new view, taking their text from the view model's
        // current state.
        initChipDatePicker()
        initArtworkTagsGroups()

        // init listener
        binding.bLocationAddSiteCard.setOnClickListener {
            checkLocationPermission()
        }

        binding.bSaveSideCard.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tv_title_edit_my_inventory_dialog)
                .setMessage(R.string.tv_message_edit_my_inventory_dialog)
                .setNegativeButton(R.string.b_cancel_edit_my_inventory_dialog) { _, _ -> }
                .setPositiveButton(R.string.b_save_edit_my_inventory_dialog) { _, _ ->
                    saveSiteCard()
                }
                .show()
        }

        binding.fabAddImageSiteCard.setOnClickListener{
            viewModel.process(AddSiteCardAction.GetTutorialPhotoIsRead)
        }

        // On API 33 and above, the typed getSerializable overload is used, and the untyped one
        // plus a cast on older versions. The same pattern is repeated for each bundle read below.
        setFragmentResultListener(keyDateObservations) { _, bundle ->

            observationDate = (when {
                // The picked Calendar is turned into a Date, sent to the view model as the
                // observation date, and written to the chip right away, without waiting for the
                // next render.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getSerializable("date", Calendar::class.java)
                }
                else -> {
                    bundle.getSerializable("date") as Calendar?
                }
            } as Calendar).time

            observationDate?.let{
                viewModel.process(AddSiteCardAction.SelectedDateSiteCard(it, typeDate = AddSiteCardType.OBSERVATION_DATE))
            }

            // getChildAt returns null when the group is empty, and the safe cast then leaves the
            // chip untouched.
            binding.chipGroupDateObservationAddSiteCard.getChildAt(0).let { chip ->
                (chip as? Chip)?.text = observationDate.getDateToString()

            }
        }

        // Same handling as the observation date, for the event date field.
        setFragmentResultListener(keyDateEvent) { _, bundle ->

            eventDate = (when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getSerializable("date", Calendar::class.java)
                }
                else -> {
                    bundle.getSerializable("date") as Calendar?
                }
            } as Calendar).time

            eventDate?.let{
                viewModel.process(AddSiteCardAction.SelectedDateSiteCard(it, typeDate = AddSiteCardType.EVENT_DATE))
            }

            binding.chipGroupDateEventAddSiteCard.getChildAt(0).let { chip ->
                (chip as? Chip)?.text = eventDate.getDateToString()

            }
        }

        // Maps the edit card into the form only once per fragment instance and only in edit mode.
        if (alreadyMapped.not() && arguments != null) {
            val siteCard = arguments?.let {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        it.getSerializable("siteCard", SiteCard::class.java)
                    }
                    else -> {
                        it.getSerializable("siteCard") as SiteCard?
                    }
                }
            }

            if (siteCard != null) {
                // Set before the mapping so a later view rebuilt for this instance skips this
                // block.
                alreadyMapped = true

                displayEditSiteCard(siteCard)
                observationDate = siteCard.observationDate
                eventDate = siteCard.eventDate
                // Saving this id is what makes saveSiteCard build a SiteCard that the view model
                // treats as an edit of this card.
                idSiteCard = siteCard.id

                // Lets the view model load the card's tags, images and dates into its state, which
                // render then shows.
                viewModel.process(AddSiteCardAction.LoadInfoEditSiteCard(siteCard))
            }
        }
    }

    /**
     * Either path ends in getLocationAction. A missing permission first goes through
     * requestFineLocationPermissionLauncher.
     */
    private fun checkLocationPermission() {
        // get location
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocationAction()
        } else {
            requestFineLocationPermissionLauncher
                .launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * With the GPS provider off, the user is sent to the system location settings and no location
     * is asked for. In both branches the coordinate source is marked as GPS.
     */
    private fun getLocationAction() {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLocalisationDialog()
        } else {
            viewModel.process(AddSiteCardAction.GetLocalisation)
        }
        // Runs even when only the settings dialog was shown.
        coordinateType = CoordinateType.GPS
    }

    /**
     * Fills only the plain text fields. Tags, images and dates come through the view model state
     * instead.
     */
    private fun displayEditSiteCard(siteCard: SiteCard) {
        binding.etNameAddSiteCard.setText(siteCard.name)
        binding.etLocationAddSiteCard.setText(siteCard.location)
        // Coordinates are shown with a comma decimal separator, the same form the coordinate
        // watcher keeps the fields in.
        siteCard.coordinate?.let { binding.etLatitudeAddSiteCard.setText(it.latitude.toString().replace(".", ",")) }
        siteCard.coordinate?.let { binding.etLongitudeAddSiteCard.setText(it.longitude.toString().replace(".", ",")) }
        siteCard.cause?.let { binding.etCauseEventAddSiteCard.setText(it) }
        siteCard.observations?.let { binding.etObservationsAddSiteCard.setText(it) }
        siteCard.additionalInfo?.let { binding.etAdditionalInformationsAddSiteCard.setText(it) }
    }

    /**
     * The negative button only closes the dialog. The positive one opens the system location
     * source settings.
     */
    private fun showLocalisationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tv_title_dialog_localisation)
            .setMessage(R.string.tv_message_dialog_localisation)
            .setNegativeButton(R.string.b_cancel_dialog_localisation) { _, _ -> }
            .setPositiveButton(R.string.b_validate_dialog_localisation) { _, _ ->
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
            .show()
    }

    /**
     * Keeps the coordinate fields free of dots by replacing each "." with ",".
     */
    class EditTextReplacingTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Replacing the text inside afterTextChanged calls this watcher again. The second pass
         * finds no dot and does nothing, so the recursion stops after one extra call.
         */
        override fun afterTextChanged(editable: Editable) {
            if (editable.toString().contains(".")) {
                editable.replace(
                    0,
                    editable.length,
                    SpannableStringBuilder(editable.toString().replace(".", ","))
                )
            }
        }
    }

    /**
     * Adds the dot-to-comma watcher to both coordinate fields and marks the source as INPUT when
     * either field gains focus.
     */
    private fun initCoordinateListeners() {

        // A new watcher is added each time the view is created. The old views are dropped with
        // their listeners.
        listOf<EditText>(binding.etLatitudeAddSiteCard, binding.etLongitudeAddSiteCard).forEach { editText ->
            editText.addTextChangedListener(EditTextReplacingTextWatcher())
        }

        // A coordinate typed by hand is tracked as an input coordinate
        listOf<View>(binding.etLatitudeAddSiteCard, binding.etLongitudeAddSiteCard).forEach { source ->
            source.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focus alone is enough, even without typing. A later GPS request sets the
                    // source back to GPS.
                    coordinateType = CoordinateType.INPUT
                }
            }
        }

    }

    /**
     * Builds exactly one chip per date group. renderChip and the date result listeners rely on
     * that chip being child 0.
     */
    private fun initChipDatePicker() {

        // Clearing first makes sure a view rebuilt with existing children still ends up with one
        // chip per group.
        binding.chipGroupDateEventAddSiteCard.removeAllViews()
        binding.chipGroupDateObservationAddSiteCard.removeAllViews()

        // The two chips are styled the same way. Only their text source and their key differ.
        val observationDateChip = Chip(requireContext())
        observationDateChip.chipIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_calendar)
        observationDateChip.chipBackgroundColor = ContextCompat.getColorStateList(observationDateChip.context, R.color.blue_cyan)
        observationDateChip.setTextAppearanceResource(R.style.ChipManualSearch)
        observationDateChip.isCheckedIconVisible = false
        // When the state is null or has no date, getDateToString shows the placeholder text.
        observationDateChip.text = viewModel.currentState()?.observationDate.getDateToString()

        binding.chipGroupDateObservationAddSiteCard.addView(observationDateChip)

        val eventDateChip = Chip(requireContext())
        eventDateChip.chipIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_calendar)
        eventDateChip.chipBackgroundColor = ContextCompat.getColorStateList(eventDateChip.context, R.color.blue_cyan)
        eventDateChip.setTextAppearanceResource(R.style.ChipManualSearch)
        eventDateChip.isCheckedIconVisible = false
        eventDateChip.text = viewModel.currentState()?.eventDate.getDateToString()

        binding.chipGroupDateEventAddSiteCard.addView(eventDateChip)

        // Each chip opens a new DatePickerFragment, which is told in its arguments which result
        // key to use.
        binding.chipGroupDateObservationAddSiteCard.getChildAt(0)?.setOnClickListener {
            val newFragment = DatePickerFragment().apply {
                arguments = bundleOf("key" to keyDateObservations)
            }
            newFragment.show(parentFragmentManager, tag)
        }

        binding.chipGroupDateEventAddSiteCard.getChildAt(0)?.setOnClickListener {
            val newFragment = DatePickerFragment().apply {
                arguments = bundleOf("key" to keyDateEvent)
            }
            newFragment.show(parentFragmentManager, tag)
        }
    }

    /**
     * Tapping any view referenced by a tag type's Group opens the tag choice screen for that type,
     * with the tags currently in the state.
     */
    private fun initArtworkTagsGroups() {
        mapOf(
            ArtworkTagType.GENERAL_CONDITION to binding.groupGeneralConditionAddSiteCard,
            ArtworkTagType.IMPACT to binding.groupImpactAddSiteCard
        ).forEach { entry ->
            entry.value.setAllOnClickListener {
                // Read on each click, not once at setup, so the choice screen gets the latest
                // selection.
                val listArtworkTagListGroup = viewModel.currentState()?.listArtworkTagListGroup

                // Check if we are in editSiteCard
                if (arguments != null) {
                    // Edit mode uses a different navigation route from add mode. Both are given
                    // the same type and current tags.
                    navigateToChoiceInSiteCard(entry.key, listArtworkTagListGroup)
                } else {
                    navigateToChoice(entry.key, listArtworkTagListGroup)
                }

            }
        }
    }

    /**
     * A ConstraintLayout Group cannot take clicks itself, so the listener is set on each view it
     * references, looked up from the root view.
     */
    private fun Group.setAllOnClickListener(listener: (View) -> Unit) {
        referencedIds.forEach { id ->
            rootView.findViewById<View>(id).setOnClickListener(listener)
        }
    }

    /**
     * Checks the coordinates first, then the name, and only then builds a SiteCard and sends it as
     * a save in add mode or an edit in edit mode.
     */
    override fun saveSiteCard() {
        // Logged on every save attempt, including attempts that fail validation below.
        logEvent(AddSiteCardEvent.MI_SC_ADD.value)

        // The fields hold comma decimals. testCorrectCoordinates and testLocation turn them back
        // with localeDecimalToDot before parsing.
        val latitude = binding.etLatitudeAddSiteCard.text.toString()
        val longitude = binding.etLongitudeAddSiteCard.text.toString()
        // Example: latitude "95" is out of range and shows the coordinates error. Two empty fields
        // pass, and testLocation then gives null coordinates.
        val coordinatesNotNullAndAllowGPSValue = testCorrectCoordinates(latitude, longitude)

        if (coordinatesNotNullAndAllowGPSValue) {
            val name = binding.etNameAddSiteCard.text.toString()
            val location = binding.etLocationAddSiteCard.text.toString()
            // null when either value does not parse as a Float, so the card is saved without
            // coordinates.
            val coordinates = testLocation(
                latitude,
                longitude
            )
            // The selected tags are taken from the view model state, not from the chips. A missing
            // group gives null.
            val condition = viewModel.currentState()?.listArtworkTagListGroup?.find {
                it.type == ArtworkTagType.GENERAL_CONDITION
            }?.artworkTags
            val impact =viewModel.currentState()?.listArtworkTagListGroup?.find {
                it.type == ArtworkTagType.IMPACT
            }?.artworkTags

            val cause = binding.etCauseEventAddSiteCard.text.toString()
            val observations = binding.etObservationsAddSiteCard.text.toString()
            val additionalInfo = binding.etAdditionalInformationsAddSiteCard.text.toString()
            // Falls back to an empty list when there is no state yet.
            val imagesAndThumbnails = viewModel.currentState()?.imagesAndThumbnails ?: arrayListOf()

            // Only the name takes part in this check. Every other field may be empty.
            val canSubmit = SiteCard.canSubmit(
                name
            )

            if (canSubmit) {
                // With no observation date picked, the current time is used.
                val date =  observationDate ?: Calendar.getInstance().time

                val siteCard = SiteCard(
                    idSiteCard,
                    name,
                    location,
                    coordinates,
                    observationDate= date,
                    generalCondition = condition,
                    impact = impact,
                    eventDate = eventDate,
                    cause = cause,
                    observations= observations,
                    additionalInfo = additionalInfo,
                    imagesAndThumbnails = imagesAndThumbnails
                    )

                // Analytics events for the fields are logged only when adding, not when editing.
                if (arguments == null) {
                    viewModel.process(AddSiteCardAction.SaveSiteCard(siteCard))
                    logFirebaseAnalyticsEvent(siteCard)
                }
                else
                    viewModel.process(AddSiteCardAction.EditSiteCard(siteCard))
            }
            else {
                // Shown when the name check fails.
                Snackbar.make(
                    binding.clAddSiteCard,
                    getString(R.string.tv_field_site_card_not_filled),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        } else {
            // Shown when a coordinate is non-empty but out of range or does not parse.
            Snackbar.make(
                binding.clAddSiteCard,
                getString(R.string.tv_coordinates_field_site_card_not_correct),
                Snackbar.LENGTH_LONG
            ).show()
        }

    }

    /**
     * Name, location and observation date are logged every time, because a card only gets here
     * after those checks. Each other event is logged only when its field has a value.
     */
    private fun logFirebaseAnalyticsEvent(params: SiteCard){

        // Each call goes through logEvent from the base class.
        logEvent(AddSiteCardEvent.MI_SC_ADD_NAME.value)
        logEvent(AddSiteCardEvent.MI_SC_ADD_LOCATION.value)
        logEvent(AddSiteCardEvent.MI_SC_ADD_OBSERVATION_DATE.value)
        if (params.imagesAndThumbnails.isNotEmpty()) {
            logEvent(AddSiteCardEvent.MI_SC_ADD_IMAGE.value)
        }
        if (!params.generalCondition.isNullOrEmpty()) {
            logEvent(AddSiteCardEvent.MI_SC_ADD_CONDITION.value)
        }
        if (!params.impact.isNullOrEmpty()) {
            logEvent(AddSiteCardEvent.MI_SC_ADD_IMPACT.value)
        }
        // The coordinate event depends on coordinateType. When no source was ever set, no
        // coordinate event is logged even if coordinates exist.
        if(params.coordinate != null){
            when (coordinateType){
                CoordinateType.INPUT -> logEvent(AddSiteCardEvent.MI_SC_ADD_COORDINATE_INPUT.value)
                CoordinateType.GPS -> logEvent(AddSiteCardEvent.MI_SC_ADD_COORDINATE_GPS.value)
                else -> {}
            }
        }
        if (params.eventDate != null){
            logEvent(AddSiteCardEvent.MI_SC_ADD_EVENT_DATE.value)
        }
        if (!params.cause.isNullOrEmpty()){
            logEvent(AddSiteCardEvent.MI_SC_ADD_EVENT_CAUSE.value)
        }
        if (!params.observations.isNullOrEmpty()){
            logEvent(AddSiteCardEvent.MI_SC_ADD_OBSERVATIONS.value)
        }
        if (!params.additionalInfo.isNullOrEmpty()){
            logEvent(AddSiteCardEvent.MI_SC_ADD_INFORMATION.value)
        }
    }

    /**
     * Returns a Location only when both strings parse after localeDecimalToDot. Otherwise it
     * returns null.
     */
    private fun testLocation(latitude: String, longitude: String): Location? {
        val latitudeFloat = latitude.localeDecimalToDot().toFloatOrNull()
        val longitudeFloat = longitude.localeDecimalToDot().toFloatOrNull()

        return if (latitudeFloat != null && longitudeFloat != null) {
            Location(latitudeFloat, longitudeFloat)
        } else null
    }

    /**
     * true when either field is empty. Otherwise both values must parse, with latitude in -90..90
     * and longitude in -180..180, bounds included.
     */
    private fun testCorrectCoordinates(latitude: String, longitude: String) =
        if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
            val latitudeGps = latitude.localeDecimalToDot()
            val longitudeGps = longitude.localeDecimalToDot()

            // Elvis binds tighter than &&, so each side turns an unparseable value into false
            // before the two are combined.
            latitudeGps.toFloatOrNull()?.let {
                it >= -90.0 && it <= 90.0
            } ?: false && longitudeGps.toFloatOrNull()?.let {
                it >= -180.0 && it <= 180.0
            } ?: false
        } else true

    /**
     * Reads the tag type and selected tags from the tag choice result and sends them to the view
     * model as one confirmation.
     */
    private fun artworkTagsFragmentResult(
        bundle: Bundle
    ) {
        // Both values are read with the typed getSerializable overload on API 33 and above, and
        // with an untyped read plus a cast below.
        val type = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle.getSerializable("ListType", ArtworkTagType::class.java)
            else -> bundle.getSerializable("ListType") as ArtworkTagType?
        }

        val artworkTags = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle.getSerializable("SelectedItems", Array<ArtworkTag>::class.java)
            else -> bundle.getSerializable("SelectedItems") as Array<ArtworkTag>?
        }

        // A result missing either value is ignored. The array becomes a set, so equal tags are
        // sent once.
        if (type != null && artworkTags != null) {
            viewModel.process(
                AddSiteCardAction.ConfirmSelectedArtworkTags(
                    type,
                    artworkTags.toSet()
                )
            )
        }
    }

    /**
     * The request code tells the view model which source the data came from. Result codes other
     * than OK and CANCELED are ignored.
     */
    private fun photoResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Both branches use getPictureFileAbsolutePath: a success passes the path on with the
        // intent, a cancel deletes the file at that path.
        when (resultCode) {
            Activity.RESULT_OK -> {
                saveImages(requestCode, data, getPictureFileAbsolutePath())
            }
            Activity.RESULT_CANCELED -> {
                // Runs for both launchers, since both route here.
                getPictureFileAbsolutePath()?.let{ File(it).delete() }
            }
        }
    }

    /**
     * The view model does the image processing. imagesBeingProcessed in its state blocks saving
     * until it ends.
     */
    private fun saveImages(
        requestCode: Int,
        data: Intent?,
        pictureFileAbsolutePath: String?
    ) {
        viewModel.process(AddSiteCardAction.SaveImagesSiteCard(requestCode, data, pictureFileAbsolutePath))
    }

    /**
     * A null date shows the placeholder string. Any other date is formatted.
     */
    private fun Date?.getDateToString() : String {
        // A fixed locale keeps the pattern's output from depending on the device locale.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        return when (this) {
            null -> {
                getString(R.string.chip_pick_date_add_site_card)
            }
            else -> {
                dateFormat.format(this)
            }
        }
    }


    /**
     * Runs on every resume, so the title, toolbar actions and save button visibility are set each
     * time the screen comes back.
     */
    override fun onResume() {
        super.onResume()

        // No arguments means add mode.
        when (arguments) {
            null -> {
                setTitle(getString(R.string.title_add_site_card))
                displayValidateNewItem(true)
                hideBottomNavigationView()
                // In add mode the in-layout save button is hidden, and
                // displayValidateNewItem(true) is called instead.
                binding.bSaveSideCard.visibility = View.GONE
                setScreen(ScreenEvent.MY_INVENTORY_ADD_SC.value)
            }
            else -> {
                displayPdfButtonSiteCard(false)
                binding.bSaveSideCard.visibility = View.VISIBLE
            }
        }
    }




    /**
     * Offers camera or gallery through photoManager. Either choice does nothing while
     * cameraFileUri is null.
     */
    private fun openPictureAction() {
        // The gallery picker is FishBun with a Glide image adapter, and it returns its result
        // through galleryLauncher, so it reaches photoResult with the gallery request code.
        photoManager.openPictureTypeSelector(parentFragmentManager, { if (cameraFileUri != null) openCameraSelector() },
            { if (cameraFileUri != null) FishBun.with(requireActivity())
                .setImageAdapter(GlideAdapter())
                .setActionBarColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
                .startAlbumWithActivityResultCallback(galleryLauncher) })
    }


    /**
     * Tells the view model to stop image processing when the view goes away, even if the fragment
     * stays on the back stack.
     */
    override fun onDestroyView() {
        // Sent before binding is cleared, while the view still exists.
        viewModel.process(AddSiteCardAction.StopImagesProcessing)
        super.onDestroyView()
        // Cleared after super, so binding can no longer be used once the view is destroyed.
        _binding = null
    }

    override fun onDestroy() {
        // Done in onDestroy rather than onDestroyView, so the temporary card survives while this
        // fragment sits on the back stack. A screen only recreated (e.g. rotated) keeps its form
        // and images.
        if (activity?.isChangingConfigurations != true) viewModel.process(AddSiteCardAction.DeleteTempSiteCard)
        super.onDestroy()
    }
}
