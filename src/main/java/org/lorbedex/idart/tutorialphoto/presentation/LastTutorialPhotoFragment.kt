/*
 * Final tutorial step, with no coloured text: it inflates its layout and routes the close button
 * to the base class's onNextFragmentTutorialPhoto, the same call the earlier steps use for their
 * buttons.
 */
package org.lorbedex.idart.tutorialphoto.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.databinding.FragmentLastTutorialPhotoBinding

class LastTutorialPhotoFragment : BaseFragment() {

    private var _binding: FragmentLastTutorialPhotoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the not-null assertion throws on any read
     * outside that span.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = LastTutorialPhotoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLastTutorialPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bCloseLastTutorialPhoto.setOnClickListener {
            onNextFragmentTutorialPhoto()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference because the fragment object can outlive its view.
        _binding = null
    }
}
