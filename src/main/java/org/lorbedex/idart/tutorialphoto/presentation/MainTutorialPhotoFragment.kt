/*
 * Opening tutorial step with no coloured text: it inflates its layout and routes the start button
 * to the base class's onNextFragmentTutorialPhoto.
 */
package org.lorbedex.idart.tutorialphoto.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.databinding.FragmentMainTutorialPhotoBinding

class MainTutorialPhotoFragment : BaseFragment() {

    private var _binding: FragmentMainTutorialPhotoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the not-null assertion throws on any read
     * outside that span.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = MainTutorialPhotoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainTutorialPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bStartMainTutorialPhoto.setOnClickListener {
            onNextFragmentTutorialPhoto()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment, which can outlive its view, does not keep the old
        // hierarchy.
        _binding = null
    }
}
