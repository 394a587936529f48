/*
 * Base for the add-to-inventory screens: it sends tag editing to ArtworkTagChoiceFragment, renders
 * tag groups through subclass hooks, and runs the photo capture and gallery picking flow. Each tag
 * navigation builds arguments from the selected tag ids of the requested type plus the first
 * object-type tag, then swaps in the choice fragment with a slide transition. In the photo flow, a
 * granted storage permission shows a picture type selector, and the camera branch then goes
 * through openCameraSelector. openCameraSelector reads cameraFileUri, which creates a file and
 * records its path in pictureFileAbsolutePath, and passes the Uri to the camera launcher.
 * Subclasses read that shared path through the getter once a result arrives.
 */
package org.lorbedex.idart.myinventory.presentation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import com.google.android.material.chip.ChipGroup
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.domain.FragmentType
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.app.util.PhotoManager
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.presentation.visual.ArtworkTagChoiceFragment
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup
import org.kodein.di.instance
import timber.log.Timber
import java.io.IOException

/**
 * Subclasses supply the chip groups, the tag rendering and both result launchers. The two
 * permission launchers are property initializers, so they are registered while the fragment is
 * constructed, as registerForActivityResult requires.
 */
abstract class AddMyInventoryAbstractFragment<T : ViewState> : ArchitectureFragment<T>() {

    /**
     * Defaults to null and is never read in this class; subclasses override it.
     */
    protected open val viewModel: ViewModel? = null

    /**
     * The return is nullable, so callers must handle a type that has no chip group.
     */
    protected abstract fun getChipGroup(type: ArtworkTagType): ChipGroup?


    protected val locationManager: LocationManager by instance()
    /**
     * Stays null until cameraFileUri finds a store file; it is written by that getter and by the
     * setter.
     */
    private var pictureFileAbsolutePath: String? = null
    protected val photoManager: PhotoManager by instance()

    /**
     * Called once per group by renderArtworkTags, with that group's tags and type.
     */
    protected abstract fun addArtworks(artworkTags: List<ArtworkTag>, type: ArtworkTagType)

    /**
     * Example: if the groups hold ids 3 and 7 for the requested type and an OBJECT_TYPE group with
     * tags A and B, the choice screen gets [3, 7] and A. If listGroup is null, it gets an empty
     * list and no object type.
     */
    protected fun navigateToChoice(type: ArtworkTagType, listGroup: List<ArtworkTagListGroup>?) {
        // A missing list or a missing group for the type gives an empty id list, never null.
        val artworkTags =
            listGroup?.find { it.type == type }?.artworkTags?.map { it.id } ?: listOf()
        val objectTypeListGroup =
            listGroup?.find { it.type == ArtworkTagType.OBJECT_TYPE }?.artworkTags
        // Only the first object-type tag is passed on. It is null when that group is absent or
        // empty.
        val objectType = objectTypeListGroup?.firstOrNull()
        val bundle =
            ArtworkTagChoiceFragment.createArgs(
                type,
                artworkTags,
                objectType,
                FragmentType.SITE_CARD_FRAGMENT
            )
        val artworkTagChoiceFragment = ArtworkTagChoiceFragment().apply { arguments = bundle }
        replaceFragmentWithTransition(
            artworkTagChoiceFragment, R.anim.transition_right_to_left,
            R.anim.transition_left_to_right_exit
        )
    }

    /**
     * Builds the same arguments as navigateToChoice, but tags them MY_INVENTORY_ITEM_FRAGMENT and
     * shows the fragment through the MyWOA replacement.
     */
    protected fun navigateToChoiceInMyWOA(type: ArtworkTagType, listGroup: List<ArtworkTagListGroup>?) {
        val artworkTags =
            listGroup?.find { it.type == type }?.artworkTags?.map { it.id } ?: listOf()
        val objectTypeListGroup =
            listGroup?.find { it.type == ArtworkTagType.OBJECT_TYPE }?.artworkTags
        val objectType = objectTypeListGroup?.firstOrNull()
        val bundle =
            ArtworkTagChoiceFragment.createArgs(
                type,
                artworkTags,
                objectType,
                FragmentType.MY_INVENTORY_ITEM_FRAGMENT
            )
        val artworkTagChoiceFragment = ArtworkTagChoiceFragment().apply { arguments = bundle }
        replaceFragmentWithTransitionInMyWOA(
            artworkTagChoiceFragment, R.anim.transition_right_to_left,
            R.anim.transition_left_to_right_exit
        )
    }

    /**
     * Its arguments match navigateToChoice, including SITE_CARD_FRAGMENT; only the replacement
     * call differs.
     */
    protected fun navigateToChoiceInSiteCard(type: ArtworkTagType, listGroup: List<ArtworkTagListGroup>?) {
        val artworkTags =
            listGroup?.find { it.type == type }?.artworkTags?.map { it.id } ?: listOf()
        val objectTypeListGroup =
            listGroup?.find { it.type == ArtworkTagType.OBJECT_TYPE }?.artworkTags
        val objectType = objectTypeListGroup?.firstOrNull()
        val bundle =
            ArtworkTagChoiceFragment.createArgs(
                type,
                artworkTags,
                objectType,
                FragmentType.SITE_CARD_FRAGMENT
            )
        val artworkTagChoiceFragment = ArtworkTagChoiceFragment().apply { arguments = bundle }
        replaceFragmentWithTransitionInSiteCard(
            artworkTagChoiceFragment, R.anim.transition_right_to_left,
            R.anim.transition_left_to_right_exit
        )
    }

