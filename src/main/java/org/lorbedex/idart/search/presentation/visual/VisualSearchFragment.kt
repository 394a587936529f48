/*
 * Lets the user pick one photo, by camera or gallery, and refine it with artwork tag filters
 * before starting a visual search. The photo path runs from openPictureAction through
 * photoManager's source selector, then through the camera or gallery launcher into
 * onPictureResult. From there the bitmap goes to the view model as SelectImage, and comes back
 * through the state stream to render. Tag group taps open ArtworkTagChoiceFragment, whose choice
 * returns through the fragment result listener as ConfirmSelectedArtworkTags. The search button
 * pops this screen and sends the image URI and serialized tags to the previous screen as a
 * fragment result. cameraFileAbsolutePath is written by getCameraFileUri and read by
 * onPictureResult, so a camera file must exist before any picture result can be handled.
 */
package org.lorbedex.idart.search.presentation.visual

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.bumptech.glide.Glide
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.MainActivity
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.domain.FragmentType
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.util.PhotoManager
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.app.util.VisualSearchEvents
import org.lorbedex.idart.databinding.FragmentVisualSearchBinding
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.presentation.SearchResultsFragment
import org.lorbedex.idart.tutorialphoto.TutorialPhotoActivity
import org.kodein.di.instance
import timber.log.Timber
import java.io.IOException
import java.io.Serializable

class VisualSearchFragment : ArchitectureFragment<VisualSearchViewState>() {

    private var _binding: FragmentVisualSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel: VisualSearchViewModel by instance<Fragment, VisualSearchViewModel>(arg = this)
    private val locationManager: LocationManager by instance()
    private val photoManager: PhotoManager by instance()
    private lateinit var adapter: VisualSearchAdapter
    /**
     * Assigned on each render; clickedArtworkTagListGroup reads it, so it needs at least one
     * rendered state first.
     */
    private lateinit var currentViewState: VisualSearchViewState
    /**
     * Makes the navigation arguments feed the view model only once per fragment instance, so
     * recreating the view does not overwrite tags the user has edited since.
     */
    private var alreadyMapped: Boolean = false
    /**
     * Stays null until a camera file is created; until then every picture result is ignored.
     */
    private var cameraFileAbsolutePath: String? = null

    /* Handlers */
    //Start camera activity result
    private val cameraLauncher = registerForActivityResult(StartActivityForResult()) {
        // The request code tells photoManager the result came from the camera.
        onPictureResult(
            PhotoManager.REQUEST_CODE_CAMERA,
            it.resultCode,
            it.data
        )
    }

    //Start gallery activity result
    private val galleryLauncher = registerForActivityResult(StartActivityForResult()) {
        // The request code tells photoManager the result came from the gallery.
        onPictureResult(
            PhotoManager.REQUEST_CODE_GALLERY,
            it.resultCode,
            it.data
        )
    }

    //Request camera permission
    private val requestCameraPermissionLauncher =
        registerForActivityResult(
            RequestPermission()
        ) { granted ->
            if (granted) {
                // After the user grants the permission, the camera flow is retried from the start.
                openCameraSelector()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(
                    Manifest.permission.CAMERA
                )
            ) {
                // Reached only on M and above when the system will not show its rationale after a
                // denial, so the dialog's positive button sends the user to the app's permission
                // settings.
                val alertDialogBuilder = AlertDialog.Builder(requireContext())
                alertDialogBuilder.setMessage(R.string.error_picture_camera_permissions)
                    .setNegativeButton(R.string.b_negative_button_dialog_delete_saved_search) { _, _ ->
                        //do nothing
                    }
                    .setPositiveButton(R.string.OK) { _, _ ->
                        openPermissionsSettings()
                    }
                    .show()
            }
        }

