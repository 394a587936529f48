/*
 * Shows a form for adding a new work of art to the inventory, or for editing one passed in through
 * arguments built by createArgsForEditMyWOA; any non-null arguments switch every mode check to
 * edit. User input goes to the view model as MyInventoryAction values through process, and the
 * view model's state stream feeds render, which hands each field of the state to a render helper
 * that updates chips, the signature position list, the image pager, snackbars or navigation.
 * Adding a picture runs from the add button through GetTutorialPhotoIsRead, the tutorial or the
 * picture type selector, the camera or gallery launcher, onPictureResult and then SaveImagesMyWOA.
 * Picking tags runs from a tap on a tag group to a choice screen, whose fragment result becomes
 * ConfirmSelectedArtworkTags. The view binding exists only between onCreateView and onDestroyView.
 */
package org.lorbedex.idart.myinventory.presentation.mywoa.list

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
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

import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.util.AddWoaEvent
import org.lorbedex.idart.app.util.dotToLocaleDecimal
import org.lorbedex.idart.app.util.localeDecimalToDot
import org.lorbedex.idart.app.util.PhotoManager
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.databinding.FragmentAddMyInventoryItemBinding
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.myinventory.domain.mywoa.MyInventoryAction
import org.lorbedex.idart.myinventory.presentation.AddMyInventoryAbstractFragment
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.presentation.manual.SignaturePositionAdapter
import org.lorbedex.idart.app.presentation.ImageListPageAdapter
import org.lorbedex.idart.tutorialphoto.TutorialPhotoActivity
import org.kodein.di.direct
import org.kodein.di.instance

import timber.log.Timber

/**
 * Form fragment whose new or edit mode is decided in each place by testing arguments == null: null
 * means a new item, anything else means editing.
 */