    /**
     * The mapping keeps input order, so position indexes the same item in the zoomed list as in
     * imagesAndThumbnails.
     */
    protected fun openImage(imagesAndThumbnails: List<ImageAndThumbnail>, position: Int) {
        val imagePaths = imagesAndThumbnails.map { it.imageUrl }
        openZoomedImage(imagePaths, position, R.id.tabContainer, true)
    }

    /**
     * Groups are rendered in list order; an empty list adds nothing.
     */
    protected fun renderArtworkTags(artworkTagListGroups: List<ArtworkTagListGroup>) {
        artworkTagListGroups.forEach {
            addArtworks(it.artworkTags, it.type)
        }
    }

    protected fun getPictureFileAbsolutePath(): String? {
        return pictureFileAbsolutePath
    }

    protected fun setPictureFileAbsolutePath(pictureFileAbsolutePath: String?) {
        this.pictureFileAbsolutePath = pictureFileAbsolutePath
    }

    /**
     * Null when no store file is available or an IOException is thrown. The IOException is
     * only logged. Each read creates a new camera file.
     */
    protected val cameraFileUri: Uri? get() {
        var uri: Uri? = null
        try {
            // Create the File where the photo should go
            val cameraStoreFile =
                photoManager.getDefaultCameraStoreFile(requestWriteExternalStoragePermissionLauncher)
            if (cameraStoreFile != null) {
                // The path is stored before the URI is resolved, so it stays set even when
                // cameraFileUri is null.
                pictureFileAbsolutePath =
                    cameraStoreFile.absolutePath
                // PhotoManager turns the file into a Uri; a null result falls through to the final
                // return.
                uri = photoManager.getCameraFileUri(cameraStoreFile)
                if (uri != null) {
                    return uri
                }
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
        return uri
    }

    protected fun openCameraSelector() {
        // The property is read once into a local because each read creates a new camera file. This
        // way the stored path belongs to the Uri that is used here.
        val cameraFileUri = cameraFileUri
        // When no file or Uri could be made, nothing happens and no message is shown.
        if (cameraFileUri != null) {
            // The camera permission launcher is passed along so permission can be requested. On
            // grant, its callback calls openCameraSelector again, which creates a fresh camera
            // file.
            photoManager.openCameraSelector(
                requestCameraPermissionLauncher,
                cameraFileUri,
                getCameraLauncher()
            )
        }
    }

    /**
     * The launcher must be registered before the fragment starts. It is handed to PhotoManager
     * together with the camera Uri.
     */
    protected abstract fun getCameraLauncher(): ActivityResultLauncher<Intent>

    /**
     * It receives the album result that FishBun starts in the storage permission callback.
     */
    protected abstract fun getGalleryLauncher(): ActivityResultLauncher<Intent>

    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        when {
            // A grant restarts the whole camera flow, including a new camera file.
            isGranted -> openCameraSelector()
            // The when has no else branch, so a denial below M does nothing.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // The dialog appears only when the system would not show a rationale, such as
                // after a permanent denial. Its positive button opens the app settings and its
                // negative button does nothing.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.error_picture_camera_permissions)
                        .setNegativeButton(R.string.b_negative_button_dialog_delete_saved_search) { _, _ -> run {} }
                        .setPositiveButton(R.string.OK) { _, _ -> openPermissionsSettings() }
                        .show()
                }
            }
        }
    }

    /**
     * This launcher is handed to getDefaultCameraStoreFile; on grant it shows the picture type
     * selector with a camera callback and a gallery callback.
     */
    private val requestWriteExternalStoragePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        when {
            isGranted -> photoManager.openPictureTypeSelector(
                parentFragmentManager,
                {
                    if (cameraFileUri != null)
                        openCameraSelector()
                }, {
                    // The gallery path also reads cameraFileUri and opens FishBun only when
                    // it is non-null. As a side effect this creates a camera file and overwrites
                    // pictureFileAbsolutePath.
                    if (cameraFileUri != null)
                        // The album screen uses Glide for thumbnails and colorPrimary for its
                        // action bar, and its result goes to the subclass gallery launcher.
                        FishBun.with(requireActivity())
                            .setImageAdapter(GlideAdapter())
                            .setActionBarColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.colorPrimary,
                                    null
                                )
                            )
                            .startAlbumWithActivityResultCallback(getGalleryLauncher())
                })
            // The storage permission rationale is only checked from Marshmallow up to before Tiramisu
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                // Below M, or from Tiramisu on, a denial matches no branch and nothing happens.
                // Otherwise it shows the same settings dialog as the camera path, with a storage
                // message.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.error_picture_write_read_permissions)
                        .setNegativeButton(R.string.b_negative_button_dialog_delete_saved_search) { _, _ -> run {} }
                        .setPositiveButton(R.string.OK) { _, _ -> openPermissionsSettings() }
                        .show()
                }
            }
        }
    }
}