    //Request read/write permission
    private val requestWriteExternalStoragePermissionLauncher =
        registerForActivityResult(RequestPermission()) { granted ->
            if (granted) {
                // After a grant, the whole picture source flow is restarted.
                openPictureAction()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // The settings dialog is limited to M up to, but not including, TIRAMISU; outside
                // that range a denial shows nothing.
                val alertDialogBuilder = AlertDialog.Builder(requireContext())
                alertDialogBuilder.setMessage(R.string.error_picture_write_read_permissions)
                    .setNegativeButton(R.string.b_negative_button_dialog_delete_saved_search) { _, _ ->
                        //do nothing
                    }
                    .setPositiveButton(R.string.OK) { _, _ ->
                        openPermissionsSettings()
                    }
                    .show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so a choice made on the tag screen
        // still arrives after this view is recreated. The key must match the sender's key
        // character for character. On TIRAMISU and later the typed getSerializable overload is
        // used.
        setFragmentResultListener("requestArtworkTagChoice ") { _, bundle ->
            val type =
                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(
                    "ListType",
                    ArtworkTagType::class.java
                )
                else bundle.getSerializable(
                    "ListType"
                ) as ArtworkTagType?
            val selectedItemsTag =
                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(
                    "SelectedItems",
                    Array<ArtworkTag>::class.java
                )
                else bundle.getSerializable("SelectedItems") as Array<ArtworkTag>?
            if (type != null && selectedItemsTag != null) {
                // Forwarded only when both the type and the array are present; converting to a set
                // collapses duplicate tags.
                viewModel.process(
                    SearchAction.ConfirmSelectedArtworkTags(
                        type,
                        selectedItemsTag.toSet()
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentVisualSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each view, wired to the group-click and chip-click handlers
        // below.
        adapter =
            VisualSearchAdapter(::clickedArtworkTagListGroup, ::clickedChip, locationManager)
        binding.image.setOnClickListener {
            openPictureAction()
        }

        binding.searchButton.setOnClickListener {
            val serializedQueryMap =
                viewModel.mapToSerializedParams()
            // At most one analytics event per tag category, and only for MATERIAL, MEDIUM and
            // OBJECT_TYPE categories that have values; other categories are not logged.
            serializedQueryMap.forEach {
                when (it.key) {
                    ArtworkTagType.MATERIAL -> {
                        if (it.value.isNotEmpty()) {
                            logEvent(VisualSearchEvents.VISUAL_MATERIAL.value)
                        }
                    }
                    ArtworkTagType.MEDIUM -> {
                        if (it.value.isNotEmpty()) {
                            logEvent(VisualSearchEvents.VISUAL_MEDIUM.value)
                        }
                    }
                    ArtworkTagType.OBJECT_TYPE -> {
                        if (it.value.isNotEmpty()) {
                            logEvent(VisualSearchEvents.VISUAL_TYPE.value)
                        }
                    }
                    else -> {}
                }
            }
            // Without a selected image, only a toast is shown and nothing is sent or logged.
            if (viewModel.currentState()?.selectedImage != null) {
                viewModel.currentState()?.selectedImage?.uri?.let {
                    val args = SearchResultsFragment.createArgsForVisualSearch(
                        it,
                        hashMapOf(*serializedQueryMap.toList().toTypedArray())
                    )
                    // When online, this screen is popped and the result is delivered. No arguments
                    // means a new search (REQUEST_VISUAL_SEARCH); arguments mean an existing
                    // search is being edited (REQUEST_EDITTED_VISUAL_SEARCH).
                    if (isConnected()) {
                        popBack()
                        if (arguments == null) setFragmentResult(
                            REQUEST_VISUAL_SEARCH,
                            args
                        )
                        else setFragmentResult(REQUEST_EDITTED_VISUAL_SEARCH, args)
                    } else {
                        // Passes true here, since this branch runs only when isConnected() is
                        // false.
                        makeTvVibrating(!isConnected())
                    }

                    // Logged whenever an image URI exists, whether or not the result was sent.
                    logEvent(VisualSearchEvents.VISUAL_SEARCH.value)
                }
            } else Toast.makeText(
                requireContext(),
                getString(R.string.tv_empty_image_visual_search),
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.recyclerView.apply {
            adapter = this@VisualSearchFragment.adapter
            isNestedScrollingEnabled = false
        }
        // Every emitted state is rendered; the subscription is added to viewDisposable from the
        // base class.
        viewModel.stateStream().subscribe { this.render(it) }.addTo(viewDisposable)
        setDisplayHomeAsUpEnabled(true)
        hideBottomNavigationView()
        val args = arguments
        // Expects both "uri" and "params" in the arguments, as built by createArgsForVisualSearch;
        // if either is missing, the cast throws.
        if (!alreadyMapped && args != null) {
            val map = (
                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getSerializable(
                    "params",
                    Serializable::class.java
                )
                else args.getSerializable("params")
                ) as Map<ArtworkTagType, List<ArtworkTag>>
            val uri = (
                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable(
                    "uri",
                    Uri::class.java
                )
                else args.getParcelable("uri")
                ) as Uri
            // Set before processing, so any later onViewCreated for this instance skips the
            // mapping.
            alreadyMapped = true
            viewModel.process(
                SearchAction.MapArtworkTagIdsToListGroupForVisualSearch(
                    uri,
                    map
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun render(viewState: VisualSearchViewState) {
        // Compared with false explicitly, so a null tutorial flag does not launch the tutorial;
        // only a state reporting false does.
        if (viewState.tutorialIsRead == false) {
            TutorialPhotoActivity.start(activity as MainActivity)
        }

        currentViewState = viewState
        // The image view changes only when an image is selected; a state without one leaves the
        // last picture in place.
        viewState.selectedImage?.let {
            Glide.with(requireContext()).load(it.uri).into(binding.image)
            binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.image.background = null
        }
        // submitList lets the ListAdapter diff the new tag groups against the ones already shown.
        adapter.submitList(viewState.listItems)
    }

    companion object {
        const val REQUEST_VISUAL_SEARCH = "requestVisualSearch"
        const val REQUEST_EDITTED_VISUAL_SEARCH = "requestEdittedVisualSearch"
        /**
         * Builds the arguments that onViewCreated reads back under the same keys. bundleOf stores
         * the map only if its runtime class is Serializable; otherwise it throws
         * IllegalArgumentException.
         */
        fun createArgsForVisualSearch(
            uri: Uri,
            params: Map<ArtworkTagType, List<ArtworkTag>>
        ): Bundle = bundleOf("uri" to uri, "params" to params)
    }

    private fun clickedArtworkTagListGroup(artworkTagListGroup: ArtworkTagListGroup) {
        val type = artworkTagListGroup.type
        val selectedArtworkTags = artworkTagListGroup.artworkTags
        val listArtworkTagsIDs = selectedArtworkTags.map { it.id }
        // Takes the first tag of the first list group, or null when that group has no tags.
        // listItems must not be empty, or index 0 throws.
        val artworkTag = currentViewState.listItems[0].artworkTags.firstOrNull()
        val args = ArtworkTagChoiceFragment.createArgs(
            type,
            listArtworkTagsIDs,
            selectedObjectTag = artworkTag,
            FragmentType.SEARCH_FRAGMENT
        )
        // The choice screen replaces this one and later answers through the listener registered in
        // onCreate.
        replaceFragmentWithTransition(
            frg = ArtworkTagChoiceFragment().apply { arguments = args },
            enterTransition = R.anim.transition_right_to_left,
            exitTransition = R.anim.transition_left_to_right_exit
        )
    }

    private fun clickedChip(
        type: ArtworkTagType,
        clickedArtworkTag: ArtworkTag,
        artworkTags: List<ArtworkTag>
    ) {
        // Removing a chip goes through the view model, which receives the tag and the group's
        // current tag list.
        viewModel.process(
            SearchAction.DeselectArtworkTag(
                type,
                clickedArtworkTag,
                artworkTags
            )
        )
    }

    /**
     * Creates a camera store file and records its absolute path for onPictureResult. It returns
     * null, leaving any earlier path in place, when photoManager gives no file or an IOException
     * is raised. The storage permission launcher is handed to photoManager along the way.
     */
    private fun getCameraFileUri(): Uri? =
        try {
            var cameraFileUri: Uri? = null
            val cameraFile =
                photoManager.getDefaultCameraStoreFile(
                    requestWriteExternalStoragePermissionLauncher
                )
            if (cameraFile != null) {
                cameraFileAbsolutePath = cameraFile.absolutePath
                cameraFileUri = photoManager.getCameraFileUri(cameraFile)
            }
            cameraFileUri
        } catch (e: IOException) {
            Timber.e(e)
            null
        }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.title_visual_search))
        setScreen(ScreenEvent.SEARCH_VISUAL.value)
        // The tutorial-read flag is requested again on every resume, so render can open the
        // tutorial.
        viewModel.process(SearchAction.GetTutorialPhotoIsRead)
    }

    private fun onPictureResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code tells photoManager which source produced the result. A null bitmap,
        // such as from a cancelled picker, changes nothing.
        if (cameraFileAbsolutePath != null) {
            val imageBitmap =
                photoManager.onActivityResult(
                    requestCode,
                    resultCode,
                    data,
                    cameraFileAbsolutePath!!
                )
            if (imageBitmap != null) {
                viewModel.process(SearchAction.SelectImage(imageBitmap))
            }
        }
    }

    private fun openPictureAction() {
        // Both options call getCameraFileUri first, so cameraFileAbsolutePath is set before any
        // launcher result arrives; if no file can be made, neither source opens.
        val onCameraClick = {
            if (getCameraFileUri() != null) {
                openCameraSelector()
            }
        }
        val onGalleryClick = {
            if (getCameraFileUri() != null) {
                // The gallery picker is capped at one image and returns through galleryLauncher.
                FishBun.with(requireActivity())
                    .setImageAdapter(GlideAdapter())
                    .setActionBarColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.colorPrimary,
                            null
                        )
                    )
                    .setMaxCount(1)
                    .startAlbumWithActivityResultCallback(galleryLauncher)
            }
        }
        // The selector dialog runs one of the two lambdas, depending on the source the user picks.
        photoManager.openPictureTypeSelector(
            parentFragmentManager,
            onCameraClick,
            onGalleryClick
        )
    }

    private fun openCameraSelector() {
        // A fresh camera file is created for each attempt, replacing the stored path. The camera
        // opens only if that file's URI is available.
        val cameraUri = getCameraFileUri()
        if (cameraUri != null) {
            photoManager.openCameraSelector(
                requestCameraPermissionLauncher,
                cameraUri,
                cameraLauncher
            )
        }
    }
}
