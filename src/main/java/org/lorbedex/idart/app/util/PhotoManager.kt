/*
 * Lets the user choose camera or gallery, then decodes the chosen images into bitmaps with EXIF
 * orientation applied and pairs each with a scaled thumbnail and fresh file paths. For the camera,
 * call getDefaultCameraStoreFile, then getCameraFileUri on that file, then openCameraSelector, and
 * later pass the same file's absolute path to resizeImages or onActivityResult. Gallery results
 * are read as a list of URIs under the "intent_path" extra. The permission helpers only start a
 * system request when permission is missing and report false, so the caller has to repeat the step
 * once permission is granted.
 */
package org.lorbedex.idart.app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.lorbedex.idart.search.presentation.PictureBottomSheet
import timber.log.Timber

/**
 * Takes or picks photos and prepares them, with thumbnails and storage paths
 */
class PhotoManager(val context: Context) {
    /**
     * The request codes pick the branch in resizeImages and onActivityResult, so they must match
     * the codes the caller uses for the launched activities.
     */
    companion object {
        const val REQUEST_CODE_CAMERA = 101
        const val REQUEST_CODE_GALLERY = 102

        const val rotatePicture90 = 90.toFloat()
        const val rotatePicture180 = 180.toFloat()
        const val rotatePicture270 = 270.toFloat()

        /**
         * Bound on the longest side of a thumbnail, compared in float against the larger of width
         * and height.
         */
        const val maximumThumbnailSize = 1024f

    }

    fun openPictureTypeSelector(
        fragmentManager: FragmentManager,
        onCameraSelected: () -> Unit,
        onGallerySelected: () -> Unit
    ) {
        PictureBottomSheet().show(
            fragmentManager, onCameraSelected, onGallerySelected
        )
    }