class AddMyWorkOfArtFragment : AddMyInventoryAbstractFragment<MyWorkOfArtsListViewState>(),
    AddWorkOfArtInterface {
    /**
     * The callback ignores the tutorial's result code, so closing the tutorial in any way leads on
     * to the picture type selector.
     */
    private val openTutorial =
        registerForActivityResult(
            StartActivityForResult()
        ) { openPictureAction() }

    // Request code 101: picture taken with the camera
    private val cameraLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            StartActivityForResult()
        ) { result: ActivityResult ->
            onPictureResult(
                PhotoManager.REQUEST_CODE_CAMERA,
                result.resultCode,
                result.data
            )
        }

    // Request code 102: pictures picked from the gallery
    private val galleryLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            StartActivityForResult()
        ) { result: ActivityResult ->
            onPictureResult(
                PhotoManager.REQUEST_CODE_GALLERY,
                result.resultCode,
                result.data
            )
        }

    /**
     * Hands the camera launcher to callers through the interface; launchers are registered as
     * fields because registerForActivityResult must be called before the fragment is created.
     */
    override fun getCameraLauncher(): ActivityResultLauncher<Intent> {
        return cameraLauncher
    }

    /**
     * Also used by openPictureAction as the result callback for the FishBun album.
     */
    override fun getGalleryLauncher(): ActivityResultLauncher<Intent> {
        return galleryLauncher
    }

    /**
     * Runs every render helper on each emitted state, so any nullable one-shot field that is still
     * non-null in a later state shows its snackbar or navigates again.
     */
    override fun render(viewState: MyWorkOfArtsListViewState) {
        renderArtworkTags(viewState.listArtworkTagListGroup)
        renderSignaturePosition(viewState.signaturePosition)
        renderArtworkTagsSignaturePosition(viewState.artworkTagsSignaturePosition)
        renderSaveWOA(viewState)
        renderEditedWOA(viewState)
        renderImages(viewState.imagesAndThumbnails)
        renderDeletedImageMyWOA(viewState.deletedImage)
        renderDisplayTakePicture(viewState.tutorialIsRead)
        renderDisplayLoadingImages(viewState.imagesBeingProcessed)
    }

    /**
     * While images are being processed the save button ignores clicks, so a work of art can't be
     * saved with its images still being produced.
     */
    private fun renderDisplayLoadingImages(isImagesBeingProcessed: Boolean) {
        if (isImagesBeingProcessed) {
            binding().pbDetailImages.visibility = View.VISIBLE
            binding().bSaveMyWoa.isClickable = false
        } else {
            binding().pbDetailImages.visibility = View.GONE
            binding().bSaveMyWoa.isClickable = true
        }
    }

    /**
     * Three cases: null does nothing, false shows the photo tutorial first and reaches the picture
     * selector through openTutorial's callback, true opens the selector at once.
     */
    private fun renderDisplayTakePicture(tutorialIsRead: Boolean?) {
        if (tutorialIsRead == false) {
            openTutorial.launch(
                Intent(
                    activity,
                    TutorialPhotoActivity::class.java
                )
            )
        } else if (tutorialIsRead == true) {
            openPictureAction()
        }
    }

    /**
     * null means no deletion was reported in this state; true and false pick the success or error
     * snackbar.
     */
    private fun renderDeletedImageMyWOA(deletedImage: Boolean?) {
        if (deletedImage != null) {
            if (deletedImage) {
                Snackbar.make(
                    binding().firstConstraintLayout,
                    getString(R.string.tv_success_delete_image_my_inventory_snackbar),
                    Snackbar.LENGTH_SHORT
                )
                    .show()
            } else {
                Snackbar.make(
                    binding().firstConstraintLayout,
                    getString(R.string.tv_error_delete_image_my_inventory_snackbar),
                    Snackbar.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * A successful edit leaves the screen, while a failed one keeps the form open so the user can
     * try again.
     */
    private fun renderEditedWOA(viewState: MyWorkOfArtsListViewState) {
        if (viewState.editedWOA == true) {
            Snackbar.make(
                binding().firstConstraintLayout,
                getString(R.string.tv_success_edit_my_inventory_dialog),
                Snackbar.LENGTH_LONG
            )
                .show()
            popBack()
        } else if (viewState.editedWOA == false) {
            Snackbar.make(
                binding().firstConstraintLayout,
                getString(R.string.tv_error_edit_my_inventory_dialog),
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Both branches end in setupAdapter, so an empty list still replaces the pager adapter and
     * leaves an empty pager.
     */
    private fun renderImages(imagesAndThumbnails: List<ImageAndThumbnail>) {
        if (imagesAndThumbnails.isNotEmpty()) {
            setupAdapter(imagesAndThumbnails)
        } else {
            setupAdapter(listOf())
        }
    }

    /**
     * Builds a new adapter on every render. In new item mode a tap opens the image through
     * openImage with the full list, while in edit mode it opens a zoomed view given only the image
     * URLs, the tapped index and a container id; deleting works the same in both modes.
     */
    private fun setupAdapter(imagesAndThumbnails: List<ImageAndThumbnail>) {
        val adapter = if (arguments == null) {
            ImageListPageAdapter(
                imagesAndThumbnails,
                true,
                { index: Int -> openImage(imagesAndThumbnails, index) },
                { imageAndThumbnail: ImageAndThumbnail -> deleteImage(imageAndThumbnail) })
        } else {
            ImageListPageAdapter(
                imagesAndThumbnails,
                true,
                { index: Int ->
                    openZoomedImage(
                        imagesAndThumbnails.map { it.imageUrl },
                        index,
                        R.id.container_my_inventory_stolen_item
                    )
                },
                { imageAndThumbnail: ImageAndThumbnail -> deleteImage(imageAndThumbnail) })
        }
        // The tab dots are tied to the pager with autoRefresh set to true, so they follow adapter
        // changes.
        binding().vpDetailImages.adapter = adapter
        binding().tabDots.setupWithViewPager(binding().vpDetailImages, true)
    }

    /**
     * Asks for confirmation first; cancel does nothing, and delete sends DeleteImageMyWOA, whose
     * outcome comes back through the deletedImage state field.
     */
    private fun deleteImage(imageAndThumbnail: ImageAndThumbnail) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tv_title_delete_image_my_inventory_dialog)
            .setMessage(R.string.tv_message_delete_image_my_inventory_dialog)
            .setNegativeButton(R.string.b_cancel_delete_image_my_inventory_dialog) { _, _ -> }
            .setPositiveButton(R.string.b_delete_image_my_inventory_dialog) { _, _ ->
                viewModel.process(
                    MyInventoryAction.DeleteImageMyWOA(
                        imageAndThumbnail
                    )
                )
            }
            .show()
    }

    /**
     * On true, shows the success snackbar and leaves the screen; on false, shows the error
     * snackbar and logs the state's error through Timber; null does nothing.
     */
    private fun renderSaveWOA(viewState: MyWorkOfArtsListViewState) {
        val saveWOA = viewState.savedWOA

        saveWOA?.let {
            Snackbar.make(
                binding().firstConstraintLayout,
                getString(if (it) R.string.tv_success_saved_woa else R.string.tv_error_saved_woa),
                Snackbar.LENGTH_SHORT
            ).show()

            if (it) {
                popBack()
            } else {
                Timber.e(viewState.error)
            }
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView; binding() unwraps it.
     */
    private var _binding: FragmentAddMyInventoryItemBinding? = null

    /**
     * Maps each tag type to the chip group that shows it; any other type returns null, which makes
     * addArtworks skip it.
     */
    override fun getChipGroup(type: ArtworkTagType): ChipGroup? {
        return when (type) {
            ArtworkTagType.OBJECT_TYPE -> binding().chipGroupObjectType
            ArtworkTagType.DESCRIPTION -> binding().chipGroupDescription
            ArtworkTagType.MATERIAL -> binding().chipGroupMaterial
            ArtworkTagType.MEDIUM -> binding().chipGroupMedium
            ArtworkTagType.SHAPE -> binding().chipGroupShape
            ArtworkTagType.STATE_SIGNATURE -> binding().chipGroupSignatureState
            else -> null
        }
    }

    /**
     * Assigned in onCreateView from Kodein with this fragment as the argument, so it can't be used
     * before the view is created.
     */
    override lateinit var viewModel: AddMyWorkOfArtViewModel

    /**
     * Stays true for the life of the fragment instance, so when the view is rebuilt (for example
     * on returning from a choice screen) the edit arguments aren't copied into the form again and
     * LoadInfoEditMyWOA isn't sent twice.
     */
    private var alreadyMapped: Boolean = false

    /**
     * Null for a new item; in edit mode it holds the edited item's id so EditMyWOA carries the
     * same id.
     */
    private var idMyWOA: Int? = null

    /**
     * Clears the group and rebuilds one chip per tag, so the chips always match the list passed
     * in. The tag id is stored as the chip's tag, the text is the translation whose id matches the
     * current language id (null if none matches), and the close icon sends DeselectArtworkTag for
     * that type and tag.
     */
    override fun addArtworks(artworkTags: List<ArtworkTag>, type: ArtworkTagType) {
        val chipGroup: ChipGroup = getChipGroup(type) ?: return
        chipGroup.removeAllViews()
        artworkTags.forEach { artworkTag ->
            val chip = Chip(requireContext())
            chip.chipBackgroundColor = ContextCompat.getColorStateList(
                requireContext(),
                R.color.blue_cyan
            )
            chip.setTextAppearanceResource(R.style.ChipManualSearch)
            chip.closeIconTint = ContextCompat.getColorStateList(requireContext(), R.color.white)
            chip.isCheckedIconVisible = false
            chip.isCloseIconVisible = true
            chip.tag = artworkTag.id
            chip.text =
                artworkTag.translations.firstOrNull { it.id == locationManager.getCurrentLanguageId() }?.description

            chip.setOnCloseIconClickListener { viewModel.process(MyInventoryAction.DeselectArtworkTag(type, artworkTag)) }
            chipGroup.addView(chip)
        }
    }

    /**
     * Marks the signature position with this id as selected in the adapter; null clears the
     * selection.
     */
    private fun renderSignaturePosition(idSignaturePosition: Int?) {
        positionAdapter.idItemSelected = idSignaturePosition
    }

    /**
     * Hands the list of signature position tags to the list adapter; a null list is submitted as
     * it is.
     */
    private fun renderArtworkTagsSignaturePosition(artworkTagSignaturePosition: List<ArtworkTag>?) {
        positionAdapter.submitList(artworkTagSignaturePosition)
    }

    private lateinit var positionAdapter: SignaturePositionAdapter
    /**
     * The !! throws if called before onCreateView or after onDestroyView.
     */
    private fun binding(): FragmentAddMyInventoryItemBinding {
        return _binding!!
    }

    /**
     * Object type and title are always logged; every other event only when its field holds a
     * value. Text fields come from EditText.toString, which gives "" and never null for an empty
     * field, so isNullOrEmpty here in fact tests for empty text; numeric fields are null when
     * blank or not parseable.
     */
    private fun logFirebaseAnalyticsEvent(params: MyInventoryWorkOfArt) {
        logEvent(AddWoaEvent.MI_WOA_ADD_OBJECT_TYPE.value)
        logEvent(AddWoaEvent.MI_WOA_ADD_TITLE.value)
        if (!params.medium.isNullOrEmpty()) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_MEDIUM.value
            )
        }
        if (!params.material.isNullOrEmpty()) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_MATERIAL.value
            )
        }
        if (!params.description.isNullOrEmpty()) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_DESCRIPTION.value
            )
        }
        if (!params.period.isNullOrEmpty()) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_PERIOD.value
            )
        }
        if (!params.information.isNullOrEmpty()) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_INFORMATION.value
            )
        }
        if (!params.artist.isNullOrEmpty()) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_ARTIST.value
            )
        }
        if (params.shape != null) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_SHAPE.value
            )
        }
        if (params.width != null) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_WIDTH.value
            )
        }
        if (params.height != null) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_HEIGHT.value
            )
        }
        if (params.weight != null) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_WEIGHT.value
            )
        }
        if (params.depth != null) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_DEPTH.value
            )
        }
        if (params.diameter != null) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_DIAMETER.value
            )
        }
        if (params.signatureState != null) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_SIGNATURE_STATE.value
            )
        }
        if (params.signaturePosition != null) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_SIGNATURE_POSITION.value
            )
        }
        if (!params.marking.isNullOrEmpty()) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_MARKING_TEXT.value
            )
        }
        if (!params.markingLocation.isNullOrEmpty()) {
            logEvent(
                AddWoaEvent.MI_WOA_ADD_MARKING_LOCATION.value
            )
        }
    }

    /**
     * Registered in onCreate so the listener is in place before a choice screen sends back its
     * result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("requestArtworkTagChoice ") { _, bundle ->
            val listType: ArtworkTagType? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed getSerializable is used; older versions fall
                    // back to the deprecated untyped call and a cast.
                    bundle.getSerializable("ListType", ArtworkTagType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("ListType") as ArtworkTagType?
                }
            val selectedItemsList: Array<ArtworkTag>? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("SelectedItems", Array<ArtworkTag>::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("SelectedItems") as Array<ArtworkTag>?
                }

            // Only a result that holds both the list type and the selected items is passed on;
            // turning the array into a set drops any duplicate tags.
            if (listType != null && selectedItemsList != null) {
                viewModel.process(
                    MyInventoryAction.ConfirmSelectedArtworkTags(
                        listType,
                        selectedItemsList.toSet()
                    )
                )
            }
        }
    }

    /**
     * Gets the view model and inflates the binding without attaching it to the container, which
     * the fragment machinery does itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = di.direct.instance<Fragment, AddMyWorkOfArtViewModel>(arg = this)
        _binding = FragmentAddMyInventoryItemBinding.inflate(inflater, container, false)
        return binding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisplayHomeAsUpEnabled(true)
        // The subscription is added to viewDisposable, so it is tied to the view's lifetime and
        // not the fragment's.
        viewModel.stateStream().subscribe { render(it) }.addTo(viewDisposable)

        initArtworkTagsGroups()
        // The click only asks the view model whether the tutorial has been read; the answer comes
        // back through tutorialIsRead and renderDisplayTakePicture.
        binding().fabAddPicture.setOnClickListener {
            viewModel.process(
                MyInventoryAction.GetTutorialPhotoIsRead
            )
        }
        // Saving an edit asks for confirmation first, then builds and submits the item from the
        // form.
        binding().bSaveMyWoa.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.tv_title_edit_my_inventory_dialog)
                .setMessage(R.string.tv_message_edit_my_inventory_dialog)
                .setNegativeButton(R.string.b_cancel_edit_my_inventory_dialog) { _, _ -> }
                .setPositiveButton(R.string.b_save_edit_my_inventory_dialog) { _, _ -> fillNewMyInventoryWorkOfArt() }
                .show()
        }
        // Selecting a position reports its id to the view model, which sends it back as
        // signaturePosition for renderSignaturePosition.
        positionAdapter = SignaturePositionAdapter(locationManager) {
            viewModel.process(
                MyInventoryAction.SignaturePositionChanged(it)
            )
        }
        binding().rvSignaturePosition.adapter = positionAdapter
        initArtworkTagsGroups()
        // Asks for the signature position tags, which come back as artworkTagsSignaturePosition.
        viewModel.process(MyInventoryAction.LoadSignaturePosition)
        // In edit mode, the first time only: fills the form from the passed item, keeps its id and
        // lets the view model load its tags and images.
        if (!alreadyMapped && arguments != null) {
            val myWOA: MyInventoryWorkOfArt =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable(
                        "myWOA",
                        MyInventoryWorkOfArt::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getSerializable("myWOA") as MyInventoryWorkOfArt?
                } ?: return
            alreadyMapped = true
            displayEditMyWOA(myWOA)
            idMyWOA = myWOA.id
            viewModel.process(MyInventoryAction.LoadInfoEditMyWOA(myWOA))
        }
    }

    /**
     * Numbers are turned to text with Float.toString, which uses a dot (12.5f gives "12.5"), then
     * passed through dotToLocaleDecimal with the current configuration; null numeric and optional
     * text fields leave their views untouched.
     */
    private fun displayEditMyWOA(myWOA: MyInventoryWorkOfArt) {
        binding().etInformationsTitle.setText(myWOA.title)
        binding().etInformationsAuthorArtist.setText(myWOA.artist)
        myWOA.height?.let { binding().etDimensionsHeight.setText(it.toString().dotToLocaleDecimal(
            resources.configuration)) }
        myWOA.width?.let { binding().etDimensionsWidth.setText(it.toString().dotToLocaleDecimal(
            resources.configuration)) }
        myWOA.weight?.let { binding().etDimensionsWeight.setText(it.toString().dotToLocaleDecimal(resources.configuration)) }
        myWOA.depth?.let { binding().etDimensionsDepth.setText(it.toString().dotToLocaleDecimal(resources.configuration)) }
        myWOA.diameter?.let { binding().etDimensionsDiameter.setText(it.toString().dotToLocaleDecimal(resources.configuration)) }
        myWOA.period?.let { binding().etInformationsPeriod.setText(it) }
        myWOA.marking?.let { binding().etMarkingText.setText(it) }
        myWOA.markingLocation?.let { binding().etMarkingLocation.setText(it) }
        myWOA.information?.let { binding().etInformationText.setText(it) }
    }

    /**
     * Builds and submits the item from the form, then logs the add event.
     */
    override fun addNewWorkOfArt() {
        fillNewMyInventoryWorkOfArt()
        logEvent(AddWoaEvent.MI_WOA_ADD.value)
    }

    /**
     * Attaches the same listener to every view the Group references, looking each one up by id
     * from the group's root view, so a tap anywhere in the group triggers it.
     */
    private fun setAllOnClickListener(group: Group, listener: (View) -> Unit) {
        for (id in group.referencedIds) {
            group.rootView.findViewById<View>(id).setOnClickListener {
                listener(
                    it
                )
            }
        }
    }

    /**
     * Each tag group opens the choice screen for its type. The state is read when the tap happens,
     * so the current selection is passed on; edit mode uses its own navigation route.
     */
    private fun initArtworkTagsGroups() {
        mapOf(
            ArtworkTagType.OBJECT_TYPE to binding().groupObjectType,
            ArtworkTagType.MATERIAL to binding().groupMaterial,
            ArtworkTagType.MEDIUM to binding().groupMedium,
            ArtworkTagType.DESCRIPTION to binding().groupDescription,
            ArtworkTagType.SHAPE to binding().groupShape,
            ArtworkTagType.STATE_SIGNATURE to binding().groupSignature
        ).forEach { (type, group) ->
            setAllOnClickListener(group) {
                val state = viewModel.currentState()

                if (arguments != null) {
                    navigateToChoiceInMyWOA(type, state?.listArtworkTagListGroup)
                } else {
                    navigateToChoice(type, state?.listArtworkTagListGroup)
                }
            }
        }
    }

    /**
     * The request code tells the view model whether the pictures came from the camera or the
     * gallery.
     */
    private fun onPictureResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (resultCode) {
            AppCompatActivity.RESULT_OK -> {
                // The picture file path is passed along with the result data, as a camera capture
                // is written to that file and not returned in data.
                saveImages(requestCode, data, getPictureFileAbsolutePath())
            }

            // On cancel the file prepared for the picture is deleted so no empty file is left
            // behind; any other result code is ignored.
            AppCompatActivity.RESULT_CANCELED -> getPictureFileAbsolutePath()?.let { path ->
                File(path).delete()
            }

            else -> {
            }
        }
    }

    private fun saveImages(requestCode: Int, data: Intent?, pictureFileAbsolutePath: String?) {
        viewModel.process(
            MyInventoryAction.SaveImagesMyWOA(
                requestCode,
                data,
                pictureFileAbsolutePath
            )
        )
    }

    /**
     * New item mode hides the save button, since new items are submitted through addNewWorkOfArt;
     * edit mode shows it and hides the PDF button.
     */
    override fun onResume() {
        super.onResume()

        if (arguments == null) {
            setTitle(getString(R.string.title_new_item))
            displayValidateNewItem(true)
            hideBottomNavigationView()
            binding().bSaveMyWoa.visibility = View.GONE
            setScreen(ScreenEvent.MY_INVENTORY_ADD_WOA.value)
        } else {
            displayPdfButtonMyWOA(false)
            binding().bSaveMyWoa.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the whole form and the current state, then either submits the item or shows the
     * mandatory fields snackbar. Empty optional text fields give "", not null.
     */
    private fun fillNewMyInventoryWorkOfArt() {
        val title: String = binding().etInformationsTitle.text.toString()
        val artist: String? = binding().etInformationsAuthorArtist.text.toString()
        val period: String? = binding().etInformationsPeriod.text.toString()
        val marking: String? = binding().etMarkingText.text.toString()
        val markingLocation: String? = binding().etMarkingLocation.text.toString()
        val information: String? = binding().etInformationText.text.toString()
        // Object type, shape and signature state each keep only the last tag of their group, so
        // with two tags selected the later one wins; medium, material and description keep the
        // whole list.
        val objectType: ArtworkTag? =
            viewModel.currentState()?.listArtworkTagListGroup?.firstOrNull { it.type == ArtworkTagType.OBJECT_TYPE }?.artworkTags?.lastOrNull()
        val imagesAndThumbnails = viewModel.currentState()?.imagesAndThumbnails?.toList() ?: emptyList()

        val medium: List<ArtworkTag>? =
            viewModel.currentState()?.listArtworkTagListGroup?.find { it.type == ArtworkTagType.MEDIUM }?.artworkTags

        val material: List<ArtworkTag>? =
            viewModel.currentState()?.listArtworkTagListGroup?.find { it.type == ArtworkTagType.MATERIAL }?.artworkTags

        val description: List<ArtworkTag>? =
            viewModel.currentState()?.listArtworkTagListGroup?.find { it.type == ArtworkTagType.DESCRIPTION }?.artworkTags

        val shape: ArtworkTag? =
            viewModel.currentState()?.listArtworkTagListGroup?.firstOrNull { it.type == ArtworkTagType.SHAPE }?.artworkTags?.lastOrNull()

        val signatureState: ArtworkTag? =
            viewModel.currentState()?.listArtworkTagListGroup?.firstOrNull { it.type == ArtworkTagType.STATE_SIGNATURE }?.artworkTags?.lastOrNull()

        // The position is looked up by the selected id in the loaded position tags; null if none
        // is selected or the id is not in that list.
        val signaturePosition: ArtworkTag? =
            viewModel.currentState()?.let { state ->
                state.artworkTagsSignaturePosition?.find { it.id == state.signaturePosition }
            }

        // Blank or unreadable input gives null through toFloatOrNull; for example "12.5" gives
        // 12.5f and "" gives null.
        val height: Float? =
            binding().etDimensionsHeight.text.toString().localeDecimalToDot().toFloatOrNull()
        val width: Float? = binding().etDimensionsWidth.text.toString().localeDecimalToDot().toFloatOrNull()
        val weight: Float? =
            binding().etDimensionsWeight.text.toString().localeDecimalToDot().toFloatOrNull()
        val depth: Float? = binding().etDimensionsDepth.text.toString().localeDecimalToDot().toFloatOrNull()
        val diameter: Float? =
            binding().etDimensionsDiameter.text.toString().localeDecimalToDot().toFloatOrNull()

        // The objectType!! below relies on canSubmit having returned true; it throws if objectType
        // is null here.
        if (MyInventoryWorkOfArt.canSubmit(title, imagesAndThumbnails,  objectType)) {
            val myWOA = MyInventoryWorkOfArt(
                id = idMyWOA,
                title = title,
                artist = artist,
                imagesAndThumbnails = imagesAndThumbnails,
                objectType = objectType!!,
                medium = medium,
                material = material,
                description = description,
                period = period,
                shape = shape,
                height = height,
                width = width,
                weight = weight,
                depth = depth,
                diameter = diameter,
                signatureState = signatureState,
                signaturePosition = signaturePosition,
                marking = marking,
                markingLocation = markingLocation,
                information = information
            )

            // The result comes back as savedWOA for a new item or editedWOA for an edit; analytics
            // are logged only for new items.
            if (arguments == null) {
                viewModel.process(MyInventoryAction.SaveNewWorkOfArtToDB(myWOA))
                logFirebaseAnalyticsEvent(myWOA)
            } else {
                viewModel.process(MyInventoryAction.EditMyWOA(myWOA))
            }
        } else {
            Snackbar.make(
                binding().firstConstraintLayout,
                getString(R.string.fill_all_mandatory_fields),
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Both choices do nothing unless cameraFileUri is set. The camera choice opens the camera
     * selector, and the gallery choice opens a FishBun album using Glide and the primary colour,
     * whose result goes to the gallery launcher.
     */
    private fun openPictureAction() {
        photoManager.openPictureTypeSelector(
            parentFragmentManager,
            {
                if (cameraFileUri != null) {
                    openCameraSelector()
                }
            },
            {
                if (cameraFileUri != null) {
                    FishBun.with(requireActivity())
                        .setImageAdapter(GlideAdapter())
                        .setActionBarColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
                        .startAlbumWithActivityResultCallback(getGalleryLauncher())
                }
            })
    }

    /**
     * Image processing is stopped before the binding is released, so no further image results are
     * aimed at a view that is gone.
     */
    override fun onDestroyView() {
        viewModel.process(MyInventoryAction.StopImagesProcessing)
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Temporary data is dropped only when the fragment itself is destroyed, not when its view
        // is, so it survives a trip through the back stack; nor when the screen is only recreated
        // (e.g. rotated), as the form keeps showing its images.
        if (activity?.isChangingConfigurations != true) viewModel.process(MyInventoryAction.DeleteTempWoa)
        super.onDestroy()
    }

    companion object {
        /**
         * Stores the item under "myWOA", the key onViewCreated reads; passing these arguments at
         * all puts the fragment in edit mode.
         */
        fun createArgsForEditMyWOA(myWOA: MyInventoryWorkOfArt): Bundle =
            bundleOf("myWOA" to myWOA)
    }
}
