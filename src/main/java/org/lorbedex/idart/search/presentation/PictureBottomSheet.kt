/*
 * Shows a bottom sheet that lets the user pick a picture source, either camera or gallery. show()
 * stores both callbacks before showing the sheet under TAG. onCreateDialog then inflates the
 * layout and wires each option to run its callback and close the sheet. If the system recreates
 * the sheet without going through show(), it has no callbacks, so it dismisses itself as soon as
 * it is created.
 */
package org.lorbedex.idart.search.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.lorbedex.idart.databinding.DialogPictureBinding

class PictureBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only by show(); a sheet restored without show() closes itself in onCreate.
     */
    lateinit var onCameraSelected: () -> Unit
    lateinit var onGallerySelected: () -> Unit

    companion object {
        @JvmStatic
        @Suppress("PrivatePropertyName")
        private val TAG = javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after a configuration change, the sheet has no callbacks to call
        if (!::onCameraSelected.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds and the inflated
        // layout becomes the dialog's content.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val binding: DialogPictureBinding = DialogPictureBinding
            .inflate(LayoutInflater.from(context))

        dialog.setContentView(binding.root)
        setActions(binding)

        return dialog
    }

    private fun setActions(binding: DialogPictureBinding) {
        binding.viewGalleryChoosePicture.setOnClickListener {
            onGallerySelected()
            // Each option closes the sheet right after handing the choice to the caller, so a
            // choice is taken only once per showing.
            dismiss()
        }
        binding.viewCameraChoosePicture.setOnClickListener {
            onCameraSelected()
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager,
             onCameraSelected: () -> Unit,
             onGallerySelected: () -> Unit) {
        // Both callbacks are assigned before the sheet is shown, so the isInitialized check in
        // onCreate passes for a sheet opened this way.
        this.onCameraSelected = onCameraSelected
        this.onGallerySelected = onGallerySelected
        show(fragmentManager, TAG)
    }
}