    fun openCameraSelector(
        cameraPermissionLauncher: ActivityResultLauncher<String>,
        cameraFileUri: Uri,
        contract: ActivityResultLauncher<Intent>
    ) {
        // Without CAMERA permission this only launches the permission request and returns, so no
        // capture starts on that call.
        if (requestPermission(Manifest.permission.CAMERA, cameraPermissionLauncher)) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT the camera app writes the full-size photo to this URI, which is
            // why loading later reads the file rather than the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri)
            contract.launch(intent)
        }
    }

    @Throws(IOException::class)
    fun getDefaultCameraStoreFile(permissionLauncher: ActivityResultLauncher<String>): File? {
        // From API 33 no storage permission is requested; on older versions a missing
        // WRITE_EXTERNAL_STORAGE starts the request and null is returned instead of a file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        } else if (!requestPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                permissionLauncher
            )
        ) {
            return null
        }

        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds its own unique part after the prefix; with a null directory Java
        // uses the system temp directory.
        return File.createTempFile(
            "IMG_" + System.currentTimeMillis(),
            ".jpg",
            storageDir
        )

    }

    fun getCameraFileUri(file: File): Uri {
        // The authority must match a FileProvider declared for this package, and getUriForFile
        // throws IllegalArgumentException for files outside its configured paths.
        val authority = context.packageName + ".fileprovider"
        return FileProvider.getUriForFile(context, authority, file)
    }

    fun resizeImages(
        requestCode: Int,
        data: Intent?,
        pictureFileAbsolutePath: String?,
        coroutineScope: CoroutineScope
    ): List<ImageAndThumbnailAndPath> {

        val images = when (requestCode) {
            REQUEST_CODE_GALLERY -> {
                onActivityResultMultipleImages(data)
            }

            REQUEST_CODE_CAMERA -> {
                if (pictureFileAbsolutePath != null) {
                    onActivityResultCamera(pictureFileAbsolutePath)
                } else {
                    emptyList()
                }
            }

            else -> {
                emptyList()
            }
        }

        // The camera file is deleted whenever a path is passed, even for gallery requests, so
        // after this point the photo exists only as the decoded bitmap.
        pictureFileAbsolutePath?.let {
            val file = File(it)
            file.delete()
        }

        val results = mutableListOf<ImageAndThumbnailAndPath>()
        for (image in images) {
            // Throws CancellationException once the scope is cancelled, stopping between images;
            // decoding has already finished for all of them.
            coroutineScope.ensureActive()
            // Each image gets its own paths; when the external pictures directory is unavailable
            // the image is dropped from the results. Nothing is written to these paths here.
            val imageAndThumbnailPaths = createImagesAndThumbnailsPaths()
            if (imageAndThumbnailPaths != null) {
                results.add(
                    ImageAndThumbnailAndPath(
                        image = image,
                        imagePath = imageAndThumbnailPaths.first,
                        thumbnail = createThumbnail(image),
                        thumbnailPath = imageAndThumbnailPaths.second,
                    )
                )
            }
        }
        return results
    }

    private fun createImagesAndThumbnailsPaths(): Pair<String, String>? {
        val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // One nanoTime value names both files, e.g. IMG_123 and THUMBNAIL_123, so an image and its
        // thumbnail can be matched; no extension is added.
        val nanoTime = System.nanoTime()
        val filename = "IMG_$nanoTime"
        val thumbnailName = "THUMBNAIL_$nanoTime"
        return if (picturesDir != null) {
            Pair(
                picturesDir.absolutePath + "/$filename",
                picturesDir.absolutePath + "/$thumbnailName"
            )
        } else {
            null
        }
    }

    private fun createThumbnail(image: Bitmap): Bitmap {
        var finalImage = image
        // Example: 4000x3000 gives max 4000 and ratio 0.256, so the thumbnail is 1024x768. An
        // 800x600 image is returned as the same bitmap object, while exactly 1024 makes a scaled
        // copy at ratio 1.
        val max = max(image.width, image.height)
        if (max >= maximumThumbnailSize) {
            val scaleRatio = maximumThumbnailSize / max
            val matrix = Matrix().apply { postScale(scaleRatio, scaleRatio) }
            finalImage = Bitmap.createBitmap(
                image,
                0,
                0,
                image.width,
                image.height,
                matrix,
                true
            )
        }
        return finalImage
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        cameraPhotoAbsolutePath: String
    ): Bitmap? {

        // Only RESULT_CANCELED stops here; any other result code is treated as success.
        if (resultCode == Activity.RESULT_CANCELED) {
            return null
        }

        // Camera results come from the stored path; every other code takes only the first URI of
        // the "intent_path" list.
        val parsedUri = when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                Uri.parse(cameraPhotoAbsolutePath)
            }
            else -> {
                // API 33 adds a typed overload; older versions use the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableArrayListExtra("intent_path", Uri::class.java)?.get(0)
                } else {
                    data?.getParcelableArrayListExtra<Uri>("intent_path")?.get(0)
                }
            }
        }

        if (parsedUri == null) {
            return null
        }

        // A request code that is neither camera nor gallery yields null even when a URI was found.
        return when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                loadCamera(parsedUri)
            }

            REQUEST_CODE_GALLERY -> {
                loadGallery(parsedUri)
            }

            else -> {
                null
            }
        }

    }


    private fun onActivityResultMultipleImages(data: Intent?): List<Bitmap> {

        val parsedUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getParcelableArrayListExtra("intent_path", Uri::class.java)
        } else {
            data?.getParcelableArrayListExtra<Uri>("intent_path")
        }

        // URIs for which loadGallery gives null are skipped, so the list can be shorter than the
        // input while keeping its order.
        if (parsedUri != null) {
            val images = mutableListOf<Bitmap>()
            parsedUri.forEach {
                val image = loadGallery(it)
                if (image != null) {
                    images.add(image)
                }
            }
            return images
        } else {
            return emptyList()
        }
    }

    private fun onActivityResultCamera(cameraPhotoAbsolutePath: String): List<Bitmap> {
        val image = loadCamera(Uri.parse(cameraPhotoAbsolutePath))
        if (image != null) {
            return listOf(image)
        } else {
            return emptyList()
        }
    }

    private fun loadGallery(uri: Uri): Bitmap? {
        // Decoding errors are not caught here; only an IOException from the orientation step is,
        // and then the unrotated bitmap is returned.
        val pictureBmp = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            @Suppress("DEPRECATION") MediaStore.Images.Media.getBitmap(
                context.contentResolver, uri
            )
        } else {
            val source: ImageDecoder.Source = ImageDecoder.createSource(
                context.contentResolver, uri
            )
            ImageDecoder.decodeBitmap(source)
        }
        return try {
            // EXIF is read through the file path taken from MediaStore, which is empty when the
            // provider gives none.
            modifyOrientation(pictureBmp, getRealPathFromURI(uri))
        } catch (io: IOException) {
            Timber.e(io)
            pictureBmp
        }
    }

    private fun loadCamera(uri: Uri): Bitmap? {
        // The URI string is used as a plain file path, matching how onActivityResultCamera builds
        // it from an absolute path.
        val pictureBmp = BitmapFactory.decodeFile(uri.toString())

        return try {
            modifyOrientation(pictureBmp, uri.toString())
        } catch (io: IOException) {
            Timber.e(io)
            pictureBmp
        }
    }


    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun modifyOrientation(bitmap: Bitmap, imageAbsolutePath: String): Bitmap {
        // Throws IOException when the file cannot be read; both loaders catch it and fall back to
        // the unrotated bitmap.
        val ei = ExifInterface(imageAbsolutePath)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // Transpose and transverse orientations fall to else and leave the bitmap unchanged.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotate(bitmap, rotatePicture90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotate(bitmap, rotatePicture180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotate(bitmap, rotatePicture270)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flip(bitmap, horizontal = true, vertical = false)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> flip(bitmap, horizontal = false, vertical = true)
            else -> bitmap
        }
    }

    private fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        // A 90 or 270 degree turn swaps width and height in the new bitmap; filtering smooths the
        // resampled pixels.
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix().apply {
            // A scale of -1 mirrors along that axis; on an identity matrix preScale and postScale
            // give the same result.
            preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun getRealPathFromURI(contentUri: Uri): String {

        val proj = arrayOf(MediaStore.Images.Media.DATA)
        // A null or empty cursor, a missing column or a null value gives an empty path. Only the
        // first row's DATA column is read.
        val cursor: Cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            ?: return ""
        // use closes the cursor even though the block returns from inside it.
        cursor.use {
            val column_index: Int = cursor.getColumnIndex(proj[0])
            val string: String? = if (cursor.moveToFirst() && column_index >= 0) cursor.getString(column_index) else null

            return string.orEmpty()
        }
    }


    /**
     * Returns true only when permission is already held; otherwise it starts the system request
     * and returns false, and the outcome arrives later through the launcher's callback.
     */
    private fun requestPermission(
        permission: String,
        permissionLauncher: ActivityResultLauncher<String>,
    ): Boolean {
        var nativePermissionChecked = true
        if (!checkPermission(permission)) {
            nativePermissionChecked = false
            permissionLauncher.launch(permission)
        }
        return nativePermissionChecked
    }


    private fun checkPermission(permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED
    }


}
