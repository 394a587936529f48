/*
 * Shows a pager of zoomed images that opens at a chosen page. newInstance stores the links, the
 * start position and the validate flag in the arguments, and onCreateView reads them back to build
 * the adapter. While the fragment is resumed it hides the host's PDF button and, when flagged, the
 * validate control, then shows them again on pause.
 */
package org.lorbedex.idart.stolenitem.presentation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.app.presentation.ZoomedImageListPageAdapter
import org.lorbedex.idart.app.presentation.interfaces.PdfExportable
import org.lorbedex.idart.app.presentation.interfaces.Validable
import org.lorbedex.idart.databinding.FragmentZoomImageBinding

private const val IMAGE_LINKS = "imageLinks"
private const val START_POSITION = "startPosition"
private const val IS_VALIDABLE = "isValidable"

class ZoomImageFragment : BaseFragment() {

  private var _binding: FragmentZoomImageBinding? = null
  /**
   * Throws if used before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!

  private var isValidable: Boolean = false

  companion object {
    fun newInstance(imageLinks: List<String>, startPosition: Int, isValidable: Boolean = false): ZoomImageFragment {
      return ZoomImageFragment().apply {
        arguments = bundleOf(
          IMAGE_LINKS to imageLinks,
          START_POSITION to startPosition,
          IS_VALIDABLE to isValidable
        )
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)

    _binding = FragmentZoomImageBinding.inflate(inflater, container, false)

    // Null when no arguments are set, and it is passed to the adapter as it is.
    val imageLinks = arguments?.getStringArrayList(IMAGE_LINKS)
    val startPosition = arguments?.getInt(START_POSITION) ?: 0
    arguments?.let { isValidable = it.getBoolean(IS_VALIDABLE) }

    val zoomedImageListPageAdapter = ZoomedImageListPageAdapter(imageLinks)
    binding.vpZoomImages.adapter = zoomedImageListPageAdapter
    // Passing false jumps straight to the start page without a scroll animation.
    binding.vpZoomImages.setCurrentItem(startPosition, false)

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // The button is only toggled when the host implements PdfExportable.
    if(activity is PdfExportable) {
      displayPdfButton(false)
    }

    // The safe cast makes this a no-op when the host is not Validable, even if the flag is set.
    if(isValidable) {
      (activity as? Validable)?.displayValidateNewItem(false)
    }
  }

  override fun onPause() {
    super.onPause()

    if(activity is PdfExportable) {
      displayPdfButton(true)
    }

    if(isValidable) {
      (activity as? Validable)?.displayValidateNewItem(true)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clears the binding so the fragment does not keep view references after its view is
    // destroyed.
    _binding = null
  }
}
